package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for BytesAndLong. Bit 0x1 of bitField0_ marks value (field 1) as set, and bit 0x2 marks
 * longValue (field 2).
 */
public final class BytesAndLongBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    @Override
    public final GeneratedMessageV3.FieldAccessorTable S() {
        return MessageDescriptors2.fieldAccessorTable5.d(BytesAndLong.class, BytesAndLongBuilder.class);
    }

    public BytesAndLongBuilder() {
        // Starts as EMPTY rather than null.
        value = ByteString.EMPTY;
    }

    public BytesAndLongBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        value = ByteString.EMPTY;
    }

    @Override
    public final GeneratedMessageV3.Builder M_2() {
        return (BytesAndLongBuilder) super.M_2();
    }

    @Override
    public final Object clone() {
        return (BytesAndLongBuilder) super.M_2();
    }

    @Override
    public final AbstractMessage.Builder q_3() {
        return (BytesAndLongBuilder) super.M_2();
    }

    @Override
    public final GeneratedMessageV3.Builder f0_3(
            final com.google.protobuf.Descriptors.FieldDescriptor field, final Object value) {
        return (BytesAndLongBuilder) super.f0_3(field, value);
    }

    @Override
    public final Message.Builder a(Descriptors.FieldDescriptor field, Object value) {
        return (BytesAndLongBuilder) super.f0_3(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder L_8(com.google.protobuf.Descriptors.FieldDescriptor field, Object value) {
        return (BytesAndLongBuilder) super.L_8(field, value);
    }

    @Override
    public final Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
        return (BytesAndLongBuilder) super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder Z_2(final UnknownFieldSet unknownFields) {
        return (BytesAndLongBuilder) super.Z_2(unknownFields);
    }

    @Override
    public final AbstractMessage.Builder F(UnknownFieldSet unknownFields) {
        return (BytesAndLongBuilder) super.Z_2(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder g0_3(final UnknownFieldSet unknownFields) {
        return (BytesAndLongBuilder) super.g0_3(unknownFields);
    }

    @Override
    public final Message.Builder Y(UnknownFieldSet unknownFields) {
        return (BytesAndLongBuilder) super.g0_3(unknownFields);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder l(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return I(input, extensionRegistry);
    }

    @Override
    public final BytesAndLongBuilder I(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        // A null registry is rejected before anything is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                int tag = input.L();
                switch (tag) {
                case 0:
                  done = true;
                  break;
                // 10 = (1 << 3) | 2, which is field 1 length-delimited, and 16 = (2 << 3) | 0,
                // which is field 2 as a varint. A repeated tag overwrites the earlier value, so
                // the last one wins.
                case 10:  {
                    this.value = input.s();
                    this.bitField0_ |= 0x00000001;
                    break;
                  } // case 10
                case 16:  {
                    this.longValue = input.N();
                    this.bitField0_ |= 0x00000002;
                    break;
                  } // case 16
                default:  {
                    if (!e0(input, extensionRegistry, tag)) {
                      done = true;
                    }
                    break;
                  } // default:
                } // switch (tag)
              } // while (!done)
            } catch (InvalidProtocolBufferException e) {
              throw e.unwrapIOException();
            } finally {
              // Runs even when parsing fails, so fields read before the error remain set.
              d0();
            }
            return this;
    }

    @Override
    public final AbstractMessage.Builder B_2(Message other) {
        if (other instanceof BytesAndLong) {
            return mergeValues((BytesAndLong) other);
        } else {
            super.B_2(other);
            return this;
        }
    }

    @Override
    public final Message.Builder X(Message other) {
        // Shares the merge logic of B_2.
        if (other instanceof BytesAndLong) {
            return mergeValues((BytesAndLong) other);
        } else {
            super.B_2(other);
            return this;
        }
    }

    public int bitField0_;

    public ByteString value = ByteString.EMPTY;

    /**
     * Null is rejected, so this setter never stores a null value.
     */
    public final void setValue(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
        this.bitField0_ |= 0x00000001;
        d0();
    }

    public long longValue;

    public final void setLongValue(long value) {
        this.longValue = value;
        this.bitField0_ |= 0x00000002;
        d0();
    }

    public final BytesAndLongBuilder mergeValues(BytesAndLong other) {
        if (other == BytesAndLong.DEFAULT_INSTANCE)
            return this;
        // This is an identity check against ByteString.EMPTY, so an empty value held in another
        // ByteString instance is still copied.
        if (other.value != ByteString.EMPTY) {
            setValue(other.value);
        }
        // 0 counts as unset and is not copied, so merging cannot reset longValue to 0.
        if (other.longValue != 0L) {
            setLongValue(other.longValue);
        }
        // Unknown fields are merged after the known ones.
        super.Z_2(other.getUnknownFields());
        this.d0();
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BytesAndLong.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return BytesAndLong.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor5;
    }

    @Override
    public final BytesAndLong build() {
        BytesAndLong result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.H(result);
        }
        return result;
    }

    @Override
    public final BytesAndLong buildPartial() {
        BytesAndLong result = new BytesAndLong(this);
        // Only fields whose bit is set are assigned here. The rest keep whatever the BytesAndLong
        // constructor gave them.
        if (bitField0_ != 0) {
            if ((bitField0_ & 0x00000001) != 0) {
                result.value = value;
            }
            if ((bitField0_ & 0x00000002) != 0) {
                result.longValue = longValue;
            }
        }
        c0();
        return result;
    }
}
