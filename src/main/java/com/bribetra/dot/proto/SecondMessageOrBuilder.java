/*
 * Declares no members of its own; it only extends MessageOrBuilder.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;

public interface SecondMessageOrBuilder extends MessageOrBuilder {
}
