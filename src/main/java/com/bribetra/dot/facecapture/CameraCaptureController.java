/*
 * Contract for a controller configured with a CaptureState2.Frame that exposes a CaptureState2,
 * notifies a timestamp listener, and supports start, stop and release.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.SnapshotSource;

public interface CameraCaptureController {
  void setConfig(CaptureState2.Frame config);

  CaptureState2 getState();

  void setListener(SnapshotSource.Timestamp listener);

  void start();

  void stop();

  void release();
}
