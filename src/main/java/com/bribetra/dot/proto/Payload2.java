/*
 * A protocol buffer message with three optional sub-message fields: header (field 1, BytesValue),
 * detail (field 2, Response) and options (field 3, BytesValue). Callers fill a Builder through
 * set, merge or nested builders, and buildPartial0 copies the builder's marked fields into a new
 * Payload2. Parsing runs the other way: PARSER makes a Builder, feeds it the input through its tag
 * loop in mergeFrom, and returns buildPartial. writeTo and getSerializedSize walk the same present
 * fields in field-number order. Header and detail count as present when their reference is
 * non-null; options counts as present only when its bit is set.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * After buildPartial0 fills a Payload2, the shown code changes only its memoized size, hash and
 * initialization caches, so the caches can never go stale.
 */
public final class Payload2 extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * The field-number constants are only used to mix the field number into hashCode; the wire
     * code uses the literals 1, 2 and 3.
     */
    public static final int HEADER_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    public static final int OPTIONS_FIELD_NUMBER = 3;
    public static final int DETAIL_FIELD_NUMBER = 2;
    /**
     * Holds null in every field and 0 in bitField0, so every has method returns false on it;
     * toBuilder and mergeFrom compare against it by identity.
     */
    private static final Payload2 DEFAULT_INSTANCE = new Payload2();
    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates to this parser.
     */
    private static final Parser<Payload2> PARSER =
            new AbstractParser<Payload2>() {
                @Override
                public Payload2 parsePartialFrom(
                        CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    Builder builder = newBuilder();
                    try {
                        // Reads tags until the input ends and merges each recognised field into
                        // the builder.
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches what was read before the failure, so a caller can inspect the
                        // partial message through the exception.
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException()
                                .setUnfinishedMessage(builder.buildPartial());
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e)
                                .setUnfinishedMessage(builder.buildPartial());
                    }
                    // Uses buildPartial, not build, so no initialization check runs; for this type
                    // the check always passes anyway.
                    return builder.buildPartial();
                }
            };
    /**
     * Only bit 0x1 is used here, and it marks options as present; header and detail use null
     * checks instead.
     */
    private int bitField0;
    private BytesValue header;
    private BytesValue options;
    private Response detail;
    /**
     * Holds -1 until the first isInitialized call and 1 after it.
     */
    private byte memoizedIsInitialized = -1;

    // Use Payload2.newBuilder() to construct.
    private Payload2(GeneratedMessageV3.Builder<?> builder) {
        // The base class takes its state, such as unknown fields, from the builder; buildPartial0
        // copies the field values afterwards.
        super(builder);
    }

    // Used by DEFAULT_INSTANCE and newInstance.
    private Payload2() {
    }

    @Override
    @SuppressWarnings({"unused"})
    public Object newInstance(
            UnusedPrivateParameter unused) {
        // The protobuf runtime uses this to create empty instances reflectively.
        return new Payload2();
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ProtoDescriptors2.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Binds the reflection accessors for this class and its Builder the first time they are
        // needed; later calls reuse them.
        return ProtoDescriptors2.fieldAccessorTable
                .ensureFieldAccessorsInitialized(Payload2.class, Builder.class);
    }

    public boolean hasHeader() {
        return header != null;
    }

    public BytesValue getHeader() {
        // Returns the default instance instead of null so getter chains never fail; use hasHeader
        // to tell an unset header from an empty one.
        return header == null ? BytesValue.DEFAULT_INSTANCE : header;
    }

    public MessageOrBuilder getHeaderOrBuilder() {
        return header == null ? BytesValue.DEFAULT_INSTANCE : header;
    }

    public boolean hasDetail() {
        return detail != null;
    }

    public Response getDetail() {
        // Same null-to-default rule as the header getter, using Response's default instance.
        return detail == null ? Response.defaultInstance : detail;
    }

    public MessageOrBuilder getDetailOrBuilder() {
        return detail == null ? Response.defaultInstance : detail;
    }

    public boolean hasOptions() {
        // Presence is read from the bit, not from a null check, so it matches what buildPartial0
        // recorded for options.
        return ((bitField0 & 0x00000001) != 0);
    }

    public BytesValue getOptions() {
        return options == null ? BytesValue.DEFAULT_INSTANCE : options;
    }

    public MessageOrBuilder getOptionsOrBuilder() {
        return options == null ? BytesValue.DEFAULT_INSTANCE : options;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        // No field is checked, so the first call stores 1 and every call returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are visited in field-number order 1, 2, 3. BytesValue and detail count as present
        // when non-null, options only when its bit is set.
        if (header != null) {
            // Writes the field-1 tag, then the length of the sub-message, then its bytes.
            output.writeMessage(1, getHeader());
        }
        if (detail != null) {
            output.writeMessage(2, getDetail());
        }
        if (((bitField0 & 0x00000001) != 0)) {
            output.writeMessage(3, getOptions());
        }
        // Unknown fields are written after the known ones, so fields this type does not recognise
        // survive a parse and re-serialize round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until computed; because the message does not change after it is
        // built, the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (header != null) {
            // For example, a header whose own serialized size is 5 adds 1 tag byte + 1 length byte
            // + 5 = 7.
            size += CodedOutputStream
                    .computeMessageSize(1, getHeader());
        }
        if (detail != null) {
            size += CodedOutputStream
                    .computeMessageSize(2, getDetail());
        }
        if (((bitField0 & 0x00000001) != 0)) {
            size += CodedOutputStream.computeMessageSize(3, getOptions());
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
        if (!(obj instanceof Payload2)) {
            // Any other type falls back to the base-class comparison.
            return super.equals(obj);
        }
        Payload2 other = (Payload2) obj;

        // Presence must match before values are compared, so a header set to an empty value is not
        // equal to an unset header.
        if (hasHeader() != other.hasHeader()) return false;
        if (hasHeader()) {
            if (!getHeader().equals(other.getHeader())) return false;
        }
        if (hasOptions() != other.hasOptions()) return false;
        if (hasOptions()) {
            if (!getOptions()
                    .equals(other.getOptions())) return false;
        }
        if (hasDetail() != other.hasDetail()) return false;
        if (hasDetail()) {
            if (!getDetail().equals(other.getDetail())) return false;
        }
        // Unknown fields take part in equality, so two messages that differ only in unrecognised
        // data are not equal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 means not yet computed; a hash that really comes out as 0 is simply recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field number is mixed in before its value, so the same value in a different field
        // gives a different hash.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasHeader()) {
            hash = (37 * hash) + HEADER_FIELD_NUMBER;
            hash = (53 * hash) + getHeader().hashCode();
        }
        if (hasOptions()) {
            hash = (37 * hash) + OPTIONS_FIELD_NUMBER;
            hash = (53 * hash) + getOptions().hashCode();
        }
        if (hasDetail()) {
            hash = (37 * hash) + DETAIL_FIELD_NUMBER;
            hash = (53 * hash) + getDetail().hashCode();
        }
        // Unknown fields are mixed in last, which keeps hashCode consistent with equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Payload2 parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The in-memory overloads report bad data as InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }

    public static Payload2 parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Payload2 parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Payload2 parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Payload2 parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Payload2 parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Payload2 parseFrom(InputStream input)
            throws IOException {
        // The stream overloads go through parseWithIOException, so a read failure in the stream
        // reaches the caller as the IOException it raised.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Payload2 parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Payload2 parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can be read one after another from one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static Payload2 parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Payload2 parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static Payload2 parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    public static Builder newBuilder() {
        // On the default instance toBuilder returns a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(Payload2 prototype) {
        // Merges the prototype into an empty builder, so only the prototype's present fields and
        // unknown fields are set.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Skips the merge for the default instance because it has nothing to copy.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
            BuilderParent parent) {
        // The parent builder gets change notices from this builder when it is nested in another
        // builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static Payload2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Payload2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Payload2> parser() {
        return PARSER;
    }

    @Override
    public Parser<Payload2> getParserForType() {
        return PARSER;
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageOrBuilder {
        /**
         * Builder bits: 0x1 header, 0x2 options, 0x4 detail; a set bit marks the field for copying
         * in buildPartial0.
         */
        public int bitField0;
        public BytesValue header;
        /**
         * Each field lives either in its plain reference or in its field builder; once the field
         * builder exists, the plain reference is cleared and left unused.
         */
        public SingleFieldBuilderV3<
                    BytesValue, BytesBuilder, MessageOrBuilder> headerBuilder;
        public BytesValue options;
        public SingleFieldBuilderV3<BytesValue, BytesBuilder,
        MessageOrBuilder> optionsBuilder;
        public Response detail;
        public SingleFieldBuilderV3<Response, PageBuilder,
        MessageOrBuilder> detailBuilder;

        // Construct using Payload2.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        public final void maybeForceBuilderInitialization() {
            // When the runtime flag is on, all three field builders are created eagerly, so the
            // plain references are never used.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getHeaderFieldBuilder();
                getOptionsFieldBuilder();
                getDetailFieldBuilder();
            }
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ProtoDescriptors2.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(Payload2.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProtoDescriptors2.descriptor;
        }

        @Override
        public Payload2 getDefaultInstanceForType() {
            return Payload2.getDefaultInstance();
        }

        @Override
        public Payload2 build() {
            Payload2 result = buildPartial();
            // isInitialized always returns true here, so build never throws for this type.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Payload2 buildPartial() {
            Payload2 result = new Payload2(this);
            // With no bits set, nothing is copied and the result holds nulls, exactly like the
            // default instance.
            if (bitField0 != 0) {
                buildPartial0(result);
            }
            // Tells the base builder that a message was built, so later changes mark it as dirty
            // again.
            onBuilt();
            return result;
        }

        /**
         * Builder bits are 0x1 for header, 0x2 for options and 0x4 for detail, but the message
         * keeps only one bit: options moves from builder bit 0x2 to message bit 0x1. BytesValue and
         * detail need no message bit because their presence is read from a non-null reference.
         */
        public final void buildPartial0(Payload2 result) {
            int from_bitField0 = bitField0;
            int to_bitField0 = 0;
            if ((from_bitField0 & 0x00000001) != 0) {
                // Takes the value from the field builder if one was created, otherwise from the
                // plain reference.
                result.header = headerBuilder == null
                        ? header : headerBuilder.build();
            }
            if (((from_bitField0 & 0x00000002) != 0)) {
                result.options = optionsBuilder == null
                        ? options : optionsBuilder.build();
                to_bitField0 |= 0x00000001;
            }
            if (((from_bitField0 & 0x00000004) != 0)) {
                result.detail = detailBuilder == null
                        ? detail : detailBuilder.build();
            }
            // Uses OR so bits already in the result are kept; only the options bit is ever added.
            result.bitField0 |= to_bitField0;
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(Message other) {
            // Dispatches to the typed merge for Payload2; other message types go through the
            // reflective base merge.
            if (other instanceof Payload2) {
                return mergeFrom((Payload2) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(Payload2 other) {
            // Merging the default instance would add nothing, so it returns at once.
            if (other == Payload2.getDefaultInstance()) {
                return this;
            }
            // Uses merge, not set, so present sub-message fields of the other message combine with
            // this builder's values instead of replacing them.
            if (other.hasHeader()) {
                mergeHeader(other.getHeader());
            }
            if (other.hasOptions()) {
                mergeOptions(other.getOptions());
            }
            if (other.hasDetail()) {
                mergeDetail(other.getDetail());
            }
            // Unknown fields from the other message are appended, then listeners are told that the
            // builder changed.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // This message has no required fields, so the builder always counts as initialized.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (extensionRegistry == null) {
                // A null registry is rejected before any input is read.
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input. A tag is the field number shifted
                    // left by 3, ORed with wire type 2 for length-delimited data: 1<<3|2 = 10
                    // header, 2<<3|2 = 18 detail, 3<<3|2 = 26 options.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                        {
                            // readMessage merges into the field builder's nested builder, so a
                            // field that occurs more than once is merged rather than replaced.
                            input.readMessage(
                                    getHeaderFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0 |= 0x00000001;
                            break;
                        } // case 10
                        case 18:
                        {
                            input.readMessage(
                                    getDetailFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0 |= 0x00000004;
                            break;
                        } // case 18
                        case 26:
                        {
                            input.readMessage(
                                    getOptionsFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            bitField0 |= 0x00000002;
                            break;
                        } // case 26
                        default:
                        {
                            // Other tags, including known field numbers with another wire type, go
                            // to unknown-field handling; a false return means an end-group tag
                            // ended this message.
                            if (!parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            } // was an endgroup tag
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protobuf exception only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, so listeners learn about any fields already merged.
                onChanged();
            }
            return this;
        }

        public BytesValue getHeader() {
            if (headerBuilder == null) {
                // Without a field builder, an unset header reads as the default instance.
                return header == null ? BytesValue.DEFAULT_INSTANCE : header;
            } else {
                return headerBuilder.getMessage();
            }
        }

        public Builder setHeader(BytesValue value) {
            if (headerBuilder == null) {
                if (value == null) {
                    // A null value is rejected only on the plain-reference path; with a field
                    // builder, setMessage receives it.
                    throw new NullPointerException();
                }
                header = value;
            } else {
                headerBuilder.setMessage(value);
            }
            bitField0 |= 0x00000001;
            onChanged();
            return this;
        }

        public Builder mergeHeader(
                BytesValue value) {
            if (headerBuilder == null) {
                // Merges only when a real, non-default header is already present; otherwise the
                // value simply replaces it. For example, if bit 0x1 is clear, header becomes value
                // even when an older reference is still stored.
                if (((bitField0 & 0x00000001) != 0)
                        && header != null
                        && header != BytesValue.DEFAULT_INSTANCE) {
                    // getHeaderBuilder creates the field builder, moves the current header into it
                    // and sets bit 0x1 before the merge.
                    getHeaderBuilder().mergeFrom(value);
                } else {
                    header = value;
                }
            } else {
                headerBuilder.mergeFrom(value);
            }
            bitField0 |= 0x00000001;
            onChanged();
            return this;
        }

        public BytesBuilder getHeaderBuilder() {
            // Marks header as present even if the caller never changes the returned builder, so
            // buildPartial0 copies it.
            bitField0 |= 0x00000001;
            onChanged();
            return getHeaderFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                    BytesValue, BytesBuilder, MessageOrBuilder>
                getHeaderFieldBuilder() {
            if (headerBuilder == null) {
                // Starts from the current header value and inherits the clean state, so later
                // edits are reported to this builder's parent.
                headerBuilder = new SingleFieldBuilderV3<>(
                        getHeader(),
                        getParentForChildren(),
                        isClean());
                // The field builder now owns the value; clearing the reference keeps a single
                // source for getHeader.
                header = null;
            }
            return headerBuilder;
        }

        public Response getDetail() {
            if (detailBuilder == null) {
                // The detail accessors follow the header pattern with bit 0x4 and Response's
                // default instance.
                return detail == null
                        ? Response.defaultInstance : detail;
            } else {
                return detailBuilder.getMessage();
            }
        }

        public Builder setDetail(Response value) {
            if (detailBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                detail = value;
            } else {
                detailBuilder.setMessage(value);
            }
            bitField0 |= 0x00000004;
            onChanged();
            return this;
        }

        public Builder mergeDetail(
                Response value) {
            if (detailBuilder == null) {
                // Same rule as mergeHeader: merge into the existing detail only if it is marked,
                // non-null and not the default; otherwise replace it.
                if (((bitField0 & 0x00000004) != 0)
                        && detail != null
                        && detail != Response.defaultInstance) {
                    getDetailBuilder().mergeMessage(value);
                } else {
                    detail = value;
                }
            } else {
                detailBuilder.mergeFrom(value);
            }
            bitField0 |= 0x00000004;
            onChanged();
            return this;
        }

        public PageBuilder getDetailBuilder() {
            bitField0 |= 0x00000004;
            onChanged();
            return getDetailFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<
                    Response, PageBuilder, MessageOrBuilder>
                getDetailFieldBuilder() {
            if (detailBuilder == null) {
                detailBuilder = new SingleFieldBuilderV3<>(
                        getDetail(),
                        getParentForChildren(),
                        isClean());
                // Clears the plain reference once the field builder owns the detail value.
                detail = null;
            }
            return detailBuilder;
        }

        public BytesValue getOptions() {
            if (optionsBuilder == null) {
                return options == null ?
                        BytesValue.DEFAULT_INSTANCE : options;
            } else {
                return optionsBuilder.getMessage();
            }
        }

        public Builder setOptions(BytesValue value) {
            if (optionsBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                options = value;
            } else {
                optionsBuilder.setMessage(value);
            }
            // Builder bit 0x2 for options becomes message bit 0x1 in buildPartial0.
            bitField0 |= 0x00000002;
            onChanged();
            return this;
        }

        public Builder mergeOptions(
                BytesValue value) {
            if (optionsBuilder == null) {
                // Merges only into a marked, non-default options value; otherwise the value
                // replaces it.
                if (((bitField0 & 0x00000002) != 0)
                        && options != null
                        && options != BytesValue.DEFAULT_INSTANCE) {
                    getOptionsBuilder().mergeFromBytes(value);
                } else {
                    options = value;
                }
            } else {
                optionsBuilder.mergeFrom(value);
            }
            bitField0 |= 0x00000002;
            onChanged();
            return this;
        }

        public BytesBuilder getOptionsBuilder() {
            // Sets bit 0x2 before handing out the nested builder, so options counts as present
            // even if it stays empty.
            bitField0 |= 0x00000002;
            onChanged();
            return getOptionsFieldBuilder().getBuilder();
        }

        public final SingleFieldBuilderV3<BytesValue, BytesBuilder,
                    MessageOrBuilder>
                getOptionsFieldBuilder() {
            if (optionsBuilder == null) {
                optionsBuilder = new SingleFieldBuilderV3<>(
                        getOptions(),
                        getParentForChildren(),
                        isClean());
                // Clears the plain reference once the field builder owns the options value.
                options = null;
            }
            return optionsBuilder;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Combines the given unknown fields with those the builder already holds, while
            // setUnknownFields replaces them.
            return super.mergeUnknownFields(unknownFields);
        }
    }
}
