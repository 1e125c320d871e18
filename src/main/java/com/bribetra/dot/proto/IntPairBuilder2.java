package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for IntPair2. Values are staged here, and buildPartial copies into a new IntPair2 only
 * the fields whose presence bit is set.
 */
public final class IntPairBuilder2
        extends GeneratedMessageV3.Builder
        implements MessageOrBuilder {
    // Bit 1 marks first as set, bit 2 marks second as set.
    public int presence;
    public int first;
    public int second;

    public IntPairBuilder2() {
    }

    public IntPairBuilder2(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
    }

    /**
     * B_2 and X share the same rule: an IntPair2 is merged field by field, and any other message
     * goes to the superclass B_2.
     */
    @Override
    public final AbstractMessage.Builder B_2(Message message) {
        if (message instanceof IntPair2) {
            return mergeFromPair((IntPair2) message);
        }
        super.B_2(message);
        return this;
    }

    @Override
    public final AbstractMessage.Builder F(UnknownFieldSet unknownFields) {
        return (IntPairBuilder2) super.Z_2(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder L_8(Descriptors.FieldDescriptor field, Object value) {
        return (IntPairBuilder2) super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder M_2() {
        return (IntPairBuilder2) super.M_2();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable S() {
        return MessageDescriptors2.fieldAccessorTable2
                .d(IntPair2.class, IntPairBuilder2.class);
    }

    @Override
    public final Message.Builder X(Message message) {
        if (message instanceof IntPair2) {
            return mergeFromPair((IntPair2) message);
        }
        super.B_2(message);
        return this;
    }

    @Override
    public final Message.Builder Y(UnknownFieldSet unknownFields) {
        return (IntPairBuilder2) super.g0_3(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFields) {
        return (IntPairBuilder2) super.Z_2(unknownFields);
    }

    @Override
    public final Message.Builder a(Descriptors.FieldDescriptor field, Object value) {
        return (IntPairBuilder2) super.f0_3(field, value);
    }

    @Override
    public final Object clone() {
        return (IntPairBuilder2) super.M_2();
    }

    @Override
    public final Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
        return (IntPairBuilder2) super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
        return (IntPairBuilder2) super.f0_3(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFields) {
        return (IntPairBuilder2) super.g0_3(unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return IntPair2.defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return IntPair2.defaultInstance;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor2;
    }

    /**
     * A field equal to 0 in other is skipped, so a merge can set a field but never reset it to 0.
     * The default instance returns at once with nothing changed.
     */
    public final IntPairBuilder2 mergeFromPair(IntPair2 other) {
        if (other == IntPair2.defaultInstance) {
            return this;
        }
        int v = other.first;
        if (v != 0) {
            setFirst(v);
        }

        v = other.second;
        if (v != 0) {
            setSecond(v);
        }

        IntPairBuilder2 builder = (IntPairBuilder2) super.Z_2(other.getUnknownFields());
        d0();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final IntPair2 build() {
        IntPair2 result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.H(result);
        }
        return result;
    }

    /**
     * Sets the value and its presence bit. Passing 0 still marks the field as set, so buildPartial
     * copies it.
     */
    public final void setSecond(int value) {
        this.second = value;
        presence |= 2;
        d0();
    }

    @Override
    public final AbstractMessageLite.Builder l(CodedInputStream stream,
                                               ExtensionRegistryLite extensions)
            throws IOException {
        return I(stream, extensions);
    }

    @Override
    public final IntPair2 buildPartial() {
        // Copying is guided by the presence bits, not the values. A field that was never set keeps
        // the IntPair2 default of 0.
        IntPair2 result = new IntPair2(this);
        int presenceBits = this.presence;
        if (presenceBits != 0) {
            if ((presenceBits & 1) != 0) {
                result.first = first;
            }
            if ((presenceBits & 2) != 0) {
                result.second = second;
            }
        }
        c0();
        return result;
    }

    /**
     * Sets the value and its presence bit. Passing 0 still marks the field as set, so buildPartial
     * copies it.
     */
    public final void setFirst(int value) {
        this.first = value;
        presence |= 1;
        d0();
    }

    @Override
    public final IntPairBuilder2 I(CodedInputStream stream,
                                   ExtensionRegistryLite extensions)
            throws IOException {
        // Throws NullPointerException before any input is read if extensions is null.
        extensions.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // A tag is (field number << 3) | wire type. So 8 is field 1 as varint, 16 is
                    // field 2 as varint, and 0 ends the loop.
                    int tag = stream.L();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        first = stream.z();
                        presence |= 1;
                    } else if (tag == 16) {
                        second = stream.z();
                        presence |= 2;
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
        return (IntPairBuilder2) super.M_2();
    }
}
