/*
 * Collects int32 values for an IntListMessage from other messages, from lists or from the wire,
 * then builds the message. The values list is shared copy-on-write. Bit 1 of bitField is set only
 * while values is a private mutable copy, and ensureValuesIsMutable makes that copy before any
 * write. buildPartial freezes the list and clears the bit, so later edits copy instead of changing
 * the built message's list.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.List;

public final class IntListMessageBuilder extends GeneratedMessageV3.Builder<IntListMessageBuilder> implements MessageOrBuilder {
    public int bitField;
    public Internal.IntList values;

    public IntListMessageBuilder() {
        // Starts with the shared empty list and bit 1 clear, so the first write makes a copy.
        this.values = IntListMessage.newEmptyValues();
    }

    @Override
    public final IntListMessageBuilder mergeFrom(Message message) {
        // An IntListMessage takes the typed merge below; any other message uses the reflective
        // merge of the superclass.
        if (message instanceof IntListMessage) {
            return mergeFromIntList((IntListMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable3.ensureFieldAccessorsInitialized(IntListMessage.class, IntListMessageBuilder.class);
    }

    @Override
    public final IntListMessageBuilder clone() {
        return (IntListMessageBuilder) super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return IntListMessage.defaultInstance;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor3;
    }

    public final IntListMessageBuilder mergeFromIntList(IntListMessage intListMessage) {
        // Merging the default instance adds nothing, so it returns at once.
        if (intListMessage == IntListMessage.defaultInstance) {
            return this;
        }
        if (!intListMessage.values.isEmpty()) {
            // Example: an empty builder merging [5, 6] takes that list itself; merging [7] next
            // copies it to a mutable list and appends, giving [5, 6, 7].
            if (this.values.isEmpty()) {
                // share the other message's immutable list until a write is needed
                this.values = intListMessage.values;
                this.bitField &= -2;
            } else {
                ensureValuesIsMutable();
                this.values.addAll(intListMessage.values);
            }
            onChanged();
        }
        // Unknown fields of the source are carried over as well.
        super.mergeUnknownFields(intListMessage.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields exist, so the builder always reports itself ready.
        return true;
    }

    @Override
    public final IntListMessage build() {
        IntListMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    /**
     * Copies the list first if it is shared, then appends each element of the given list in order.
     */
    public final void addAllValues(List list) {
        ensureValuesIsMutable();
        AbstractMessageLite.Builder.addAll(list, this.values);
        onChanged();
    }

    @Override
    public final IntListMessage buildPartial() {
        IntListMessage intListMessage = new IntListMessage(this);
        // Freezing the mutable list and clearing bit 1 hands it to the message; any later write on
        // this builder copies first.
        if ((this.bitField & 1) != 0) {
            this.values.makeImmutable();
            this.bitField &= -2;
        }
        // When bit 1 was clear, the list is already immutable, either the empty default or one
        // borrowed from a message, so it is shared as is.
        intListMessage.values = this.values;
        onBuilt();
        return intListMessage;
    }

    // bit 1 of bitField marks the list as a private mutable copy
    public final void ensureValuesIsMutable() {
        // Only the first write after sharing or building pays for the copy; later writes see bit 1
        // set and go straight to the list.
        if ((this.bitField & 1) == 0) {
            this.values = IntListMessage.mutableCopyValues(this.values);
            this.bitField |= 1;
        }
    }

    @Override
    public final IntListMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Calling getClass on the registry throws NullPointerException at once when it is null.
        extensionRegistryLite.getClass();
        boolean done = false;
        try {
            while (!done) {
                int tag = codedInputStream.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 as a single unpacked varint. Both this and the packed form
                    // append to the same list in arrival order.
                    case 8:
                        int value = codedInputStream.readInt32();
                        ensureValuesIsMutable();
                        this.values.addInt(value);
                        break;
                    case 10:
                        // packed encoding: length-delimited run of values
                        int limit = codedInputStream.pushLimit(codedInputStream.readRawVarint32());
                        ensureValuesIsMutable();
                        // pushLimit caps reading at the declared length, so this loop stops at the
                        // end of the run; popLimit then restores the outer limit that pushLimit
                        // returned.
                        while (codedInputStream.getBytesUntilLimit() > 0) {
                            this.values.addInt(codedInputStream.readInt32());
                        }
                        codedInputStream.popLimit(limit);
                        break;
                    default:
                        // Any other tag goes to parseUnknownField, and a false result stops parsing the same way
                        // tag 0 does.
                        if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // If the protobuf exception wraps an IOException, that IOException is thrown instead.
            throw e.unwrapIOException();
        } finally {
            // Inside finally, so onChanged runs even when parsing stops with an exception. Values read
            // before the error stay in the builder.
            onChanged();
        }
        return this;
    }
}
