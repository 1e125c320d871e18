/*
 * Holds a protocol-buffer message and its Builder. The message has four message-typed fields: a
 * repeated list of Settings2 items (field 1), a Response metadata (field 2), a Header (field 3)
 * and a BytesMessage settings (field 4). Every parse path ends in PARSER, which fills a fresh
 * Builder through Builder.I and returns buildPartial's result. The Builder records in its own
 * presenceBits which fields are set and whether its items list may be changed in place, and
 * buildPartial translates that word into the message's smaller presence word. writeTo and
 * getSerializedSize emit the fields in field-number order, and the message caches its size and
 * hash after the first computation.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.util.DesugarCollections;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Template2 extends GeneratedMessageV3 implements WrapperMessageOrBuilder {

    private static final long serialVersionUID = 0;

    /**
     * Message presence word: 0x1 means header is set and 0x2 means settings is set. Metadata has
     * no bit and counts as present whenever it is non-null, and items need no bit because an empty
     * list means absent.
     */
    private int presenceBits;
    public static final int HEADER_FIELD_NUMBER = 3;
    private Header header;

    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * Null in a message made by the builder constructor until Builder.buildPartialItems assigns
     * it.
     */
    private List<Settings2> items;

    public static final int SETTINGS_FIELD_NUMBER = 4;
    private BytesMessage settings;

    public static final int METADATA_FIELD_NUMBER = 2;
    private Response metadata;

    /**
     * Memo for isInitialized: -1 means not yet computed and 1 means initialized.
     */
    private byte memoizedIsInitialized = -1;

    // Use Template2.newBuilder() to construct.
    private Template2() {
        // The default instance is built here, so it needs a non-null empty list for getItemsCount,
        // writeTo and hashCode to work.
        items = Collections.emptyList();
    }

    /**
     * Leaves every field unset; Builder.buildPartial fills them in right after construction.
     */
    private Template2(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    // The tag parameter only distinguishes this constructor.
    public Template2(GeneratedMessageV3.Builder builder, ConstructorTags.MessageTag tag) {
        this(builder);
    }

    /**
     * Starts from an empty builder and merges the prototype's set fields into it. mergeFromProto
     * may share the prototype's items list, but the builder copies that list before changing it.
     */
    public static Builder newBuilder(Template2 prototype) {
        Builder builder = DEFAULT_INSTANCE.toBuilder();
        builder.mergeFromProto(prototype);
        return builder;
    }

    /**
     * Shared empty message; toBuilder and mergeFromProto compare against it by identity to skip
     * needless merging.
     */
    private static final Template2 DEFAULT_INSTANCE = new Template2();

    public static Template2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Template2 parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static Template2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }

    public static Template2 parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Template2 parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static Template2 parseFrom(java.io.InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static Template2 parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The delimited forms read a varint length prefix before the message bytes, so several
     * messages can follow one another on one stream.
     */
    public static Template2 parseDelimitedFrom(java.io.InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static Template2 parseDelimitedFrom(java.io.InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static Template2 parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Template2 parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.h(data, extensionRegistry);
    }

    public static Template2 parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static Template2 parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.d(data, extensionRegistry);
    }

    /**
     * Parses by filling a new Builder and taking buildPartial's result. On any failure, the fields
     * read so far are attached to the thrown InvalidProtocolBufferException as the unfinished
     * message.
     */
    private static final Parser<Template2> PARSER = new AbstractParser<Template2>() {
        @Override
        public Template2 i(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.I(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-field error and a plain IOException are both turned into
                // InvalidProtocolBufferException, so callers handle a single exception type.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (java.io.IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial is used rather than build, so this path never throws for an
            // uninitialized result.
            return builder.buildPartial();
        }
    };

    public boolean hasHeader() {
        return ((presenceBits & 0x00000001) != 0);
    }

    public Header getHeader() {
        // Falls back to the default Header, so callers never get null even when hasHeader is
        // false.
        return header == null ? Header.DEFAULT_INSTANCE : header;
    }

    public ImageOrBuilder getHeaderOrBuilder() {
        return header == null ? Header.DEFAULT_INSTANCE : header;
    }

    /**
     * Returned without copying. The builder hands over either an unmodifiable wrapper or a list it
     * copies before any further change.
     */
    public List<Settings2> getItemsList() {
        return items;
    }

    public List<? extends SettingsOrBuilder> getItemsOrBuilderList() {
        return items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Settings2 getItems(int index) {
        return items.get(index);
    }

    public SettingsOrBuilder getItemsOrBuilder(int index) {
        return items.get(index);
    }

    public boolean hasSettings() {
        return ((presenceBits & 0x00000002) != 0);
    }

    public BytesMessage getSettings() {
        return settings == null ? BytesMessage.DEFAULT_INSTANCE : settings;
    }

    public BytesMessageOrBuilder getSettingsOrBuilder() {
        return settings == null ? BytesMessage.DEFAULT_INSTANCE : settings;
    }

    /**
     * Tests for null instead of a presence bit because buildPartialFields never records a bit for
     * metadata.
     */
    public boolean hasMetadata() {
        return metadata != null;
    }

    public Response getMetadata() {
        return metadata == null ? Response.defaultInstance : metadata;
    }

    public ExtraOrBuilder getMetadataOrBuilder() {
        return metadata == null ? Response.defaultInstance : metadata;
    }

    public static Parser<Template2> parser() {
        return PARSER;
    }

    @Override
    public Parser<Template2> getParserForType() {
        return PARSER;
    }

    @Override
    public Template2 getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    /**
     * Computes once and caches 1. No required fields are checked, so the first call always stores
     * and returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields go out in number order: each item as field 1, then metadata, header and settings.
        // Unknown fields come last.
        for (int i = 0; i < items.size(); i++) {
            output.J0(1, items.get(i));
        }
        if (metadata != null) {
            output.J0(2, getMetadata());
        }
        if ((presenceBits & 0x00000001) != 0) {
            output.J0(3, getHeader());
        }
        if ((presenceBits & 0x00000002) != 0) {
            output.J0(4, getSettings());
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // Uses the cached size when memoizedSize is not -1. The tests below mirror writeTo
        // exactly, so the size matches the bytes writeTo produces.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream.G(1, items.get(i));
        }
        if (metadata != null) {
            size += CodedOutputStream.G(2, getMetadata());
        }
        if ((presenceBits & 0x00000001) != 0) {
            size += CodedOutputStream.G(3, getHeader());
        }
        if ((presenceBits & 0x00000002) != 0) {
            size += CodedOutputStream.G(4, getSettings());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Template2)) {
            return super.equals(obj);
        }
        Template2 other = (Template2) obj;

        // Presence is compared before values. A header explicitly set to Header.DEFAULT_INSTANCE
        // and an unset header return equal getHeader values, but hasHeader differs, so equals
        // returns false.
        if (hasHeader() != other.hasHeader()) return false;
        if (hasHeader()) {
            if (!getHeader().equals(other.getHeader())) return false;
        }
        // List equality depends on order: the same items in a different order make the messages
        // unequal.
        if (!getItemsList().equals(other.getItemsList())) return false;
        if (hasSettings() != other.hasSettings()) return false;
        if (hasSettings()) {
            if (!getSettings().equals(other.getSettings())) return false;
        }
        if (hasMetadata() != other.hasMetadata()) return false;
        if (hasMetadata()) {
            if (!getMetadata().equals(other.getMetadata())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A zero memo means not yet computed, so a hash that really is 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasHeader()) {
            hash = HashCodes.mix(hash, 37, 3, 53) + getHeader().hashCode();
        }
        // An empty items list adds nothing, just like an absent one, which keeps the hash
        // consistent with equals.
        if (getItemsCount() > 0) {
            hash = HashCodes.mix(hash, 37, 1, 53) + getItemsList().hashCode();
        }
        if (hasSettings()) {
            hash = HashCodes.mix(hash, 37, 4, 53) + getSettings().hashCode();
        }
        if (hasMetadata()) {
            hash = HashCodes.mix(hash, 37, 2, 53) + getMetadata().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        // The default instance gets a plain new builder with no merge step; any other message is
        // copied in through mergeFromProto.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromProto(this);
    }

    /**
     * Mutable counterpart of Template2. Values live either in the plain fields or, once created,
     * in the matching field builders, and the getters check the field builder first.
     */
    public static final class Builder extends GeneratedMessageV3.Builder implements WrapperMessageOrBuilder {

        /**
         * Builder presence word: 0x1 header set, 0x2 items is a private mutable copy, 0x4 settings
         * set, 0x8 metadata set. buildPartialFields maps this layout onto the message's own.
         */
        public int presenceBits;
        public Header header;
        /**
         * Once non-null, this builder owns the header value and the plain header field is set to
         * null.
         */
        public SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> headerBuilder;

        public List<Settings2> items = Collections.emptyList();
        public RepeatedFieldBuilderV3<Settings2, Settings2.SettingsBuilder, SettingsOrBuilder> itemsBuilder;

        public BytesMessage settings;
        public SingleFieldBuilderV3<BytesMessage, BytesBuilder, BytesMessageOrBuilder> settingsBuilder;

        public Response metadata;
        public SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> metadataBuilder;

        @Override
        public final boolean isInitialized() {
            // Always true because no field is checked for required content.
            return true;
        }

        private Builder() {
            initFieldBuilders();
        }

        public Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            initFieldBuilders();
        }

        // The tag parameter only distinguishes this constructor.
        public Builder(GeneratedMessageV3.BuilderParent builderParent, ConstructorTags.BuilderTag tag) {
            this(builderParent);
        }

        public Builder(ConstructorTags.BuilderTag tag) {
            this();
        }

        /**
         * Creates all four field builders at construction only when
         * GeneratedMessageV3.alwaysUseFieldBuilders is on; otherwise each is created on first
         * request.
         */
        public final void initFieldBuilders() {
            if (Template2.usesFieldBuilders()) {
                internalGetHeaderFieldBuilder();
                internalGetItemsFieldBuilder();
                internalGetSettingsFieldBuilder();
                internalGetMetadataFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return TemplateProto.descriptor;
        }

        @Override
        public Template2 getDefaultInstanceForType() {
            return Template2.getDefaultInstance();
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public Template2 build() {
            // Unlike buildPartial, this checks isInitialized and throws for an uninitialized
            // result. For this type the check always passes.
            Template2 result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.H(result);
            }
            return result;
        }

        @Override
        public Template2 buildPartial() {
            // The tag argument is null; it only selects the constructor.
            Template2 result = new Template2(this, (ConstructorTags.MessageTag) null);
            // Must run even when presenceBits is 0, because a message made by this constructor has
            // null items until now.
            buildPartialItems(result);
            // When no bit is set, the three singular fields stay null and the message getters
            // return their defaults.
            if (presenceBits != 0) {
                buildPartialFields(result);
            }
            c0();
            return result;
        }

        /**
         * Translates builder bits into message bits. For example, builder bits 0x1|0x4|0x8 = 0xD
         * give message bits 0x1|0x2 = 0x3, and metadata is conveyed only by being non-null.
         */
        public final void buildPartialFields(Template2 result) {
            int fieldBuilderBits = 0;
            if ((presenceBits & 0x00000001) != 0) {
                if (headerBuilder == null) {
                    result.header = header;
                } else {
                    result.header = headerBuilder.b();
                }
                fieldBuilderBits |= 0x00000001;
            }
            if ((presenceBits & 0x00000004) != 0) {
                if (settingsBuilder == null) {
                    result.settings = settings;
                } else {
                    result.settings = settingsBuilder.b();
                }
                fieldBuilderBits |= 0x00000002;
            }
            if ((presenceBits & 0x00000008) != 0) {
                if (metadataBuilder == null) {
                    result.metadata = metadata;
                } else {
                    result.metadata = metadataBuilder.b();
                }
            }
            // ORs into whatever bits the result already has; for a newly constructed result those
            // bits are 0.
            Template2.setPresenceBits(result, (Template2.presenceBits(result) | fieldBuilderBits));
        }

        public final void buildPartialItems(Template2 result) {
            if (itemsBuilder == null) {
                if ((presenceBits & 0x00000002) != 0) {
                    // Freezes the shared list and clears the mutable bit. Any later builder edit
                    // then goes through ensureItemsIsMutable, which copies first, so the built
                    // message's list never changes.
                    items = DesugarCollections.unmodifiableList(items);
                    presenceBits = (presenceBits & ~0x00000002);
                }
                Template2.setItems(result, items);
            } else {
                Template2.setItems(result, itemsBuilder.d());
            }
        }

        @Override
        public Object clone() {
            return M_2();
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
        public Builder L_8(Descriptors.FieldDescriptor descriptor, Object value) {
            return (Builder) super.L_8(descriptor, value);
        }

        @Override
        public Message.Builder d(Descriptors.FieldDescriptor descriptor, Object value) {
            return L_8(descriptor, value);
        }

        @Override
        public Builder a(Descriptors.FieldDescriptor descriptor, Object value) {
            return (Builder) super.f0_3(descriptor, value);
        }

        @Override
        public GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor descriptor, Object value) {
            return a(descriptor, value);
        }

        @Override
        public Builder B_2(Message other) {
            // A Template2 source takes the typed field-by-field merge; any other Message goes
            // through the superclass's generic merge.
            if (other instanceof Template2) {
                return mergeFromProto((Template2) other);
            } else {
                super.B_2(other);
                return this;
            }
        }

        @Override
        public Message.Builder X(Message other) {
            return B_2(other);
        }

        public Builder mergeFromProto(Template2 other) {
            // Merging the default instance changes nothing, so it returns at once.
            if (other == Template2.getDefaultInstance()) return this;
            if (other.hasHeader()) {
                mergeHeader(other.getHeader());
            }
            if (itemsBuilder == null) {
                if (!Template2.getItems(other).isEmpty()) {
                    // An empty builder list simply shares the other message's list. The mutable
                    // bit is cleared, so the next change copies it first.
                    if (items.isEmpty()) {
                        items = Template2.getItems(other);
                        presenceBits = (presenceBits & ~0x00000002);
                    } else {
                        // Copies and then appends. For example, 2 existing items merged with 3
                        // incoming give 5, with the builder's own items first.
                        ensureItemsIsMutable();
                        items.addAll(Template2.getItems(other));
                    }
                    d0();
                }
            } else {
                if (!Template2.getItems(other).isEmpty()) {
                    // When itemsBuilder.k() is true, the field builder is dropped and items takes
                    // the other message's list; otherwise the other message's items are added to
                    // the existing field builder.
                    if (itemsBuilder.k()) {
                        itemsBuilder.e();
                        itemsBuilder = null;
                        items = Template2.getItems(other);
                        presenceBits = (presenceBits & ~0x00000002);
                        // The field builder is rebuilt only when alwaysUsesFieldBuilders is on;
                        // otherwise items is used directly from now on.
                        itemsBuilder = Template2.alwaysUsesFieldBuilders() ? internalGetItemsFieldBuilder() : null;
                    } else {
                        itemsBuilder.b(Template2.getItems(other));
                    }
                }
            }
            if (other.hasSettings()) {
                mergeSettings(other.getSettings());
            }
            if (other.hasMetadata()) {
                mergeMetadata(other.getMetadata());
            }
            // Unknown fields are merged through F, which delegates to the superclass's Z_2.
            this.F(other.getUnknownFields());
            d0();
            return this;
        }

        @Override
        public final Builder F(final UnknownFieldSet unknownFields) {
            return (Builder) super.Z_2(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFields) {
            return F(unknownFields);
        }

        @Override
        public final Builder Y(final UnknownFieldSet unknownFields) {
            return (Builder) super.g0_3(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFields) {
            return Y(unknownFields);
        }

        @Override
        public AbstractMessageLite.Builder l(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return I(input, extensionRegistry);
        }

        /**
         * Reads tag after tag until a tag of 0 appears or e0 returns false. Each singular field is
         * parsed straight into its field builder, which is created if it does not exist yet.
         */
        @Override
        public Builder I(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry is rejected before any input is read.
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
                        // Protocol-buffer tag = field number << 3 | wire type. Here 10 = (1 << 3)
                        // | 2 is field 1, length-delimited, and each occurrence appends one item.
                        case 10: {
                            Settings2 m = input.B(Settings2.parser(), extensionRegistry);
                            if (itemsBuilder == null) {
                                ensureItemsIsMutable();
                                items.add(m);
                            } else {
                                itemsBuilder.c(m);
                            }
                            break;
                        }
                        // 18 = (2 << 3) | 2 is the metadata field. The bit is set only after the
                        // nested parse succeeds.
                        case 18: {
                            input.C(internalGetMetadataFieldBuilder().c(), extensionRegistry);
                            presenceBits |= 0x00000008;
                            break;
                        }
                        // 26 = (3 << 3) | 2 is the header field.
                        case 26: {
                            input.C(internalGetHeaderFieldBuilder().c(), extensionRegistry);
                            presenceBits |= 0x00000001;
                            break;
                        }
                        // 34 = (4 << 3) | 2 is the settings field.
                        case 34: {
                            input.C(internalGetSettingsFieldBuilder().c(), extensionRegistry);
                            presenceBits |= 0x00000004;
                            break;
                        }
                        default: {
                            // Any other tag goes to e0; a false result ends the loop.
                            if (!e0(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.unwrapIOException();
            } finally {
                // Runs whether parsing finished or threw, so fields read before an error stay in
                // the builder.
                d0();
            }
            return this;
        }

        public Header getHeader() {
            // The field builder's value wins once it exists; otherwise the plain field is used, or
            // the default when unset.
            if (headerBuilder == null) return header == null ? Header.DEFAULT_INSTANCE : header;
            return headerBuilder.d();
        }

        public Builder mergeHeader(Header value) {
            if (headerBuilder == null) {
                // Merges field by field only when a non-default header is already present;
                // otherwise the incoming value simply replaces it. For example, an empty builder
                // merging a header just stores that header.
                if ((presenceBits & 0x00000001) != 0 && header != null && header != Header.DEFAULT_INSTANCE) {
                    getHeaderBuilder().mergeFromHeader(value);
                } else {
                    header = value;
                }
            } else {
                headerBuilder.e(value);
            }
            presenceBits |= 0x00000001;
            d0();
            return this;
        }

        public HeaderBuilder getHeaderBuilder() {
            // Requesting the nested builder marks the header present, even if the caller never
            // changes it.
            presenceBits |= 0x00000001;
            d0();
            return (HeaderBuilder) internalGetHeaderFieldBuilder().c();
        }

        public final SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> internalGetHeaderFieldBuilder() {
            if (headerBuilder == null) {
                // Seeded from getHeader, so an unset header starts as the default. The plain field
                // is then set to null because the field builder owns the value.
                headerBuilder = new SingleFieldBuilderV3<>(getHeader(), P(), W());
                this.header = null;
            }
            return headerBuilder;
        }

        public final void ensureItemsIsMutable() {
            // Copies only when the list is not already a private copy, so a shared or frozen list
            // is never changed in place.
            if ((presenceBits & 0x00000002) == 0) {
                items = new ArrayList<>(items);
                presenceBits |= 0x00000002;
            }
        }

        public final RepeatedFieldBuilderV3<Settings2, Settings2.SettingsBuilder, SettingsOrBuilder> internalGetItemsFieldBuilder() {
            if (itemsBuilder == null) {
                // Passes the mutable flag so the field builder knows whether it may change the
                // list in place. items becomes null afterwards, so code must check itemsBuilder
                // before touching items.
                itemsBuilder = new RepeatedFieldBuilderV3<>(items, ((presenceBits & 0x00000002) != 0), P(), W());
                items = null;
            }
            return itemsBuilder;
        }

        public BytesMessage getSettings() {
            if (settingsBuilder == null) return settings == null ? BytesMessage.DEFAULT_INSTANCE : settings;
            return settingsBuilder.d();
        }

        public Builder mergeSettings(BytesMessage value) {
            if (settingsBuilder == null) {
                // Same rule as mergeHeader, using bit 0x4: merge into an existing non-default
                // value, otherwise replace it.
                if ((presenceBits & 0x00000004) != 0 && settings != null && settings != BytesMessage.DEFAULT_INSTANCE) {
                    getSettingsBuilder().mergeFromBytes(value);
                } else {
                    settings = value;
                }
            } else {
                settingsBuilder.e(value);
            }
            presenceBits |= 0x00000004;
            d0();
            return this;
        }

        public BytesBuilder getSettingsBuilder() {
            // Marks settings present as soon as the nested builder is requested.
            presenceBits = (presenceBits | 0x00000004);
            d0();
            return (BytesBuilder) internalGetSettingsFieldBuilder().c();
        }

        public final SingleFieldBuilderV3<BytesMessage, BytesBuilder, BytesMessageOrBuilder> internalGetSettingsFieldBuilder() {
            if (settingsBuilder == null) {
                // Seeded from getSettings, after which this field builder owns the value and the
                // plain field is set to null.
                settingsBuilder = new SingleFieldBuilderV3<>(getSettings(), P(), W());
                this.settings = null;
            }
            return settingsBuilder;
        }

        public Response getMetadata() {
            if (metadataBuilder == null) return metadata == null ? Response.defaultInstance : metadata;
            return metadataBuilder.d();
        }

        public Builder mergeMetadata(Response value) {
            if (metadataBuilder == null) {
                // Same rule as mergeHeader, using bit 0x8 and Response.defaultInstance as the
                // default to compare against.
                if ((presenceBits & 0x00000008) != 0 && metadata != null && metadata != Response.defaultInstance) {
                    getMetadataBuilder().mergeMessage(value);
                } else {
                    metadata = value;
                }
            } else {
                metadataBuilder.e(value);
            }
            presenceBits |= 0x00000008;
            d0();
            return this;
        }

        public PageBuilder getMetadataBuilder() {
            // Marks metadata present as soon as the nested builder is requested.
            presenceBits |= 0x00000008;
            d0();
            return (PageBuilder) internalGetMetadataFieldBuilder().c();
        }

        public final SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> internalGetMetadataFieldBuilder() {
            if (metadataBuilder == null) {
                // Seeded from getMetadata, after which this field builder owns the value and the
                // plain field is set to null.
                metadataBuilder = new SingleFieldBuilderV3<>(getMetadata(), P(), W());
                this.metadata = null;
            }
            return metadataBuilder;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable S() {
            // Looks up the reflection accessor table for this message and builder pair in
            // TemplateProto's shared table.
            return TemplateProto.fieldAccessorTable.d(Template2.class, Builder.class);
        }
    }

    /**
     * Static accessors through which the Builder reads and writes the message's private state
     * during buildPartial and mergeFromProto.
     */
    public static int presenceBits(Template2 template) {
        return template.presenceBits;
    }

    public static List getItems(Template2 template) {
        return template.items;
    }

    @SuppressWarnings("unchecked")
    public static void setItems(Template2 template, List items) {
        template.items = items;
    }

    public static void setHeader(Template2 template, Header header) {
        template.header = header;
    }

    public static void setSettings(Template2 template, BytesMessage settings) {
        template.settings = settings;
    }

    public static void setMetadata(Template2 template, Response metadata) {
        template.metadata = metadata;
    }

    public static void setPresenceBits(Template2 template, int presenceBits) {
        template.presenceBits = presenceBits;
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Returns an empty message whose items list is the empty list set by the no-argument
        // constructor.
        return new Template2();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // The second argument is null; it only selects the constructor.
        return new Builder(parent, null);
    }

    @Override
    public MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    @Override
    public MessageLite.Builder toBuilder_2() {
        return toBuilder();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return TemplateProto.descriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return TemplateProto.fieldAccessorTable.d(Template2.class, Builder.class);
    }

    /**
     * Returns the same flag as alwaysUsesFieldBuilders; initFieldBuilders and mergeFromProto each
     * consult one of the two.
     */
    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean alwaysUsesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
}
