/*
 * Singleton factory that returns a TimedCaptureController. Each call builds it with a snapshot
 * source from SnapshotSourceFactory and its own new ElapsedTimer.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.ElapsedTimer;
import com.bribetra.dot.support.SnapshotSourceFactory;

public final class CaptureControllerFactory {
  public static final CaptureControllerFactory instance = new CaptureControllerFactory();

  private CaptureControllerFactory() {
  }

  public final CaptureController create() {
    return new TimedCaptureController(SnapshotSourceFactory.INSTANCE.create(), new ElapsedTimer());
  }
}
