package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.MessageOrBuilder;

/**
 * Declares nothing beyond MessageOrBuilder, so it adds no accessors of its own.
 */
public abstract interface EmptyOrBuilder
    extends MessageOrBuilder
{
}
