/*
 * Parses a Header from a protobuf input stream by merging it into a builder taken from Header's
 * default instance, and returns the result without checking required fields. On any failure it
 * attaches whatever was merged so far as the unfinished message.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class ResponseInputParser extends AbstractParser<Header> {
    @Override
    public final Header parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        HeaderBuilder newBuilder = Header.defaultInstance.toBuilder();
        try {
            newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(newBuilder.buildPartial());
        } catch (UninitializedMessageException e2) {
            // Uninitialized-message and plain I/O errors are both turned into
            // InvalidProtocolBufferException, so callers catch one type, and each carries the
            // partial result.
            throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
        } catch (IOException e3) {
            throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
        }
        // buildPartial skips the initialization check that build would apply.
        return newBuilder.buildPartial();
    }
}
