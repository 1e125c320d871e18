/*
 * Parses a RecordMessage from a coded stream, and on failure attaches whatever was read so far to
 * the thrown exception.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Parses through a builder taken from RecordMessage.DEFAULT_INSTANCE and returns buildPartial, so
 * isInitialized is never checked on the result.
 */
public final class WrapperMessageParser extends AbstractParser<RecordMessage> {
    @Override
    public final RecordMessage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        ConfigurationBuilder toBuilder = RecordMessage.DEFAULT_INSTANCE.toBuilder();
        try {
            toBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
            return toBuilder.buildPartial();
        } catch (InvalidProtocolBufferException e) {
            // Callers can read the fields parsed before the error from the unfinished message.
            throw e.setUnfinishedMessage(toBuilder.buildPartial());
        } catch (UninitializedMessageException e2) {
            // The unchecked missing-field exception is turned into the checked protobuf exception,
            // with the partial message attached.
            throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(toBuilder.buildPartial());
        } catch (IOException e3) {
            // Any other IO failure is wrapped the same way.
            throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(toBuilder.buildPartial());
        }
    }
}
