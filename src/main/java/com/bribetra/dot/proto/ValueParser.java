/*
 * Parses a BytesValue by merging the input into a builder taken from BytesValue.DEFAULT_INSTANCE.
 * Protocol errors, uninitialized messages and other IOExceptions all become
 * InvalidProtocolBufferException carrying the partly built value. A successful parse returns
 * buildPartial with no initialization check.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class ValueParser extends AbstractParser<BytesValue> {
    @Override public final BytesValue parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        BytesBuilder msg = BytesValue.DEFAULT_INSTANCE.toBuilder();
        try {
            msg.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(msg.buildPartial());
        } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(msg.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(msg.buildPartial());
        }
        return msg.buildPartial();
    }
}
