/*
 * Read view interface implemented by both RecordList and its Builder, adding no methods.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;

public abstract interface RecordListOrBuilder
    extends MessageOrBuilder
{
}
