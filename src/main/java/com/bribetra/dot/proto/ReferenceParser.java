/*
 * Parses an Envelope2 by merging the stream into a builder taken from the default instance and
 * returning buildPartial. Any invalid-data, uninitialized or I/O failure is rethrown as
 * InvalidProtocolBufferException carrying the partial message built so far.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class ReferenceParser extends AbstractParser<Envelope2> {
    @Override
    public final Envelope2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        RecordBuilder builder = Envelope2.DEFAULT_INSTANCE.toBuilder();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
        }
        // No initialization check is made here, so callers that need one must check the result
        // themselves.
        return builder.buildPartial();
    }
}
