package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for BytesValue. The payload starts as ByteString.EMPTY, so it is never null even when
 * unset.
 */
public final class BytesBuilder
        extends GeneratedMessageV3.Builder
        implements BytesMessageOrBuilder {
    // Bit 1 marks payload as set.
    public int presence;
    public ByteString payload = ByteString.EMPTY;

    public BytesBuilder() {
    }

    public BytesBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
    }

    /**
     * B_2 and X share the same rule: a BytesValue is merged directly, and any other message goes
     * to the superclass B_2.
     */
    @Override
    public final AbstractMessage.Builder B_2(Message message) {
        if (message instanceof BytesValue) {
            return mergeFromBytes((BytesValue) message);
        }
        super.B_2(message);
        return this;
    }

    @Override
    public final AbstractMessage.Builder F(UnknownFieldSet unknownFields) {
        return (BytesBuilder) super.Z_2(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder L_8(Descriptors.FieldDescriptor field, Object value) {
        return (BytesBuilder) super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder M_2() {
        return (BytesBuilder) super.M_2();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable S() {
        return MessageDescriptors2.fieldAccessorTable6
                .d(BytesValue.class, BytesBuilder.class);
    }

    @Override
    public final Message.Builder X(Message message) {
        if (message instanceof BytesValue) {
            return mergeFromBytes((BytesValue) message);
        }
        super.B_2(message);
        return this;
    }

    @Override
    public final Message.Builder Y(UnknownFieldSet unknownFields) {
        return (BytesBuilder) super.g0_3(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFields) {
        return (BytesBuilder) super.Z_2(unknownFields);
    }

    @Override
    public final Message.Builder a(Descriptors.FieldDescriptor field, Object value) {
        return (BytesBuilder) super.f0_3(field, value);
    }

    @Override
    public final Object clone() {
        return (BytesBuilder) super.M_2();
    }

    @Override
    public final Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
        return (BytesBuilder) super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
        return (BytesBuilder) super.f0_3(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFields) {
        return (BytesBuilder) super.g0_3(unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BytesValue.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return BytesValue.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor6;
    }

    /**
     * A payload that is ByteString.EMPTY in other is skipped, so a merge never replaces the
     * current payload with it. The default instance returns at once with nothing changed.
     */
    public final BytesBuilder mergeFromBytes(BytesValue other) {
        if (other == BytesValue.DEFAULT_INSTANCE) {
            return this;
        }
        ByteString v = other.value;
        if (v != ByteString.EMPTY) {
            setPayload(v);
        }

        BytesBuilder builder = (BytesBuilder) super.Z_2(other.getUnknownFields());
        d0();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final BytesValue build() {
        BytesValue result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.H(result);
        }
        return result;
    }

    /**
     * value.getClass() throws NullPointerException on null before any field or presence bit
     * changes.
     */
    public final void setPayload(ByteString value) {
        value.getClass();
        this.payload = value;
        presence |= 1;
        d0();
    }

    @Override
    public final AbstractMessageLite.Builder l(CodedInputStream stream,
                                               ExtensionRegistryLite extensions)
            throws IOException {
        return I(stream, extensions);
    }

    @Override
    public final BytesValue buildPartial() {
        BytesValue result = new BytesValue(this);
        int presenceBits = this.presence;
        // The presenceBits != 0 test is implied by the bit test. When bit 1 is clear, result.value
        // keeps its own default.
        if (presenceBits != 0 && (presenceBits & 1) != 0) {
            result.value = payload;
        }
        c0();
        return result;
    }

    @Override
    public final BytesBuilder I(CodedInputStream stream,
                                 ExtensionRegistryLite extensions)
            throws IOException {
        // Throws NullPointerException before any input is read if extensions is null.
        extensions.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Tag 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire
                    // type. Tag 0 ends the loop.
                    int tag = stream.L();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        payload = stream.s();
                        presence |= 1;
                    } else if (!e0(stream, extensions, tag)) {
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                d0();
                throw t;
            }
        }
        d0();
        return this;
    }

    @Override
    public final AbstractMessage.Builder q_3() {
        return (BytesBuilder) super.M_2();
    }
}
