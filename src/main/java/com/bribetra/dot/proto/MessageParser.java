package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Parses ProcessRequest messages into an empty builder taken from the default instance.
 */
public final class MessageParser extends AbstractParser {
    @Override
    public final Object i(
            com.bribetra.dot.protobuf.CodedInputStream input,
            com.bribetra.dot.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.bribetra.dot.protobuf.InvalidProtocolBufferException {
        ProcessRequestBuilder builder = ProcessRequest.DEFAULT_INSTANCE.toBuilder();
        try {
            builder.I(input, extensionRegistry);
        } catch (com.bribetra.dot.protobuf.InvalidProtocolBufferException e) {
            // Every failure attaches the partially parsed message, and a plain IOException is
            // wrapped as InvalidProtocolBufferException.
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.bribetra.dot.protobuf.UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
