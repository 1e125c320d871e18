/*
 * Holds a protobuf message of two doubles, x and y, with a nested Builder that collects values and
 * a static PARSER that decodes wire bytes. To parse, PARSER creates a Builder and reads tags into
 * its x_, y_ and bitField0. It then calls buildPartial, which copies only the flagged values into
 * a new Point2 through the static setX and setY. Serialization runs the other way through writeTo
 * and getSerializedSize, which omit a coordinate whose bit pattern is all zero. A shared
 * DEFAULT_INSTANCE, with both coordinates at zero, seeds newBuilder and marks the empty message
 * when merging.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Point2 extends GeneratedMessageV3 implements PayloadOrBuilder2 {
    private static final long serialVersionUID = 0L;
    /**
     * Field numbers also feed hashCode, while writeTo, getSerializedSize and mergeFrom hard-code 1
     * and 2 and the tags derived from them, so a change here must be matched in those places.
     */
    public static final int X_FIELD_NUMBER = 1;

    @SuppressWarnings("serial")
    private double x_ = 0D;

    public static final int Y_FIELD_NUMBER = 2;

    @SuppressWarnings("serial")
    private double y_ = 0D;

    /**
     * Caches the isInitialized result, with -1 meaning not yet computed and 1 meaning initialized;
     * this class has no required fields, so only 1 is ever stored.
     */
    private byte memoizedIsInitialized = -1;

    // Use Point2.newBuilder() to construct.
    private Point2(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance; both coordinates keep their 0.0 initializers.
     */
    private Point2() {
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessageDescriptors2.messageDescriptor8;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable8.ensureFieldAccessorsInitialized(Point2.class, Builder.class);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
        return new Point2();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public double getX() {
        return x_;
    }

    public double getY() {
        return y_;
    }

    // Used by the builder to copy its values into a new message.
    public static void setX(Point2 message, double x) {
        // Writes straight into a message that is otherwise immutable, so call it only on a result
        // that has not been handed out yet, as buildPartial0 does.
        message.x_ = x;
    }

    public static void setY(Point2 message, double y) {
        message.y_ = y;
    }

    @Override
    public final boolean isInitialized() {
        // The check cannot fail for this type, so the first call records 1 and every later call
        // returns from the cache.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Tests raw bits instead of x_ != 0. +0.0 has all-zero bits and is omitted as the proto3
        // default, but -0.0 has its sign bit set and is written, so the sign survives a round
        // trip.
        if (java.lang.Double.doubleToRawLongBits(x_) != 0) {
            output.writeDouble(1, x_);
        }
        if (java.lang.Double.doubleToRawLongBits(y_) != 0) {
            output.writeDouble(2, y_);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation; the message never changes, so the cached
        // total stays valid.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        if (java.lang.Double.doubleToRawLongBits(x_) != 0) {
            // Each present double costs 9 bytes, a one-byte tag for field 1 or 2 plus an 8-byte
            // fixed64 payload, so a point with both coordinates non-zero measures 18 bytes plus
            // any unknown fields.
            size += CodedOutputStream.computeDoubleSize(1, x_);
        }
        if (java.lang.Double.doubleToRawLongBits(y_) != 0) {
            size += CodedOutputStream.computeDoubleSize(2, y_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Point2)) {
            // Any other type falls back to the base class comparison instead of returning false
            // directly.
            return super.equals(obj);
        }
        Point2 other = (Point2) obj;

        // Unlike ==, doubleToLongBits makes NaN equal NaN and keeps 0.0 apart from -0.0, matching
        // the bits that hashCode hashes.
        if (java.lang.Double.doubleToLongBits(getX()) != java.lang.Double.doubleToLongBits(other.getX()))
            return false;
        if (java.lang.Double.doubleToLongBits(getY()) != java.lang.Double.doubleToLongBits(other.getY()))
            return false;
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not computed", so a point whose hash comes out as 0 is recomputed on
        // each call; the result is still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor hash and each field number makes the hash depend on the message
        // type and field layout as well as the values.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + X_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(java.lang.Double.doubleToLongBits(getX()));
        hash = (37 * hash) + Y_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(java.lang.Double.doubleToLongBits(getY()));
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * The ByteBuffer, ByteString and byte[] overloads throw InvalidProtocolBufferException on
     * malformed data. The stream overloads below go through parseWithIOException, so they may also
     * throw IOException from the stream.
     */
    public static Point2 parseFrom(java.nio.ByteBuffer data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Point2 parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Point2 parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Point2 parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Point2 parseFrom(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Point2 parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Point2 parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Point2 parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then only that many bytes, so several points can be read
     * one after another from one stream.
     */
    public static Point2 parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Point2 parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Point2 parseFrom(com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Point2 parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // DEFAULT_INSTANCE.toBuilder() takes the empty-builder branch, so this returns a fresh
        // Builder with no bits set.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Point2 prototype) {
        // Copies only the prototype's non-zero coordinates and its unknown fields, through
        // mergePoint.
        return DEFAULT_INSTANCE.toBuilder().mergePoint(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The identity check on the shared default avoids a merge that would copy nothing.
        return this == DEFAULT_INSTANCE
                ? new Builder()
                : new Builder().mergePoint(this);
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // A builder given a parent reports its edits to that parent through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements PayloadOrBuilder2 {
        /**
         * Bit 0 marks x_ as set and bit 1 marks y_. buildPartial0 copies a value only when its bit
         * is on, so the plain fields alone don't decide what reaches the message.
         */
        public int bitField0;

        public double x_;

        public double y_;

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageDescriptors2.fieldAccessorTable8.ensureFieldAccessorsInitialized(Point2.class, Builder.class);
        }

        // Construct using Point2.newBuilder()
        private Builder() {
        }

        public Builder(BuilderParent parent) {
            super(parent);
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return MessageDescriptors2.messageDescriptor8;
        }

        @Override
        public Point2 getDefaultInstanceForType() {
            return Point2.getDefaultInstance();
        }

        @Override
        public Point2 build() {
            // Point2.isInitialized always returns true, so the exception branch is never taken for
            // this type.
            Point2 result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Point2 buildPartial() {
            Point2 result = new Point2(this);
            // With no bits set, the result keeps the constructor's zeros and the copy step is
            // skipped; onBuilt runs either way.
            if (bitField0 != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        public final void buildPartial0(Point2 result) {
            // Example: after setY(2.5) alone, bitField0 is 0b10, so only y is copied and x stays
            // 0.0.
            int from_bitField0 = bitField0;
            if (((from_bitField0 & 0x00000001) != 0)) {
                Point2.setX(result, x_);
            }
            if (((from_bitField0 & 0x00000002) != 0)) {
                Point2.setY(result, y_);
            }
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return (Builder) super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A Point2 is merged field by field through mergePoint; any other Message goes through
            // the base class merge.
            if (other instanceof Point2) {
                return mergePoint((Point2) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergePoint(Point2 other) {
            // This is a reference check only. A different all-zero instance still runs the body,
            // where only its unknown fields are copied.
            if (other == Point2.getDefaultInstance())
                return this;
            // Zero means unset in proto3, so only non-zero coordinates overwrite the builder's
            // values. -0.0 compares equal to 0D here and is therefore not copied.
            if (other.getX() != 0D) {
                setX(other.getX());
            }
            if (other.getY() != 0D) {
                setY(other.getY());
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // A null registry is rejected before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    if (tag == 0) // "No tag" -> means end of buffer -> done
                        done = true;
                    else if (tag == 0x9) {
                        // Tag 0x9 is (1 << 3) | 1, field 1 with the 64-bit wire type. If field 1
                        // appears more than once, the last value read wins.
                        x_ = input.readDouble();
                        bitField0 |= (1 << 0);
                    } else if (tag == 0x11) {
                        // Tag 0x11 is (2 << 3) | 1, field 2 with the 64-bit wire type.
                        y_ = input.readDouble();
                        bitField0 |= (1 << 1);
                    } else {
                        // Unrecognised tags are kept as unknown fields; a false return, as for an
                        // end-group tag, ends the loop.
                        if (!parseUnknownField(input, extensionRegistry, tag))
                            done = true;
                    }
                }
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // unwrapIOException turns a wrapped stream failure back into the plain IOException
                // it carried.
                throw e.unwrapIOException();
            } finally {
                // Runs on failure as well, so a parent builder learns of the fields read before
                // the error.
                onChanged();
            }
            return this;
        }

        /**
         * @param value The x to set.
         * @return This builder for chaining.
         */
        public Builder setX(double value) {

            x_ = value;
            // Marks x present, so buildPartial0 copies it even when the value is 0.0.
            bitField0 |= (1 << 0);
            onChanged();
            return this;
        }

        /**
         * @param value The y to set.
         * @return This builder for chaining.
         */
        public Builder setY(double value) {

            y_ = value;
            // Marks y present, so buildPartial0 copies it even when the value is 0.0.
            bitField0 |= (1 << 1);
            onChanged();
            return this;
        }

    }

    private static final Point2 DEFAULT_INSTANCE;

    static {
        // Created once, with both coordinates at 0.0; newBuilder, toBuilder and mergePoint all
        // compare against this one object by reference.
        DEFAULT_INSTANCE = new Point2();
    }

    public static Point2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final com.google.protobuf.Parser<Point2>
            PARSER = new com.google.protobuf.AbstractParser<Point2>() {
        @Override
        public Point2 parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // The builder is created before the try, so each catch can attach what was parsed so
            // far, via buildPartial, as the unfinished message.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                // Any other IOException is wrapped, so parsePartialFrom reports every parse
                // failure as InvalidProtocolBufferException.
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // Returns the partial result without calling isInitialized, which would always pass
            // for this type anyway.
            return builder.buildPartial();
        }
    };

    public static Parser<Point2> parser() {
        return PARSER;
    }

    @Override
    public Parser<Point2> getParserForType() {
        return PARSER;
    }

    @Override
    public Point2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}
