package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.MessageOrBuilder;

/**
 * Adds no members of its own to MessageOrBuilder.
 */
public interface WrapperMessageOrBuilder extends MessageOrBuilder {
}
