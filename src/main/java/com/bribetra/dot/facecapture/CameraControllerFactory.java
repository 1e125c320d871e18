/*
 * Singleton factory that builds a CaptureRecorder. Each call pairs a snapshot source from
 * SnapshotSourceFactory with a new ElapsedTimer, so recorders share no timer.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.ElapsedTimer;
import com.bribetra.dot.support.SnapshotSourceFactory;

public final class CameraControllerFactory {
  public static final CameraControllerFactory instance = new CameraControllerFactory();

  private CameraControllerFactory() {
  }

  public final CameraCaptureController create() {
    return new CaptureRecorder(SnapshotSourceFactory.INSTANCE.create(), new ElapsedTimer());
  }
}
