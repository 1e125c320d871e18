/*
 * Parses a Response from a protobuf stream by merging the input into a builder taken from the
 * default instance. Each caught failure is rethrown as an InvalidProtocolBufferException that
 * carries whatever had been decoded so far.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class DoubleValuesParser extends AbstractParser<Response> {
    @Override
    public final Response parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        final PageBuilder newBuilderForType = Response.defaultInstance.toBuilder();
        try {
            newBuilderForType.mergeFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException ex) {
            // Attaching buildPartial lets callers inspect the fields decoded before the error.
            throw ex.setUnfinishedMessage(newBuilderForType.buildPartial());
        } catch (UninitializedMessageException ex2) {
            throw ex2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilderForType.buildPartial());
        } catch (IOException ex3) {
            // Plain I/O failures are wrapped so they also surface as the protobuf exception type.
            throw new InvalidProtocolBufferException(ex3).setUnfinishedMessage(newBuilderForType.buildPartial());
        }
        // buildPartial skips the required-field check, which suits a partial parse.
        return newBuilderForType.buildPartial();
    }
}
