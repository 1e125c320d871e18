/*
 * A mutable builder that collects a header and a timestamp, records which were set in bitField,
 * and produces Reference instances. The header is held either as a plain value in headerValue or,
 * once a merge or parse must edit it in place, inside headerBuilder, after which headerValue is
 * cleared. Values arrive through the setters, through mergeFrom of another Reference, or through
 * mergeFrom of a CodedInputStream. buildPartial copies only the flagged fields into a new
 * Reference, build adds the initialization check, and each change calls onChanged.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ReferenceBuilder extends GeneratedMessageV3.Builder<ReferenceBuilder> implements MessageOrBuilder {
    /**
     * Bit 0x1 marks the header as set and bit 0x2 the timestamp; buildPartial copies a field only
     * when its bit is on, so an unflagged field keeps the message default.
     */
    public int bitField;
    public BytesValue headerValue;
    public SingleFieldBuilderV3 headerBuilder;
    public long timestamp;

    public ReferenceBuilder() {
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor1;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Reference.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable1.ensureFieldAccessorsInitialized(Reference.class, ReferenceBuilder.class);
    }

    @Override
    public final ReferenceBuilder mergeFrom(Message m) {
        if (m instanceof Reference) {
            return mergeFrom((Reference) m);
        } else {
            super.mergeFrom(m);
            return this;
        }
    }

    public final ReferenceBuilder setHeader(BytesValue value) {
        // Once headerBuilder exists it owns the header, so the value must go into it; buildPartial
        // reads headerBuilder and ignores headerValue in that case.
        if (headerBuilder == null) {
            headerValue = value;
        } else {
            headerBuilder.setMessage(value);
        }
        bitField |= 0x00000001;
        onChanged();
        return this;
    }

    public final ReferenceBuilder setTimestamp(long value) {
        timestamp = value;
        bitField |= 0x00000002;
        onChanged();
        return this;
    }

    public final ReferenceBuilder mergeFrom(Reference other) {
        if (other == Reference.DEFAULT_INSTANCE) {
            return this;
        }
        BytesValue value = other.header;
        if (value != null) {
            if (headerBuilder == null) {
                // A field-by-field merge happens only when this builder already holds a
                // non-default header. Otherwise the incoming header replaces it whole, so an unset
                // builder simply adopts other.header.
                if ((bitField & 0x00000001) != 0 && headerValue != null && headerValue != BytesValue.DEFAULT_INSTANCE) {
                    bitField |= 0x00000001;
                    onChanged();
                    // Switch to a nested builder so the existing header is merged field by field
                    if (headerBuilder == null) {
                        headerBuilder = new SingleFieldBuilderV3<>(
                                headerValue == null ? BytesValue.DEFAULT_INSTANCE : headerValue, getParentForChildren(), isClean());
                        headerValue = null;
                    }
                    ((BytesBuilder) headerBuilder.getBuilder()).mergeFrom(value);
                } else {
                    headerValue = value;
                }
            } else {
                headerBuilder.mergeFrom(value);
            }
            bitField |= 0x00000001;
            onChanged();
        }
        // A zero timestamp counts as absent, so a merge can never reset a nonzero timestamp back
        // to 0.
        if (other.timestamp != 0) {
            setTimestamp(other.timestamp);
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final Reference build() {
        Reference result = buildPartial();
        // A freshly built Reference starts with memoizedIsInitialized at -1, so this check passes
        // and build behaves like buildPartial.
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final Reference buildPartial() {
        Reference result = new Reference(this);
        // A zero value skips every field copy, leaving the defaults that the Reference constructor
        // set.
        int from_bitField = bitField;
        if (from_bitField != 0) {
            if ((from_bitField & 0x00000001) != 0) {
                // Whichever header holder is active supplies the value; with a nested builder,
                // build() produces the header message from its current state.
                result.header = headerBuilder == null
                        ? headerValue
                        : (BytesValue) headerBuilder.build();
            }
            if ((from_bitField & 0x00000002) != 0) {
                result.timestamp = timestamp;
            }
        }
        onBuilt();
        return result;
    }

    @Override
    public final ReferenceBuilder clone() {
        return (ReferenceBuilder) super.clone();
    }

    @Override
    public final ReferenceBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // The registry is rejected before any input is read, so a null argument leaves both the
        // builder and the stream untouched.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // A tag of 0 ends the loop, as does parseUnknownField returning false for an unrecognised tag.
                if (tag == 0) {
                    done = true;
                    continue;
                }
                switch (tag) {
                    default: {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1<<3|2), the length-delimited header. It
                    // is always read into a nested builder, so repeated occurrences of field 1
                    // merge into one header rather than replace it.
                    case 10: {
                        if (headerBuilder == null) {
                            headerBuilder = new SingleFieldBuilderV3<>(
                                    headerValue == null ? BytesValue.DEFAULT_INSTANCE : headerValue, getParentForChildren(), isClean());
                            headerValue = null;
                        }
                        input.readMessage(
                                headerBuilder.getBuilder(),
                                extensionRegistry);
                        bitField |= 0x00000001;
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0 (2<<3|0), a varint; a later occurrence
                    // overwrites the earlier value.
                    case 16: {
                        timestamp = input.readInt64();
                        bitField |= 0x00000002;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // If the protobuf exception wraps an IOException, that underlying exception is
            // rethrown; otherwise the protobuf exception itself is.
            throw e.unwrapIOException();
        } finally {
            // onChanged runs in finally so it follows every parse, including failed ones; fields read
            // before a failure stay in the builder.
            onChanged();
        }
        return this;
    }
}
