/*
 * Singleton factory whose create builds a new ProtoTemplateEncoder, as an ImageBlender, over a
 * serializer obtained from SerializerFactory with argument 4.
 */
package com.bribetra.dot.facecapture;

import com.bribetra.dot.proto.SerializerFactory;

public final class BlendProcessorFactory {
  public static final BlendProcessorFactory instance = new BlendProcessorFactory();

  private BlendProcessorFactory() {
  }

  public final ImageBlender create() {
    return new ProtoTemplateEncoder(SerializerFactory.INSTANCE.create(4));
  }
}
