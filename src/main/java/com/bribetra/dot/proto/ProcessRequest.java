/*
 * An immutable protobuf message with two optional nested messages, an Envelope2 in field 1 and an
 * IntPair in field 2, plus any unknown fields kept from parsing. A null field means unset: writeTo
 * and getSerializedSize skip it, and equals and hashCode count presence. Size and hash are cached
 * on first use in the inherited memo fields. Builders come from CompositeMessageBuilder, parsing
 * goes through the shared MessageParser, and reflection uses an accessor table from
 * MessageDescriptors.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ProcessRequest extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Tri-state cache: -1 not yet checked, 1 initialized, 0 not. The shown check only ever stores
     * 1, because no field here is required.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * Field number 1; null when unset.
     */
    public Envelope2 part;

    /**
     * Field number 2; null when unset.
     */
    public IntPair info;

    public ProcessRequest(CompositeMessageBuilder builder) {
        super(builder);
    }

    public ProcessRequest() {
    }

    @Override
    public final CompositeMessageBuilder toBuilder() {
        // Merging the default instance would add nothing, so it gets a blank builder; any other
        // instance is copied into a new builder.
        return this == defaultInstance ? new CompositeMessageBuilder() : (new CompositeMessageBuilder()).mergeFrom(this);
    }

    @Override
    public final Message.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        // The parent link lets a nested builder tell its enclosing builder when it changes.
        return new CompositeMessageBuilder(parent);
    }

    @Override
    public final Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter param) {
        return new ProcessRequest();
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared accessor table to this class and its builder on first call; later calls
        // reuse the bound table.
        return MessageDescriptors.fourthAccessorTable.ensureFieldAccessorsInitialized(ProcessRequest.class, CompositeMessageBuilder.class);
    }

    @Override
    public final void writeTo(final CodedOutputStream output) throws IOException {
        if(this.part != null) {
            output.writeMessage(1, this.part);
        }

        if(this.info != null) {
            output.writeMessage(2, this.info);
        }

        // Unknown fields are written after the known ones, so re-serializing a parsed message
        // keeps data this class does not model.
        this.unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed. Caching is valid only because the message never changes after
        // construction.
        int result = this.memoizedSize;
        if(result != -1) {
            return result;
        } else {
            // Must add up exactly the bytes that writeTo emits; a field added to one method and
            // not the other would break length-prefixed output.
            int size = 0;
            if(this.part != null) {
                size += CodedOutputStream.computeMessageSize(1, this.part);
            }

            if(this.info != null) {
                size += CodedOutputStream.computeMessageSize(2, this.info);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }
    }

    @Override
    public final boolean equals(final Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof ProcessRequest)) {
            // A different message type falls back to the inherited, descriptor-based comparison.
            return super.equals(obj);
        } else {
            ProcessRequest other = (ProcessRequest)obj;
            // XOR is true when exactly one side has the field set, so a set field never equals an
            // unset one, even an empty one.
            if(this.part != null ^ other.part != null) {
                return false;
            }

            if(this.part != null) {
                Envelope2 otherPart = other.part;
                if(otherPart == null) {
                    otherPart = Envelope2.DEFAULT_INSTANCE;
                }

                if(!this.part.equals(otherPart)) {
                    return false;
                }
            }

            if(this.info != null ^ other.info != null) {
                return false;
            }

            if(this.info != null) {
                IntPair otherInfo = other.info;
                if(otherInfo == null) {
                    otherInfo = IntPair.DEFAULT_INSTANCE;
                }

                if(!this.info.equals(otherInfo)) {
                    return false;
                }
            }

            // Messages with equal known fields still differ if their retained unknown fields
            // differ.
            return this.unknownFields.equals(other.unknownFields);
        }
    }

    @Override
    public final int hashCode() {
        // 0 means not yet computed; a hash that actually works out to 0 is recomputed on every
        // call.
        int result = this.memoizedHashCode;
        if(result != 0) {
            return result;
        } else {
            // Seeding with the descriptor's hash keeps messages of other types with the same field
            // contents from hashing alike.
            result = 779 + MessageDescriptors.fourthDescriptor.hashCode();
            if(this.part != null) {
                // The field number is mixed in before the field's own hash, so the same value in
                // field 1 or field 2 gives different results.
                result = HashUtil.combine(result, 37, 1, 53) + this.part.hashCode();
            }

            if(this.info != null) {
                result = HashUtil.combine(result, 37, 2, 53) + this.info.hashCode();
            }

            // Unknown fields are hashed too, matching equals.
            result = 29 * result + this.unknownFields.hashCode();
            this.memoizedHashCode = result;
            return result;
        }
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if(initialized == 1) {
            return true;
        } else if(initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = (byte)1;
            return true;
        }
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final Parser getParserForType() {
        return parser;
    }

    /**
     * Shared empty instance; toBuilder compares against it by identity.
     */
    public static final ProcessRequest defaultInstance = new ProcessRequest();

    /**
     * One parser shared by all callers, returned by getParserForType.
     */
    public static final MessageParser parser = new MessageParser();
}
