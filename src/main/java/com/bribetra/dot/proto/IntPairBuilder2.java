/*
 * Builder for IntPair2, holding first and second together with presence bits that show which
 * fields were set. Values arrive through setFirst and setSecond, through mergeFromPair, or by
 * parsing tags 8 and 16 from a coded stream. buildPartial copies only the fields whose bit is set
 * into a new IntPair2. build is buildPartial plus an initialization check. Every change path ends
 * in onChanged so that any parent builder is notified.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

public final class IntPairBuilder2 extends GeneratedMessageV3.Builder<IntPairBuilder2>
        implements MessageOrBuilder {
    // Bit 1 marks first as set, bit 2 marks second as set.
    public int presence;
    public int first;
    public int second;

    public IntPairBuilder2() {
    }

    public IntPairBuilder2(Object parent) {
        super(RecordMessage.asBuilderParent(parent));
    }

    /**
     * An IntPair2 is merged field by field, and any other message goes to the superclass merge.
     */
    @Override
    public final IntPairBuilder2 mergeFrom(Message message) {
        if (message instanceof IntPair2) {
            // An IntPair2 is merged directly, without going through the reflective merge in the
            // superclass.
            return mergeFromPair((IntPair2) message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable2
                .ensureFieldAccessorsInitialized(IntPair2.class, IntPairBuilder2.class);
    }

    @Override
    public final IntPairBuilder2 clone() {
        return (IntPairBuilder2) super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return IntPair2.defaultInstance;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor2;
    }

    public final IntPairBuilder2 mergeFromPair(IntPair2 other) {
        // The shared default instance holds nothing to merge, so it returns without calling
        // onChanged.
        if (other == IntPair2.defaultInstance) {
            return this;
        }
        int v = other.first;
        // Zero fields in other are skipped, so they never overwrite set values. For example,
        // builder first = 3 merged with other first = 0, second = 7 leaves first = 3 and second =
        // 7.
        if (v != 0) {
            setFirst(v);
        }

        v = other.second;
        if (v != 0) {
            setSecond(v);
        }

        // The other message's unknown fields are merged in too, and this builder is what gets
        // returned.
        IntPairBuilder2 builder = (IntPairBuilder2) super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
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
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public final void setSecond(int value) {
        this.second = value;
        presence |= 2;
        onChanged();
    }

    @Override
    public final IntPair2 buildPartial() {
        IntPair2 result = new IntPair2(this);
        int presenceBits = this.presence;
        // A field whose bit is clear keeps the value IntPair2's constructor gave it.
        if (presenceBits != 0) {
            if ((presenceBits & 1) != 0) {
                result.first = first;
            }
            if ((presenceBits & 2) != 0) {
                result.second = second;
            }
        }
        onBuilt();
        return result;
    }

    public final void setFirst(int value) {
        this.first = value;
        presence |= 1;
        onChanged();
    }

    @Override
    public final IntPairBuilder2 mergeFrom(CodedInputStream stream,
                                   ExtensionRegistryLite extensions)
            throws IOException {
        // A null registry throws NullPointerException before any tag is read.
        extensions.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = stream.readTag();
                    // A tag of 0 means the end of the input or of the current limit.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        // Tag 8 is field 1 as a varint, since (1 << 3) | 0 = 8; tag 16 is field 2,
                        // since 2 << 3 = 16.
                        first = stream.readInt32();
                        presence |= 1;
                    } else if (tag == 16) {
                        second = stream.readInt32();
                        presence |= 2;
                    } else if (!parseUnknownField(stream, extensions, tag)) {
                        // parseUnknownField keeps fields it does not recognize and returns false
                        // only for an end-group tag, which stops the loop.
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // An underlying IOException wrapped in the protobuf exception is thrown in its
                    // place.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Values read before the failure stay in the builder, and any parent is still
                // notified before the exception goes on.
                onChanged();
                throw t;
            }
        }
        onChanged();
        return this;
    }
}
