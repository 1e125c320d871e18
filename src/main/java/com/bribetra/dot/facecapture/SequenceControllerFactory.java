/*
 * Singleton factory that builds a TimedSequenceController. Each call combines a snapshot source
 * from SnapshotSourceFactory with a new ElapsedTimer.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.ElapsedTimer;
import com.bribetra.dot.support.SnapshotSourceFactory;

public final class SequenceControllerFactory {
  public static final SequenceControllerFactory instance = new SequenceControllerFactory();

  private SequenceControllerFactory() {
  }

  public final SequenceController create() {
    return new TimedSequenceController(SnapshotSourceFactory.INSTANCE.create(), new ElapsedTimer());
  }
}
