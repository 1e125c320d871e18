/*
 * Singleton factory whose create returns a new ChallengeBuffer as a PositionHistory, so callers
 * never share one.
 */
package com.bribetra.dot.facecapture;

public final class ResultFactory {
  public static final ResultFactory instance = new ResultFactory();

  private ResultFactory() {
  }

  public final PositionHistory create() {
    return new ChallengeBuffer();
  }
}
