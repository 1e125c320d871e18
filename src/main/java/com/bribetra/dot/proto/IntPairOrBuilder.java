/*
 * Declares no members of its own; it only names the MessageOrBuilder contract under another type.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;

public interface IntPairOrBuilder
        extends MessageOrBuilder {
}
