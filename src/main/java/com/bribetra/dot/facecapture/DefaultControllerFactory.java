/*
 * Singleton factory whose create returns a new DefaultPositionCalculator as the DetectionStrategy
 * on every call.
 */
package com.bribetra.dot.facecapture;

public final class DefaultControllerFactory {
  public static final DefaultControllerFactory instance = new DefaultControllerFactory();

  private DefaultControllerFactory() {
  }

  public final DetectionStrategy create() {
    return new DefaultPositionCalculator();
  }
}
