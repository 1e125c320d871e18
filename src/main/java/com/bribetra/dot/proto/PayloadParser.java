/*
 * Decodes a BlobMessage from a CodedInputStream by merging the input into a builder taken from the
 * default instance and returning its partial build. An InvalidProtocolBufferException,
 * UninitializedMessageException or other IOException is rethrown as InvalidProtocolBufferException
 * carrying the fields read so far.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class PayloadParser extends AbstractParser<BlobMessage> {
    @Override
    public final BlobMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        final com.bribetra.dot.se.Payload2 builder = BlobMessage.DEFAULT_INSTANCE.toBuilder();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips any initialization check on success.
        return builder.buildPartial();
    }
}
