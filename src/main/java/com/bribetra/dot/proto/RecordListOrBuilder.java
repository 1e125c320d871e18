package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.MessageOrBuilder;

/**
 * Shared read view implemented by both RecordList and RecordList.Builder.
 */
public abstract interface RecordListOrBuilder
    extends MessageOrBuilder
{
}
