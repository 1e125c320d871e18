/*
 * Parses an IntListMessage by merging the stream into a fresh builder made from the default
 * instance, and returns buildPartial's result without an initialization check.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class SummaryParser extends AbstractParser<IntListMessage> {
    @Override
    public final IntListMessage parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        IntListMessageBuilder capturePipelineBuilder = IntListMessage.defaultInstance.toBuilder();
        try {
            // On each failure path below, whatever was parsed so far is attached to the thrown
            // InvalidProtocolBufferException as the unfinished message.
            capturePipelineBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(capturePipelineBuilder.buildPartial());
        } catch (UninitializedMessageException e2) {
            // Missing-field and plain I/O errors are both converted to
            // InvalidProtocolBufferException, so callers handle a single exception type.
            throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(capturePipelineBuilder.buildPartial());
        } catch (IOException e3) {
            throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(capturePipelineBuilder.buildPartial());
        }
        return capturePipelineBuilder.buildPartial();
    }
}
