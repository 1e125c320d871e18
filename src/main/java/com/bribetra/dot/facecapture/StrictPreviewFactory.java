/*
 * Singleton factory returning a RatioCropStrategy with ratio 0.6, smaller than the lenient 0.76.
 */
package com.bribetra.dot.facecapture;

public final class StrictPreviewFactory {
  public static final StrictPreviewFactory instance = new StrictPreviewFactory();

  private StrictPreviewFactory() {
  }

  public final PreviewMapperFactory create() {
    return new RatioCropStrategy(0.6d);
  }
}
