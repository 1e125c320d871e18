/*
 * Parses a ProcessRequest from a coded stream by merging into a builder made from
 * ProcessRequest.defaultInstance. When reading fails, it throws an InvalidProtocolBufferException
 * that carries whatever had been merged so far.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public final class MessageParser extends AbstractParser<ProcessRequest> {
    @Override
    public final ProcessRequest parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        CompositeMessageBuilder builder = ProcessRequest.defaultInstance.toBuilder();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            // Other IOExceptions are wrapped so they also reach the caller as
            // InvalidProtocolBufferException, with the partial message attached.
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
