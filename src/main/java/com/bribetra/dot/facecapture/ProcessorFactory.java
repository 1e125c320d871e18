/*
 * Singleton factory whose create returns a new ChallengeEncoder2 built over a serializer obtained
 * with argument 4.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.proto.SerializerFactory;

public final class ProcessorFactory {
  public static final ProcessorFactory instance = new ProcessorFactory();

  private ProcessorFactory() {
  }

  public final ChallengeProcessor create() {
    return new ChallengeEncoder2(SerializerFactory.INSTANCE.create(4));
  }
}
