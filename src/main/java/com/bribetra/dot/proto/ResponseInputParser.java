package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Parser that merges the whole stream into a fresh builder and returns the result without checking
 * whether required fields are set.
 */
public final class ResponseInputParser extends AbstractParser {
    @Override
    public final Object i(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        HeaderBuilder newBuilder = Header.defaultInstance.toBuilder();
        try {
            newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            // Every failure path attaches what was merged so far as the unfinished message, so
            // callers can still inspect the partial result.
            throw e.setUnfinishedMessage(newBuilder.buildPartial());
        } catch (UninitializedMessageException e2) {
            throw e2.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
        } catch (IOException e3) {
            throw new InvalidProtocolBufferException(e3).setUnfinishedMessage(newBuilder.buildPartial());
        }
        return newBuilder.buildPartial();
    }
}
