/*
 * Singleton factory whose create wraps a serializer from SerializerFactory, requested with
 * argument 4, in a new ChallengeEncoder for each call.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.proto.SerializerFactory;

public final class ImageCombinerFactory {
  public static final ImageCombinerFactory instance = new ImageCombinerFactory();

  private ImageCombinerFactory() {
  }

  public final ImageCombiner create() {
    return new ChallengeEncoder(SerializerFactory.INSTANCE.create(4));
  }
}
