/*
 * Declares no members of its own and only extends MessageOrBuilder under a separate type name.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;

public interface ResultOrBuilder extends
    MessageOrBuilder {
}
