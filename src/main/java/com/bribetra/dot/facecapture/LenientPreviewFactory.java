/*
 * Singleton factory returning a RatioCropStrategy built with ratio 0.76, larger than the strict
 * factory's 0.6.
 */
package com.bribetra.dot.facecapture;

public final class LenientPreviewFactory {
  public static final LenientPreviewFactory instance = new LenientPreviewFactory();

  private LenientPreviewFactory() {
  }

  public final PreviewMapperFactory create() {
    return new RatioCropStrategy(0.76d);
  }
}
