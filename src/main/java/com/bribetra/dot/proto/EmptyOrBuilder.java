/*
 * Read-only message view interface that adds no methods beyond MessageOrBuilder.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;

public abstract interface EmptyOrBuilder
    extends MessageOrBuilder
{
}
