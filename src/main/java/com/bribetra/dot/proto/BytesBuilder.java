/*
 * Builds BytesValue messages that hold a single bytes field, field 1. A value can come in three
 * ways: through setPayload, by merging another BytesValue, or by parsing wire data in
 * mergeFrom(CodedInputStream, ...). Each of these paths stores payload and also sets bit 1 of
 * presence. buildPartial copies payload into the new BytesValue only when that bit is set. build
 * is buildPartial plus an initialization check on the result.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class BytesBuilder extends GeneratedMessageV3.Builder<BytesBuilder>
        implements MessageOrBuilder {
    // Bit 1 marks payload as set.
    public int presence;
    /**
     * Starts as the shared ByteString.EMPTY instance, and buildPartial ignores it until presence
     * bit 1 is set.
     */
    public ByteString payload = ByteString.EMPTY;

    public BytesBuilder() {
    }

    public BytesBuilder(Object parent) {
        super(RecordMessage.asBuilderParent(parent));
    }

    /**
     * A BytesValue is merged directly, and any other message goes to the superclass merge.
     */
    @Override
    public final BytesBuilder mergeFrom(Message message) {
        if (message instanceof BytesValue) {
            return mergeFromBytes((BytesValue) message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable6
                .ensureFieldAccessorsInitialized(BytesValue.class, BytesBuilder.class);
    }

    @Override
    public final BytesBuilder clone() {
        return (BytesBuilder) super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BytesValue.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor6;
    }

    public final BytesBuilder mergeFromBytes(BytesValue other) {
        // The shared default instance holds nothing to merge, so it returns at once and onChanged
        // is not called.
        if (other == BytesValue.DEFAULT_INSTANCE) {
            return this;
        }
        ByteString v = other.value;
        // This is a reference comparison, so only the shared EMPTY instance is skipped; any other
        // ByteString from other, even an empty one, overwrites payload and marks it present.
        if (v != ByteString.EMPTY) {
            setPayload(v);
        }

        // The other message's unknown fields are merged in as well, and the method returns this
        // builder.
        BytesBuilder builder = (BytesBuilder) super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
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
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    public final void setPayload(ByteString value) {
        // A null value throws NullPointerException here, before payload or presence is changed.
        value.getClass();
        this.payload = value;
        presence |= 1;
        onChanged();
    }

    @Override
    public final BytesValue buildPartial() {
        BytesValue result = new BytesValue(this);
        int presenceBits = this.presence;
        // If bit 1 is clear, result.value keeps whatever BytesValue's constructor gave it.
        if (presenceBits != 0 && (presenceBits & 1) != 0) {
            result.value = payload;
        }
        onBuilt();
        return result;
    }

    @Override
    public final BytesBuilder mergeFrom(CodedInputStream stream,
                                 ExtensionRegistryLite extensions)
            throws IOException {
        // A null registry fails with NullPointerException before any input is read.
        extensions.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = stream.readTag();
                    // readTag returns 0 at the end of the input or at the current limit, which
                    // ends the merge normally.
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 10) {
                        // Tag 10 is field 1 with wire type 2, length-delimited, since (1 << 3) | 2
                        // = 10.
                        payload = stream.readBytes();
                        presence |= 1;
                    } else if (!parseUnknownField(stream, extensions, tag)) {
                        // parseUnknownField keeps any other field as an unknown field and returns
                        // false only on an end-group tag, which also stops the loop.
                        done = true;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // When the protobuf exception wraps an underlying IOException, that
                    // IOException is thrown in its place.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Fields read before the failure stay in the builder, and onChanged still tells
                // any parent about them before the exception goes on.
                onChanged();
                throw t;
            }
        }
        onChanged();
        return this;
    }
}
