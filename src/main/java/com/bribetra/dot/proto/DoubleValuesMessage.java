/*
 * Holds four double values as a protobuf message and does its own wire encoding, equality and
 * hashing. getSerializedSize and writeTo use the same rule, skipping any field whose raw bits are
 * zero, so the computed size matches the bytes written. Both then append the unknown fields. Size,
 * hash code and initialization results are cached in memo fields after their first computation.
 * Builders come from toBuilder or newBuilderForType, and parsing and reflection go through the
 * shared PARSER and a field accessor table from MessageDescriptors2.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class DoubleValuesMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared all-zero instance; toBuilder compares against it by identity so it can skip merging.
     */
    public static final DoubleValuesMessage DEFAULT_INSTANCE;

    public static final SimpleMessageParser PARSER;
    public double value1_;
    public double value2_;
    public double value3_;
    public double value4_;
    /**
     * Three-state cache for isInitialized: -1 not yet checked, 1 initialized, 0 not initialized.
     */
    public byte memoizedIsInitialized;

    static {
        DEFAULT_INSTANCE = new DoubleValuesMessage();
        PARSER = new SimpleMessageParser();
    }

    public DoubleValuesMessage() {
        this.value1_ = 0.0;
        this.value2_ = 0.0;
        this.value3_ = 0.0;
        this.value4_ = 0.0;
        this.memoizedIsInitialized = -1;
    }

    public DoubleValuesMessage(final DetailBuilder builder) {
        super(builder);
        this.value1_ = 0.0;
        this.value2_ = 0.0;
        this.value3_ = 0.0;
        this.value4_ = 0.0;
        this.memoizedIsInitialized = -1;
    }

    @Override
    public final DetailBuilder toBuilder() {
        // The default instance has nothing to carry over, so it gets a blank builder; any other
        // instance is merged into a new one.
        return (this == DoubleValuesMessage.DEFAULT_INSTANCE)
                ? new DetailBuilder()
                : new DetailBuilder().mergeMessage(this);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Objects of another type are left to the superclass comparison.
        if (!(obj instanceof DoubleValuesMessage)) {
            return super.equals(obj);
        }
        final DoubleValuesMessage doubleValuesMessage = (DoubleValuesMessage) obj;
        // Comparing doubleToLongBits makes NaN equal to NaN but keeps 0.0 and -0.0 distinct,
        // unlike ==; the unknown fields must match too.
        return Double.doubleToLongBits(this.value1_) == Double.doubleToLongBits(doubleValuesMessage.value1_)
                && Double.doubleToLongBits(this.value2_) == Double.doubleToLongBits(doubleValuesMessage.value2_)
                && Double.doubleToLongBits(this.value3_) == Double.doubleToLongBits(doubleValuesMessage.value3_)
                && Double.doubleToLongBits(this.value4_) == Double.doubleToLongBits(doubleValuesMessage.value4_)
                && this.unknownFields.equals(doubleValuesMessage.unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DoubleValuesMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return DoubleValuesMessage.PARSER;
    }

    @Override
    public final int getSerializedSize() {
        int memoizedSize = this.memoizedSize;
        // -1 marks a size not yet computed; later calls return the cached value.
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int n = 0;
        // Only positive zero has raw bits 0, so -0.0 is still encoded. Each present field costs a
        // one-byte tag plus eight bytes; for example, value1_ = 1.5 with the rest zero gives 9
        // plus the unknown-field size.
        if (Double.doubleToRawLongBits(this.value1_) != 0L) {
            n = 0 + CodedOutputStream.computeDoubleSize(1, this.value1_);
        }
        if (Double.doubleToRawLongBits(this.value2_) != 0L) {
            n += CodedOutputStream.computeDoubleSize(2, this.value2_);
        }
        if (Double.doubleToRawLongBits(this.value3_) != 0L) {
            n += CodedOutputStream.computeDoubleSize(3, this.value3_);
        }
        if (Double.doubleToRawLongBits(this.value4_) != 0L) {
            n += CodedOutputStream.computeDoubleSize(4, this.value4_);
        }
        return this.memoizedSize = n + this.unknownFields.getSerializedSize();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        final int memoizedHashCode = this.memoizedHashCode;
        // 0 means not yet computed, so a hash that really comes out as 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Folds in the descriptor hash, then for each field its number and the hash of its value
        // bits, and finally the unknown fields.
        return this.memoizedHashCode =
                (((((((((MessageDescriptors2.messageDescriptor4.hashCode() + 779) * 37 + 1) * 53
                        + Internal.hashLong(Double.doubleToLongBits(this.value1_)))
                        * 37
                        + 2)
                        * 53
                        + Internal.hashLong(Double.doubleToLongBits(this.value2_)))
                        * 37
                        + 3)
                        * 53
                        + Internal.hashLong(Double.doubleToLongBits(this.value3_)))
                        * 37
                        + 4)
                        * 53
                        + Internal.hashLong(Double.doubleToLongBits(this.value4_)))
                        * 29
                        + this.unknownFields.hashCode();
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflective field access to this class and DetailBuilder; the table is set up on
        // first use.
        return MessageDescriptors2.fieldAccessorTable4.ensureFieldAccessorsInitialized(
                DoubleValuesMessage.class, DetailBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        // There is nothing to check, so an unset cache is recorded as 1 and true is returned.
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DoubleValuesMessage.DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(final BuilderParent builderParent) {
        return new DetailBuilder(builderParent);
    }

    @Override
    public final Object newInstance(final UnusedPrivateParameter unusedPrivateParameter) {
        // Returns a fresh zero-valued message with its caches unset.
        return new DoubleValuesMessage();
    }

    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Must keep the same skip rule and field order as getSerializedSize, or the cached size
        // would disagree with the bytes written.
        if (Double.doubleToRawLongBits(this.value1_) != 0L) {
            codedOutputStream.writeDouble(1, this.value1_);
        }
        if (Double.doubleToRawLongBits(this.value2_) != 0L) {
            codedOutputStream.writeDouble(2, this.value2_);
        }
        if (Double.doubleToRawLongBits(this.value3_) != 0L) {
            codedOutputStream.writeDouble(3, this.value3_);
        }
        if (Double.doubleToRawLongBits(this.value4_) != 0L) {
            codedOutputStream.writeDouble(4, this.value4_);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }
}
