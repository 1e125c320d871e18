/*
 * Holds a protobuf message with byte-string fields numbered 1, 2 and 4 and an int32 field numbered
 * 3, paired with the Payload2 builder. Fields left at their defaults (empty bytes or zero) are
 * skipped when writing, so writeTo and getSerializedSize must test the same conditions in the same
 * field order. The serialized size and hash code are cached after their first computation.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class BlobMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final BlobMessage DEFAULT_INSTANCE = new BlobMessage();
    /**
     * PARSER is the object that getParserForType hands out for reading encoded bytes back into
     * this type.
     */
    public static final PayloadParser PARSER = new PayloadParser();
    public int count_;
    public ByteString extraBytes_;
    public ByteString keyBytes_;
    /**
     * Here -1 means not yet checked and 1 means initialized; isInitialized replaces -1 with 1 on
     * its first call.
     */
    public byte memoizedIsInitialized;
    public ByteString valueBytes_;

    /**
     * Only passes the builder on to the superclass; every field here is set to its empty or zero
     * default.
     */
    public BlobMessage(com.bribetra.dot.se.Payload2 builder) {
        super(builder);
        this.keyBytes_ = ByteString.EMPTY;
        this.valueBytes_ = ByteString.EMPTY;
        this.count_ = 0;
        this.extraBytes_ = ByteString.EMPTY;
        this.memoizedIsInitialized = -1;
    }

    public BlobMessage() {
        ByteString empty = ByteString.EMPTY;
        this.keyBytes_ = empty;
        this.valueBytes_ = empty;
        this.count_ = 0;
        this.extraBytes_ = empty;
        this.memoizedIsInitialized = -1;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return BlobMessageProto.fieldAccessorTable.ensureFieldAccessorsInitialized(BlobMessage.class, com.bribetra.dot.se.Payload2.class);
    }

    /**
     * No field is required, so a first call with the value -1 stores 1 and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!this.keyBytes_.isEmpty()) {
            output.writeBytes(1, this.keyBytes_);
        }
        if (!this.valueBytes_.isEmpty()) {
            output.writeBytes(2, this.valueBytes_);
        }
        int i = this.count_;
        if (i != 0) {
            output.writeInt32(3, i);
        }
        if (!this.extraBytes_.isEmpty()) {
            output.writeBytes(4, this.extraBytes_);
        }
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means the size has not been computed yet.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int i = 0;
        if (!this.keyBytes_.isEmpty()) {
            i = 0 + CodedOutputStream.computeBytesSize(1, this.keyBytes_);
        }
        if (!this.valueBytes_.isEmpty()) {
            i += CodedOutputStream.computeBytesSize(2, this.valueBytes_);
        }
        int i2 = this.count_;
        if (i2 != 0) {
            // The int32 encoding is a varint: a count_ of 300 takes one tag byte plus two varint
            // bytes, which is 3 bytes in all.
            i += CodedOutputStream.computeInt32Size(3, i2);
        }
        if (!this.extraBytes_.isEmpty()) {
            i += CodedOutputStream.computeBytesSize(4, this.extraBytes_);
        }
        // Unknown fields are counted too, because writeTo also writes them.
        int serializedSize = i + this.unknownFields.getSerializedSize();
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BlobMessage)) {
            // Objects that are not a BlobMessage are compared by the superclass.
            return super.equals(obj);
        }
        BlobMessage other = (BlobMessage) obj;
        if (!this.keyBytes_.equals(other.keyBytes_) || !this.valueBytes_.equals(other.valueBytes_) || this.count_ != other.count_ || !this.extraBytes_.equals(other.extraBytes_) || !this.unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.memoizedHashCode;
        // Zero means not yet cached, so a computed hash of exactly 0 is worked out again on every
        // call.
        if (result != 0) {
            return result;
        }
        // Starts from the descriptor's hash, then for each field mixes in its number times 37 and
        // its value times 53, in field order.
        int hash = ((((((((((((((((779 + BlobMessageProto.descriptor.hashCode()) * 37) + 1) * 53) + this.keyBytes_.hashCode()) * 37) + 2) * 53) + this.valueBytes_.hashCode()) * 37) + 3) * 53) + this.count_) * 37) + 4) * 53) + this.extraBytes_.hashCode();
        int hashCode = (hash * 29) + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final com.bribetra.dot.se.Payload2 toBuilder() {
        // The shared default instance gets a fresh builder with nothing merged in; any other
        // message is copied into the new builder through mergeFrom.
        return this == DEFAULT_INSTANCE ? new com.bribetra.dot.se.Payload2() : new com.bribetra.dot.se.Payload2().mergeFrom(this);
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The parent argument is not used; a plain new builder is returned.
        return new com.bribetra.dot.se.Payload2();
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new BlobMessage();
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }
}
