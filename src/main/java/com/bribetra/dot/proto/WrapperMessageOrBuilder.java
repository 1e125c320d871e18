/*
 * An empty extension of MessageOrBuilder; it declares no methods of its own.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;

public interface WrapperMessageOrBuilder extends MessageOrBuilder {
}
