/*
 * Immutable message carrying one packed repeated int32 field (field 1) in values, plus unknown
 * fields. getSerializedSize computes and caches both the total size and the packed payload length
 * in dataSize. writeTo calls it first so that cached length can serve as the length prefix.
 * Instances come from IntListMessageBuilder, which assigns values after the constructor runs.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class IntListMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final IntListMessage defaultInstance = new IntListMessage();
    public static final SummaryParser PARSER = new SummaryParser();
    /**
     * Byte length of the packed payload; valid only after getSerializedSize has run, -1 before
     * that.
     */
    public int dataSize;
    /**
     * Tri-state cache for isInitialized: -1 not yet known, 1 initialized, 0 not.
     */
    public byte initCache;
    public Internal.IntList values;

    public IntListMessage() {
        this.dataSize = -1;
        this.initCache = -1;
        this.values = GeneratedMessageV3.emptyIntList();
    }

    /**
     * values is not set here; IntListMessageBuilder.buildPartial assigns it right after this
     * constructor returns.
     */
    public IntListMessage(IntListMessageBuilder builder) {
        super(builder);
        this.dataSize = -1;
        this.initCache = -1;
    }

    public static Internal.IntList emptyValues() {
        return GeneratedMessageV3.emptyIntList();
    }

    public static Internal.IntList mutableCopyValues(Internal.IntList list) {
        return GeneratedMessageV3.mutableCopy(list);
    }

    public static Internal.IntList newEmptyValues() {
        return GeneratedMessageV3.emptyIntList();
    }

    @Override
    public final IntListMessageBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is enough.
        return this == defaultInstance ? new IntListMessageBuilder() : new IntListMessageBuilder().mergeFromIntList(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal means the same int values in the same order and the same unknown fields; objects
        // of any other type go to the superclass check.
        return !(obj instanceof IntListMessage) ? super.equals(obj) : this.values.equals(((IntListMessage) obj).values) && this.unknownFields.equals(((IntListMessage) obj).unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int i;
        int i2 = this.memoizedSize;
        // -1 means the size has not been computed yet.
        if (i2 != -1) {
            return i2;
        }
        int i3 = 0;
        for (int i4 = 0; i4 < this.values.size(); i4++) {
            i3 += CodedOutputStream.computeInt32SizeNoTag(this.values.getInt(i4));
        }
        // An empty list writes nothing for the field, not even a tag. Example: values [1, 300]
        // give a payload of 1 + 2 = 3 bytes, so the field takes 1 + 1 + 3 = 5 bytes.
        if (this.values.isEmpty()) {
            i = i3;
        } else {
            // tag byte + length prefix + packed payload
            i = CodedOutputStream.computeInt32SizeNoTag(i3) + i3 + 1;
        }
        // Kept for writeTo, which writes it as the length prefix.
        this.dataSize = i3;
        int serializedSize = this.unknownFields.getSerializedSize() + i;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        int i = this.memoizedHashCode;
        // 0 means not yet computed. The field's contribution is mixed in only when the list is
        // non-empty, so an empty list hashes like an unset field.
        if (i != 0) {
            return i;
        }
        int hash = MessageDescriptors2.messageDescriptor3.hashCode() + 779;
        if (this.values.size() > 0) {
            hash = HashUtil.combine(hash, 37, 1, 53) + this.values.hashCode();
        }
        int result = this.unknownFields.hashCode() + hash * 29;
        this.memoizedHashCode = result;
        return result;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable3.ensureFieldAccessorsInitialized(IntListMessage.class, IntListMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte b = this.initCache;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // There are no required fields to check, so the first call caches true.
        this.initCache = (byte) 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new IntListMessageBuilder();
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new IntListMessage();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Called for its side effect: it fills dataSize before the length prefix is written.
        getSerializedSize();
        if (this.values.size() > 0) {
            // 10 is the tag of field 1 with the length-delimited wire type; the payload length
            // follows it.
            codedOutputStream.writeUInt32NoTag(10);
            codedOutputStream.writeUInt32NoTag(this.dataSize);
        }
        for (int i = 0; i < this.values.size(); i++) {
            codedOutputStream.writeInt32NoTag(this.values.getInt(i));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }
}
