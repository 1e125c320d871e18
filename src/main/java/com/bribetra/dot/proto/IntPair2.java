/*
 * Message with two int32 fields: first is field number 1 and second is field number 2.
 * IntPairBuilder2 creates instances and assigns both fields in buildPartial. writeTo and
 * getSerializedSize each skip a field whose value is zero and then append the unknown fields.
 * Serialized size, hash code and the initialization flag are each computed once and then cached in
 * fields on the instance. Because of that caching, first and second must not change after any of
 * these values has been read.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class IntPair2
        extends GeneratedMessageV3
        implements MessageOrBuilder {
    /**
     * toBuilder compares against this shared instance by identity.
     */
    public static final IntPair2 defaultInstance = new IntPair2();
    public static final IntPairParser parser = new IntPairParser();
    public int first = 0;
    public int second = 0;
    /**
     * Cached isInitialized answer: -1 means not yet computed, 1 means true and 0 means false.
     */
    public byte memoizedIsInitialized = -1;

    public IntPair2() {
    }

    public IntPair2(IntPairBuilder2 builder) {
        super(builder);
    }

    @Override
    public final IntPairBuilder2 toBuilder() {
        // The default instance has nothing to copy, so it gets a new empty builder without a
        // merge.
        if (this == defaultInstance) {
            return new IntPairBuilder2();
        }
        return new IntPairBuilder2().mergeFromPair(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntPair2)) {
            // Objects that are not an IntPair2 go to the superclass comparison.
            return super.equals(obj);
        }
        IntPair2 other = (IntPair2) obj;

        if (first != other.first) {
            return false;
        }
        if (second != other.second) {
            return false;
        }
        // Two pairs with equal fields still differ when their unknown fields differ.
        if (!unknownFields.equals(other.unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        // A value of -1 means the size has not been computed yet; once it is stored, it is
        // returned unchanged from then on.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        int value = first;
        if (value != 0) {
            // For example, first = 5 takes 2 bytes (1 tag byte and 1 varint byte). A negative
            // int32 such as -1 is written as a 10-byte varint, which makes 11 bytes with its tag.
            size += CodedOutputStream.computeInt32Size(1, value);
        }

        value = second;
        if (value != 0) {
            size += CodedOutputStream.computeInt32Size(2, value);
        }

        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final int hashCode() {
        int memo = memoizedHashCode;
        // A cached value of 0 counts as not computed, so a hash that happens to be 0 is worked out
        // again on each call.
        if (memo != 0) {
            return memo;
        }
        // The hash mixes the type's descriptor, each field number with its value, and finally the
        // unknown fields.
        memo = 779 + MessageDescriptors2.messageDescriptor2.hashCode();
        memo = 37 * memo + 1;
        memo = 53 * memo + first;
        memo = 37 * memo + 2;
        memo = 53 * memo + second;
        memo = 29 * memo + unknownFields.hashCode();
        return memoizedHashCode = memo;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable2
                .ensureFieldAccessorsInitialized(IntPair2.class, IntPairBuilder2.class);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        // The message has no required fields, so the first call caches 1 and reports true.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new IntPairBuilder2(parent);
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new IntPair2();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        int value = first;
        // A zero field is not written here, and getSerializedSize skips it in the same way; the
        // two methods must keep matching conditions or the cached size will be wrong.
        if (value != 0) {
            output.writeInt32(1, value);
        }

        value = second;
        if (value != 0) {
            output.writeInt32(2, value);
        }

        unknownFields.writeTo(output);
    }
}
