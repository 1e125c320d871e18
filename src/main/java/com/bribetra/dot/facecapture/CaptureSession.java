/*
 * Exposes a capture session's optional start and end times, metrics as a TimestampCount, and a
 * Sample result. The nested Sample carries a ScoredRange frame and an optional Double score.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.support.TimestampCount;

public final class CaptureSession {
  public final Long getEndTime() {
    throw null;
  }

  public final TimestampCount getMetrics() {
    throw null;
  }

  public final Long getStartTime() {
    throw null;
  }

  public final Sample getResult() {
    throw null;
  }

  @Override public int hashCode() {
    throw null;
  }

  public static final class Sample {
    public final ScoredRange getFrame() {
      throw null;
    }

    public final Double getScore() {
      throw null;
    }
  }
}
