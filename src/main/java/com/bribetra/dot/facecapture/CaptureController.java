/*
 * Contract for a controller configured with a SessionSnapshot listener that exposes a
 * SessionSnapshot and timestamp listener, with stop and release.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.SnapshotSource;

public interface CaptureController {
  void setConfig(SessionSnapshot.ResultListener config);

  SessionSnapshot getState();

  void setListener(SnapshotSource.Timestamp listener);

  void stop();

  void release();
}
