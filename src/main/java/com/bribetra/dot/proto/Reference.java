/*
 * A protobuf message with a nested header message as field 1 and an int64 timestamp as field 2,
 * built through ReferenceBuilder. Serialization skips fields left at their defaults (null header,
 * zero timestamp) and then appends any unknown fields. getSerializedSize and hashCode cache their
 * results in inherited memo fields, so changing header or timestamp after the first call leaves
 * those cached values stale.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Reference extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final Reference DEFAULT_INSTANCE
            = new Reference();
    public static final ReferenceMessageParser PARSER = new ReferenceMessageParser();
    /**
     * Null means the header is absent; writeTo, getSerializedSize, equals and hashCode each test
     * for null rather than comparing with a default instance.
     */
    public BytesValue header;
    public long timestamp = 0L;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized and 0 means not; this
     * class only ever stores 1.
     */
    public byte memoizedIsInitialized = -1;

    public Reference() {
    }

    public Reference(ReferenceBuilder builder) {
        super(builder);
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable1
                .ensureFieldAccessorsInitialized(Reference.class, ReferenceBuilder.class);
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(BuilderParent parent) {
        return new ReferenceBuilder();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (timestamp != 0L) {
            output.writeInt64(2, timestamp);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        // -1 means not yet computed; the first call sums the same conditional fields that writeTo
        // emits and caches the total.
        if (size != -1) return size;

        int totalSize = 0;
        if (header != null) {
            totalSize += CodedOutputStream.computeMessageSize(1, header);
        }
        if (timestamp != 0L) {
            totalSize += CodedOutputStream.computeInt64Size(2, timestamp);
        }
        totalSize += unknownFields.getSerializedSize();
        memoizedSize = totalSize;
        return totalSize;
    }

    @Override
    public final Object newInstance(UnusedPrivateParameter unused) {
        return new Reference();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final ReferenceBuilder toBuilder() {
        // The default instance gets an empty builder instead of a merge, since
        // mergeFrom(Reference) would return early for it anyway.
        return this == DEFAULT_INSTANCE
                ? new ReferenceBuilder() : new ReferenceBuilder().mergeFrom(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Reference)) {
            return super.equals(obj);
        }
        Reference other = (Reference) obj;

        // Presence must match first, so a null header never equals a set one, even an empty
        // BytesValue.
        if ((header != null) != (other.header != null)) return false;
        if (header != null) {
            if (!header
                    .equals(other.header == null ? BytesValue.DEFAULT_INSTANCE : other.header))
                return false;
        }
        if (timestamp != other.timestamp) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        // Starting from 779 plus the descriptor hash, a header gives (h*37+1)*53 +
        // header.hashCode(), and field 2 is always folded as (h*37+2)*53 + hashLong(timestamp),
        // even when timestamp is 0. A result of 0 is never cached, because 0 marks the memo as
        // empty.
        hash = 779;
        hash = hash + MessageDescriptors2.messageDescriptor1.hashCode();
        if (header != null) {
            hash = (HashUtil.combine(hash, 37, 1, 53) + header.hashCode());
        }
        hash = HashUtil.combine(hash, 37, 2, 53);
        hash = (Internal.hashLong(
                timestamp)) + hash;
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
}
