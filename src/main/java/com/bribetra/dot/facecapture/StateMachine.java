/*
 * Contract for a state machine configured with a CaptureSnapshot.Frame that exposes a
 * CaptureSnapshot, notifies a timestamp listener and is started.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.SnapshotSource;

public interface StateMachine {
  void setConfig(CaptureSnapshot.Frame config);

  CaptureSnapshot getState();

  void setListener(SnapshotSource.Timestamp listener);

  void start();
}
