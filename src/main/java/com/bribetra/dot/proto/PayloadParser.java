package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class PayloadParser extends AbstractParser {
    @Override
    public final Object i(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Each call fills a fresh builder taken from BlobMessage's default instance, so parsing
        // starts with no fields set.
        final BytesMessageBuilder builder = BlobMessage.DEFAULT_INSTANCE.toBuilder();
        try {
            builder.I(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // Any failure is rethrown with whatever was read so far attached as the unfinished
            // message, the same as the BitMixer parser.
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
