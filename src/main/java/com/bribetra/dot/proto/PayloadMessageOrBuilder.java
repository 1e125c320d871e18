/*
 * Type shared by PayloadMessage and its builder, adding nothing to MessageOrBuilder.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;

public interface PayloadMessageOrBuilder extends
    MessageOrBuilder {
}
