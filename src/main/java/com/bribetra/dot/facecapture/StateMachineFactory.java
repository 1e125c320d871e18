/*
 * Singleton factory whose create returns a new CaptureSnapshotSession over a snapshot source from
 * SnapshotSourceFactory, with no timer involved.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.SnapshotSourceFactory;

public final class StateMachineFactory {
  public static final StateMachineFactory instance = new StateMachineFactory();

  private StateMachineFactory() {
  }

  public final StateMachine create() {
    return new CaptureSnapshotSession(SnapshotSourceFactory.INSTANCE.create());
  }
}
