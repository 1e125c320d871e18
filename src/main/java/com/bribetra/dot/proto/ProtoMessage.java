/*
 * Holds a protobuf message with three optional sub-message fields: a source image (field 1),
 * options (field 2) and metadata (field 3). It also provides the message's wire encoding, size,
 * equality and hashing. Messages are assembled by the nested Builder, which records set fields in
 * bitField0 and keeps each value either as a plain reference or inside a lazily created
 * SingleFieldBuilderV3; buildPartial then copies the set values into a new message. Parsing runs
 * through PARSER, which drives the Builder's tag loop and attaches the partial result to any parse
 * error. On the message, presence of the source image and options is a non-null reference, but
 * presence of metadata is bit 0x1 of bits, which only buildPartial0 sets.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Fields are written only through the static setters near the end, which Builder.buildPartial0
 * calls while filling in a result. getSerializedSize and hashCode cache their results in the
 * inherited memoizedSize and memoizedHashCode.
 */
public final class ProtoMessage extends
        GeneratedMessageV3 implements
        IntListMessageOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Reached from Builder.buildPartial through the marker constructor at the end of the class;
     * buildPartial0 fills in the fields afterwards.
     */
    private ProtoMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Makes a message with all three fields absent; used for DEFAULT_INSTANCE and by newInstance.
     */
    private ProtoMessage() {
    }

    @SuppressWarnings({"unused"})
    @Override
    public Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ProtoMessage();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessagesProto.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
        return MessagesProto.fieldAccessorTable
            .d(
                ProtoMessage.class, Builder.class);
    }

    /**
     * Field numbers match the tags in the Builder's parse loop: tag = (field number << 3) | 2 for
     * length-delimited data. So field 1 reads as tag 10, field 2 as 18 and field 3 as 26.
     */
    public static final int SOURCE_IMAGE_FIELD_NUMBER = 1;
    private Header sourceImage;

    /**
     * For the source image, presence is a non-null reference; buildPartial0 leaves it null unless
     * the builder had bit 0x1 set.
     */
    public boolean hasSourceImage() {
        return sourceImage != null;
    }

    /**
     * Never returns null: an absent field reads as Header.DEFAULT_INSTANCE, so only hasSourceImage
     * can tell absent apart from set-to-default.
     */
    public Header getSourceImage() {
        return sourceImage == null ? Header.DEFAULT_INSTANCE : sourceImage;
    }

    public ImageOrBuilder getSourceImageOrBuilder() {
        return sourceImage == null ? Header.DEFAULT_INSTANCE : sourceImage;
    }

    public static final int OPTIONS_FIELD_NUMBER = 2;
    private Response options;

    /**
     * Same presence rule as the source image: options is present when the reference is non-null.
     */
    public boolean hasOptions() {
        return options != null;
    }

    public Response getOptions() {
        return options == null ? Response.DEFAULT_INSTANCE : options;
    }

    public ExtraOrBuilder getOptionsOrBuilder() {
        return options == null ? Response.DEFAULT_INSTANCE : options;
    }

    public static final int METADATA_FIELD_NUMBER = 3;
    private BytesMessage metadata;

    /**
     * Unlike the other two fields, metadata presence comes from bit 0x1 of bits rather than a null
     * check. buildPartial0 sets that bit when the builder's metadata bit 0x2 was set, so the
     * message and builder bit layouts differ.
     */
    public boolean hasMetadata() {
        return ((bits & 0x00000001) != 0);
    }

    public BytesMessage getMetadata() {
        return metadata == null ? BytesMessage.DEFAULT_INSTANCE
                                : metadata;
    }

    public BytesMessageOrBuilder getMetadataOrBuilder() {
        return metadata == null ? BytesMessage.DEFAULT_INSTANCE
                                : metadata;
    }

    // bit 0x1 marks that metadata is present
    private int bits;
    /**
     * -1 means not yet checked and 1 means initialized. This class only ever stores 1, so
     * isInitialized always returns true: the message has no required fields to verify.
     */
    private byte memoizedInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are written in field-number order 1, 2, 3, each only when present, and the
        // unknown field set is appended last.
        if (sourceImage != null) {
            output.J0(
                SOURCE_IMAGE_FIELD_NUMBER, getSourceImage());
        }
        if (options != null) {
            output.J0(2, getOptions());
        }
        if (((bits & 0x00000001) != 0)) {
            output.J0(3, getMetadata());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // Any value other than -1 is a size cached by an earlier call and is returned as is.
        if (size != -1) {
            return size;
        }

        size = 0;
        // Uses exactly the presence checks of writeTo for the same fields, so the computed size
        // matches the bytes writeTo produces.
        if (sourceImage != null) {
            size += CodedOutputStream
                .G(
                    SOURCE_IMAGE_FIELD_NUMBER, getSourceImage());
        }
        if (options != null) {
            size += CodedOutputStream
                .G(2, getOptions());
        }
        if (((bits & 0x00000001) != 0)) {
            size += CodedOutputStream
                .G(3, getMetadata());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // An argument that is not a ProtoMessage falls to the superclass comparison instead of
        // simply returning false.
        if (!(obj instanceof ProtoMessage)) {
            return super.equals(obj);
        }
        ProtoMessage other = (ProtoMessage) obj;

        // Presence is compared before values. A field set to its default instance is therefore
        // unequal to an absent one, even though both getters return the same object.
        if (hasSourceImage() != other.hasSourceImage()) {
            return false;
        }
        if (hasSourceImage()) {
            if (!getSourceImage()
                .equals(other.getSourceImage())) {
                return false;
            }
        }
        if (hasMetadata() != other.hasMetadata()) {
            return false;
        }
        if (hasMetadata()) {
            if (!getMetadata()
                .equals(other.getMetadata())) {
                return false;
            }
        }
        if (hasOptions() != other.hasOptions()) {
            return false;
        }
        if (hasOptions()) {
            if (!getOptions()
                .equals(other.getOptions())) {
                return false;
            }
        }
        // Unknown fields count too: messages with equal known fields but different unknown fields
        // are unequal.
        if (!getUnknownFields()
            .equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A memoizedHashCode of 0 is taken as not yet computed; any other value is the cached
        // hash.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from the descriptor's hash plus 779 and folds in only present fields. Each passes
        // through MessageHashing.fieldHash with its field number before the field's own hash is
        // added, so an absent field leaves the hash unchanged.
        int hash = getDescriptor().hashCode() + 779;
        if (hasSourceImage()) {
            hash = MessageHashing.fieldHash(hash, 37, SOURCE_IMAGE_FIELD_NUMBER, 53)
                + getSourceImage().hashCode();
        }
        if (hasMetadata()) {
            hash = MessageHashing.fieldHash(hash, 37, METADATA_FIELD_NUMBER, 53)
                + getMetadata().hashCode();
        }
        if (hasOptions()) {
            hash = MessageHashing.fieldHash(hash, 37, OPTIONS_FIELD_NUMBER, 53)
                + getOptions().hashCode();
        }
        // Unknown fields are mixed in last with multiplier 29, matching their part in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload hands the data, and the extension registry where given, to PARSER,
     * whose reading is done by the tag loop in Builder.I.
     */
    public static ProtoMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }
    public static ProtoMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }
    public static ProtoMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static ProtoMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.d(data, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several messages can be read in
     * turn from one stream.
     */
    public static ProtoMessage parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
    }

    public static ProtoMessage parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * The CodedInputStream forms go through GeneratedMessageV3.parseWithIOException, which lets
     * plain IOExceptions through instead of leaving them wrapped.
     */
    public static ProtoMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input);
    }
    public static ProtoMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ProtoMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ProtoMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.h(data, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Every new builder starts from DEFAULT_INSTANCE, which toBuilder turns into an empty builder
     * without any merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies prototype's present fields and unknown fields into a fresh builder through
     * mergeFrom(ProtoMessage).
     */
    public static Builder newBuilder(ProtoMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare builder; any other message
        // is merged in, so the builder starts with that message's present fields.
        return this == DEFAULT_INSTANCE
            ? new Builder((ProtoInternal.BuilderMarker) null)
            : new Builder((ProtoInternal.BuilderMarker) null).mergeFrom(this);
    }

    @Override
    public MessageLite.Builder toBuilder_2() {
        return toBuilder();
    }

    @Override
    public MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    /**
     * Makes a child builder tied to the given parent; the null marker only picks the constructor
     * overload.
     */
    @Override
    public Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent, null);
    }

    /**
     * Each field is held either as a plain value or, once its field builder exists, inside that
     * SingleFieldBuilderV3 with the plain value nulled. At most one of each pair carries the value
     * at a time. Builder bits are 0x1 source image, 0x2 metadata and 0x4 options, which is not
     * field-number order.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder implements
            IntListMessageOrBuilder {

        @Override
        public GeneratedMessageV3.FieldAccessorTable S() {
            return MessagesProto.fieldAccessorTable
                .d(
                    ProtoMessage.class, Builder.class);
        }

        /**
         * All constructors end in maybeForceBuilderInitialization; they differ only in whether a
         * parent is attached.
         */
        private Builder() {
            maybeForceBuilderInitialization();
        }

        public Builder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * The marker is ignored and only selects this overload; newBuilderForType(parent) calls it
         * with null.
         */
        public Builder(
                GeneratedMessageV3.BuilderParent parent,
                ProtoInternal.BuilderMarker marker) {
            this(parent);
        }

        /**
         * The marker is ignored; toBuilder calls this with null to reach the private no-argument
         * constructor.
         */
        public Builder(ProtoInternal.BuilderMarker marker) {
            this();
        }

        private void maybeForceBuilderInitialization() {
            // When the inherited alwaysUseFieldBuilders flag is on, all three field builders are
            // created up front; otherwise each is created on first need.
            if (ProtoMessage.alwaysUseFieldBuilders()) {
                sourceImageFieldBuilder();
                metadataFieldBuilder();
                optionsFieldBuilder();
            }
        }

        @Override
        public Builder M_2() {
            return (Builder) super.M_2();
        }

        @Override
        public AbstractMessage.Builder q_3() {
            return M_2();
        }

        @Override
        public Descriptors.Descriptor
            getDescriptorForType() {
            return MessagesProto.descriptor;
        }

        @Override
        public ProtoMessage getDefaultInstanceForType() {
            return ProtoMessage.getDefaultInstance();
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public ProtoMessage build() {
            // Builds with buildPartial, then runs the message's isInitialized check and throws
            // through AbstractMessage.Builder.H if it fails.
            ProtoMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.H(result);
            }
            return result;
        }

        @Override
        public ProtoMessage buildPartial() {
            // The marker constructor hands this builder to the GeneratedMessageV3 constructor.
            // Fields are copied only when some bit is set, so an untouched builder yields a
            // message with all three fields absent.
            ProtoMessage result = new ProtoMessage(this, null);
            if (bitField0 != 0) {
                buildPartial0(result);
            }
            c0();
            return result;
        }

        /**
         * Copies each set field, taking the field builder's b() result when a field builder exists
         * and the plain value otherwise. Builder bit 0x2 (metadata) becomes message bit 0x1, the
         * only bit the message keeps; the other two fields signal presence by being non-null.
         * Example: bitField0 = 0x6 copies metadata and options and gives result bits 0x1, leaving
         * sourceImage null, so hasSourceImage is false.
         */
        public final void buildPartial0(ProtoMessage result) {
            int from_bitField0_ = bitField0;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 0x00000001) != 0) {
                ProtoMessage.setSourceImage(result, sourceImageBuilder == null
                    ? sourceImage
                    : sourceImageBuilder.b());
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
                ProtoMessage.setMetadata(result, metadataBuilder == null
                    ? metadata
                    : metadataBuilder.b());
                to_bitField0_ |= 0x00000001;
            }
            if ((from_bitField0_ & 0x00000004) != 0) {
                ProtoMessage.setOptions(result, optionsBuilder == null
                    ? options
                    : optionsBuilder.b());
            }
            // ORs into result's existing bits instead of replacing them, so bits already set on
            // result are kept.
            ProtoMessage.setBits(result,
                ProtoMessage.getBits(result) | to_bitField0_);
        }

        @Override
        public Object clone() {
            return M_2();
        }
        @Override
        public Builder L_8(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.L_8(field, value);
        }
        /**
         * Forwards to L_8 so this name also ends in the superclass L_8 through the Builder-typed
         * override.
         */
        @Override
        public Message.Builder d(
                Descriptors.FieldDescriptor field,
                Object value) {
            return L_8(field, value);
        }
        /**
         * Must call super.f0_3 rather than f0_3: the f0_3 override below routes back here, so a
         * direct call would recurse without end.
         */
        @Override
        public Builder a(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.f0_3(field, value);
        }
        @Override
        public GeneratedMessageV3.Builder f0_3(
                Descriptors.FieldDescriptor field,
                Object value) {
            return a(field, value);
        }
        @Override
        public Builder B_2(Message other) {
            // A ProtoMessage is merged field by field through mergeFrom(ProtoMessage); any other
            // Message goes to the superclass merge.
            if (other instanceof ProtoMessage) {
                return mergeFrom((ProtoMessage)other);
            } else {
                super.B_2(other);
                return this;
            }
        }

        @Override
        public Message.Builder X(Message other) {
            return B_2(other);
        }

        public Builder mergeFrom(ProtoMessage other) {
            // Merging the default instance changes nothing, so it returns at once, tested by
            // identity.
            if (other == ProtoMessage.getDefaultInstance()) {
                return this;
            }
            // Only fields present on other are merged. Each goes through its merge method, so a
            // value already set here is combined with, rather than replaced by, the incoming one.
            if (other.hasSourceImage()) {
                mergeSourceImage(other.getSourceImage());
            }
            if (other.hasMetadata()) {
                mergeMetadata(other.getMetadata());
            }
            if (other.hasOptions()) {
                mergeOptions(other.getOptions());
            }
            // other's unknown fields are handed to F, which passes them on to the superclass Z_2.
            F(other.getUnknownFields());
            d0();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // The message has no required fields, so the builder always counts as initialized.
            return true;
        }

        @Override
        public AbstractMessageLite.Builder l(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return I(input, extensionRegistry);
        }

        @Override
        public Builder I(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // getClass() serves as a null check: a null registry throws NullPointerException
            // before any input is read.
            extensionRegistry.getClass();
            boolean done = false;
            // Reads one tag per pass until it gets tag 0, or until e0 returns false for an
            // unrecognized tag. Each known tag reads into the object returned by that field
            // builder's c(), creating the field builder first if needed, then sets the field's bit
            // in bitField0.
            while (!done) {
                try {
                    try {
                        int tag = input.L();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is (1 << 3) | 2: field 1, length-delimited.
                            case 10: {
                                // sourceImage
                                input.C(sourceImageFieldBuilder()
                                    .c(),
                                    extensionRegistry);
                                bitField0 |= 0x00000001;
                                break;
                            } // case 10
                            // Tag 18 is field 2, options, which owns builder bit 0x4, not 0x2.
                            case 18: {
                                // options
                                input.C(
                                    optionsFieldBuilder().c(),
                                    extensionRegistry);
                                bitField0 |= 0x00000004;
                                break;
                            } // case 18
                            // Tag 26 is field 3, metadata, which owns builder bit 0x2.
                            case 26: {
                                // metadata
                                input.C(
                                    metadataFieldBuilder().c(),
                                    extensionRegistry);
                                bitField0 |= 0x00000002;
                                break;
                            } // case 26
                            default: {
                                // Any other tag goes to e0; a false result ends the loop as tag 0
                                // would.
                                if (!e0(input, extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } catch (InvalidProtocolBufferException e) {
                        // unwrapIOException hands back a wrapped IOException, if there is one, so
                        // the caller sees the original I/O error.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable t) {
                    // This catch also receives the exception rethrown just above. d0() runs here
                    // on failure and after the loop on success, so it is called exactly once
                    // however parsing ends.
                    d0();
                    throw t;
                }
            } // while (!done)
            d0();
            return this;
        }
        // bits: 0x1 source image, 0x2 metadata, 0x4 options
        public int bitField0;

        /**
         * Holds the value until sourceImageFieldBuilder creates sourceImageBuilder; from then on
         * it stays null and the field builder holds the value.
         */
        public Header sourceImage;
        public SingleFieldBuilderV3<
                Header, HeaderBuilder, ImageOrBuilder> sourceImageBuilder;

        public Header getSourceImage() {
            // Reads from the field builder when one exists, otherwise from the plain field,
            // falling back to Header.DEFAULT_INSTANCE; never returns null.
            if (sourceImageBuilder == null) {
                return sourceImage == null ? Header.DEFAULT_INSTANCE : sourceImage;
            } else {
                return sourceImageBuilder.d();
            }
        }

        public Builder mergeSourceImage(Header value) {
            if (sourceImageBuilder == null) {
                // If the field is already set to a non-null, non-default value, value is merged
                // into it through the sub-builder; otherwise value simply replaces the plain
                // field. Merging through getSourceImageBuilder creates the field builder, so from
                // then on the value lives in sourceImageBuilder.
                if (((bitField0 & 0x00000001) != 0) &&
                    sourceImage != null &&
                    sourceImage != Header.DEFAULT_INSTANCE) {
                    getSourceImageBuilder().mergeSmall(value);
                } else {
                    sourceImage = value;
                }
            } else {
                sourceImageBuilder.e(value);
            }
            // The field is marked set on every path, so buildPartial0 copies it.
            bitField0 |= 0x00000001;
            d0();
            return this;
        }

        public HeaderBuilder getSourceImageBuilder() {
            // Marks the field set even if the returned builder is never changed, so buildPartial0
            // will copy it into the message.
            bitField0 |= 0x00000001;
            d0();
            return (HeaderBuilder) sourceImageFieldBuilder().c();
        }

        private SingleFieldBuilderV3<
                Header, HeaderBuilder, ImageOrBuilder>
        sourceImageFieldBuilder() {
            // Created on first call, seeded with the current value or the default instance. The
            // plain field is then nulled so the value has a single home, and P() and W() are
            // passed to the new builder.
            if (sourceImageBuilder == null) {
                sourceImageBuilder = new SingleFieldBuilderV3<>(
                        getSourceImage(),
                        P(),
                        W());
                sourceImage = null;
            }
            return sourceImageBuilder;
        }

        /**
         * Same scheme as sourceImage: the plain value until optionsBuilder exists, then null.
         */
        public Response options;
        public SingleFieldBuilderV3<
                Response, PageBuilder, ExtraOrBuilder> optionsBuilder;

        public Response getOptions() {
            if (optionsBuilder == null) {
                return options == null
                    ? Response.DEFAULT_INSTANCE
                    : options;
            } else {
                return optionsBuilder.d();
            }
        }

        /**
         * Same pattern as mergeSourceImage under bit 0x4: a value already set and non-default is
         * merged through mergeMessage, otherwise replaced.
         */
        public Builder mergeOptions(Response value) {
            if (optionsBuilder == null) {
                if (((bitField0 & 0x00000004) != 0) &&
                    options != null &&
                    options != Response.DEFAULT_INSTANCE) {
                    getOptionsBuilder().mergeMessage(value);
                } else {
                    options = value;
                }
            } else {
                optionsBuilder.e(value);
            }
            bitField0 |= 0x00000004;
            d0();
            return this;
        }

        public PageBuilder getOptionsBuilder() {
            // Marks options set even if the returned builder is never changed.
            bitField0 |= 0x00000004;
            d0();
            return (PageBuilder) optionsFieldBuilder().c();
        }

        private SingleFieldBuilderV3<
                Response, PageBuilder, ExtraOrBuilder>
        optionsFieldBuilder() {
            // Seeds the new field builder with the current options or the default instance, then
            // nulls the plain field.
            if (optionsBuilder == null) {
                optionsBuilder = new SingleFieldBuilderV3<>(
                        getOptions(),
                        P(),
                        W());
                options = null;
            }
            return optionsBuilder;
        }

        /**
         * Same scheme as sourceImage: the plain value until metadataBuilder exists, then null.
         */
        public BytesMessage metadata;
        public SingleFieldBuilderV3<
                BytesMessage, BytesBuilder, BytesMessageOrBuilder> metadataBuilder;

        public BytesMessage getMetadata() {
            if (metadataBuilder == null) {
                return metadata == null
                    ? BytesMessage.DEFAULT_INSTANCE
                    : metadata;
            } else {
                return metadataBuilder.d();
            }
        }

        /**
         * Same pattern as mergeSourceImage under bit 0x2: a value already set and non-default is
         * merged through mergeFromBytes, otherwise replaced.
         */
        public Builder mergeMetadata(BytesMessage value) {
            if (metadataBuilder == null) {
                if (((bitField0 & 0x00000002) != 0) &&
                    metadata != null &&
                    metadata != BytesMessage.DEFAULT_INSTANCE) {
                    getMetadataBuilder().mergeFromBytes(value);
                } else {
                    metadata = value;
                }
            } else {
                metadataBuilder.e(value);
            }
            bitField0 |= 0x00000002;
            d0();
            return this;
        }

        public BytesBuilder getMetadataBuilder() {
            // Marks metadata set even if the returned builder is never changed, so buildPartial0
            // also sets message bit 0x1.
            bitField0 |= 0x00000002;
            d0();
            return (BytesBuilder) metadataFieldBuilder().c();
        }

        private SingleFieldBuilderV3<
                BytesMessage, BytesBuilder, BytesMessageOrBuilder>
        metadataFieldBuilder() {
            // Seeds the new field builder with the current metadata or the default instance, then
            // nulls the plain field.
            if (metadataBuilder == null) {
                metadataBuilder = new SingleFieldBuilderV3<>(
                        getMetadata(),
                        P(),
                        W());
                metadata = null;
            }
            return metadataBuilder;
        }

        @Override
        public final Builder Y(
                final UnknownFieldSet unknownFields) {
            // Calls super.g0_3, not g0_3, since the g0_3 override routes back here and a direct
            // call would recurse.
            return (Builder) super.g0_3(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder g0_3(
                final UnknownFieldSet unknownFields) {
            return Y(unknownFields);
        }

        @Override
        public final Builder F(
                final UnknownFieldSet unknownFields) {
            // Calls super.Z_2, not Z_2, for the same reason; mergeFrom(ProtoMessage) reaches the
            // superclass through this method.
            return (Builder) super.Z_2(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder Z_2(
                final UnknownFieldSet unknownFields) {
            return F(unknownFields);
        }

    }

    public static Parser<ProtoMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<ProtoMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Set in the static block before PARSER's initializer runs, since static initializers run in
     * text order. newBuilder, toBuilder and mergeFrom compare against it by identity.
     */
    private static final ProtoMessage DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ProtoMessage();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Reads the whole InputStream as one message, unlike parseDelimitedFrom, which reads only one
     * length-prefixed message.
     */
    public static ProtoMessage parseStream(
            InputStream in)
            throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, in);
    }
    public static ProtoMessage parseStream(
            InputStream in,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
            .parseWithIOException(PARSER, in, extensionRegistry);
    }

    @Override
    public ProtoMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    /**
     * These static accessors let Builder.buildPartial0 read and write a result's private fields.
     * setBits replaces the whole word, so a caller ORs in the existing bits first, as
     * buildPartial0 does.
     */
    public static int getBits(final ProtoMessage val) {
        return val.bits;
    }

    public static void setBits(final ProtoMessage val, int i) {
        val.bits = i;
    }

    /**
     * The setters store the reference given, null included; a null options or source image then
     * reads as absent.
     */
    public static void setOptions(final ProtoMessage val, final Response p) {
        val.options = p;
    }

    public static void setMetadata(final ProtoMessage val, final BytesMessage p) {
        val.metadata = p;
    }

    public static void setSourceImage(final ProtoMessage val, final Header p) {
        val.sourceImage = p;
    }

    /**
     * Exposes the inherited alwaysUseFieldBuilders flag to the Builder's
     * maybeForceBuilderInitialization.
     */
    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * Parses into a fresh builder through Builder.I and returns buildPartial, not build. On
     * failure the partly filled message is attached to the thrown InvalidProtocolBufferException,
     * and other IOExceptions are wrapped into one.
     */
    private static final Parser<ProtoMessage> PARSER =
            new AbstractParser<ProtoMessage>() {
        @Override
        public ProtoMessage i(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.I(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Public route to the private builder constructor; the marker is ignored, and buildPartial
     * passes null.
     */
    public ProtoMessage(final GeneratedMessageV3.Builder builder,
        ProtoInternal.ConstructorMarker constructorMarker) {
        this(builder);
    }
}
