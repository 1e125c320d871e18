/*
 * Holds an immutable protocol buffer message with a repeated list of Envelope items (field 1) and
 * three optional nested messages: a Response header (2), a BytesValue trailer (3) and a
 * CaptureSession summary (4). It also holds RecordSetBuilder, its mutable builder. Bytes enter
 * through the static decode methods, which hand them to PARSER; PARSER fills a fresh builder tag
 * by tag and then calls buildPartial. buildPartial copies the builder's fields into a new message
 * through the static setters at the end of the class, and turns the builder's bits into the
 * message's own presence bits. writeTo, getSerializedSize, equals and hashCode all follow the same
 * presence rules: header and summary count as present when non-null, but the trailer only when bit
 * 0x1 of presenceBits is set.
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

public final class NativeRequest extends GeneratedMessageV3 implements JobHandle {
    private static final long serialVersionUID = 0L;
    public static final int ITEMS_FIELD_NUMBER = 1;
    public static final int HEADER_FIELD_NUMBER = 2;
    public static final int TRAILER_FIELD_NUMBER = 3;
    public static final int SUMMARY_FIELD_NUMBER = 4;
    /**
     * Shared empty message returned by getDefaultInstance; newBuilder starts from it, and
     * toBuilder skips the merge step for it.
     */
    private static final NativeRequest DEFAULT_INSTANCE = new NativeRequest();
    /**
     * Starts at zero in each new message and is written only by setPresenceBits, which
     * buildPartialPresence calls with the old value ORed with the bits it derives.
     */
    private int presenceBits;
    private static final Parser<NativeRequest> PARSER =
        new AbstractParser<NativeRequest>() {
            @Override
            public NativeRequest i(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
                // On any failure the partly filled builder is built and attached to the thrown
                // exception, so callers can see what was read before the error.
                RecordSetBuilder builder = newBuilder();
                try {
                    builder.I(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // All three failure kinds leave as InvalidProtocolBufferException, so the
                    // parser's signature never needs a broader exception type.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException()
                        .setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
                }
                // buildPartial is used rather than build, so no isInitialized check runs on the
                // result.
                return builder.buildPartial();
            }
        };

    public static Parser<NativeRequest> parser() {
        return PARSER;
    }

    /**
     * Returns the stored list itself without copying; buildPartialItems wraps lists the builder
     * owned as unmodifiable before handing them over.
     */
    public java.util.List<Envelope> getItemList() {
        return items;
    }

    public java.util.List<? extends SecondMessageOrBuilder>
    getItemOrBuilderList() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Out-of-range indexes throw IndexOutOfBoundsException from the underlying List.
     */
    public Envelope getItem(int index) {
        return items.get(index);
    }

    public SecondMessageOrBuilder getItemOrBuilder(
        int index) {
        return items.get(index);
    }

    public static NativeRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Header presence is plain nullness, unlike the trailer, which uses presenceBits.
     */
    public boolean hasHeader() {
        return header != null;
    }

    public Response getHeader() {
        // An absent header yields the shared Response.defaultInstance, so callers never receive
        // null.
        return header == null ? Response.defaultInstance : header;
    }

    public ExtraOrBuilder getHeaderOrBuilder() {
        return header == null ? Response.defaultInstance : header;
    }

    // The trailer's presence is tracked in bit 0x1 of presenceBits.
    public boolean hasTrailer() {
        return ((presenceBits & 0x00000001) != 0);
    }

    /**
     * May return the default instance while hasTrailer is false; callers that care about presence
     * must check hasTrailer first.
     */
    public BytesValue getTrailer() {
        return trailer == null ? BytesValue.DEFAULT_INSTANCE : trailer;
    }

    public BytesMessageOrBuilder getTrailerOrBuilder() {
        return trailer == null ? BytesValue.DEFAULT_INSTANCE : trailer;
    }

    public boolean hasSummary() {
        return summary != null;
    }

    public CaptureSession getSummary() {
        return summary == null ? CaptureSession.getDefaultInstance() : summary;
    }

    public ItemListOrBuilder getSummaryOrBuilder() {
        return summary == null ? CaptureSession.getDefaultInstance() : summary;
    }

    /**
     * Caches the initialization result: -1 means not yet computed, 1 true, 0 false.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // No required fields are checked here, so the first call stores 1 and every later call
        // returns true from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // Fields are written in ascending field number order, 1 to 4. Each item is written
        // separately with field number 1, in list order, so an empty list writes nothing.
        for (int i = 0; i < items.size(); i++) {
            output.J0(1, items.get(i));
        }
        if (header != null) {
            output.J0(2, getHeader());
        }
        // The trailer is written only when its presence bit is set, even if the trailer field
        // holds a value.
        if (((presenceBits & 0x00000001) != 0)) {
            output.J0(3, getTrailer());
        }
        if (summary != null) {
            output.J0(4, getSummary());
        }
        // Unknown fields kept from parsing are written last, so they survive a decode and encode
        // round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize of -1 means not yet computed; a message is never changed after it is built,
        // so the cached value stays valid.
        int size = memoizedSize;
        if (size != -1) return size;

        // Uses exactly the same presence tests as writeTo, so the computed size matches the bytes
        // written; changing a test in one place requires the same change in the other.
        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream.G(1, items.get(i));
        }
        if (header != null) {
            size += CodedOutputStream.G(2, getHeader());
        }
        if (((presenceBits & 0x00000001) != 0)) {
            size += CodedOutputStream.G(3, getTrailer());
        }
        if (summary != null) {
            size += CodedOutputStream.G(4, getSummary());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Items are compared as whole lists, which is element by element in order. For each
        // optional field both sides must agree on presence before values are compared, so an
        // absent header and a header set to its default value are not equal.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NativeRequest)) {
            // Objects of another type fall back to the superclass comparison.
            return super.equals(obj);
        }
        NativeRequest other = (NativeRequest) obj;

        if (!getItemList()
            .equals(other.getItemList())) return false;
        if (hasHeader() != other.hasHeader()) return false;
        if (hasHeader()) {
            if (!getHeader()
                .equals(other.getHeader())) return false;
        }
        if (hasTrailer() != other.hasTrailer()) return false;
        if (hasTrailer()) {
            if (!getTrailer()
                .equals(other.getTrailer())) return false;
        }
        if (hasSummary() != other.hasSummary()) return false;
        if (hasSummary()) {
            if (!getSummary()
                .equals(other.getSummary())) return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 marks the cache as empty, so a hash that really computes to 0 is recomputed on every
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and the descriptor's hash. For each present field it passes the running
        // hash and that field's number (1 to 4) to HashUtil.combine and adds the value's hash.
        // Unknown fields are mixed in last with factor 29.
        int hash = 41;
        hash = (19 * hash) + descriptor().hashCode();
        if (getItemCount() > 0) {
            hash = HashUtil.combine(hash, 37, 1, 53) + getItemList().hashCode();
        }
        if (hasHeader()) {
            hash = HashUtil.combine(hash, 37, 2, 53) + getHeader().hashCode();
        }
        if (hasTrailer()) {
            hash = HashUtil.combine(hash, 37, 3, 53) + getTrailer().hashCode();
        }
        if (hasSummary()) {
            hash = HashUtil.combine(hash, 37, 4, 53) + getSummary().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Looks up the reflection accessor table that binds this message class to
        // RecordSetBuilder.
        return ProtoDescriptors.firstAccessorTable
            .d(NativeRequest.class, RecordSetBuilder.class);
    }

    /**
     * Every decode overload goes through PARSER. The buffer, ByteString and byte array forms throw
     * only InvalidProtocolBufferException; the stream forms declare IOException.
     */
    public static NativeRequest decode(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NativeRequest decode(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.h(data, extensionRegistry);
    }

    public static NativeRequest decode(ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static NativeRequest decode(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }

    public static NativeRequest decode(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static NativeRequest decode(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.d(data, extensionRegistry);
    }

    /**
     * Reads a length prefix before the message body, so several messages written back to back can
     * be read one at a time from the same stream.
     */
    public static NativeRequest decodeDelimited(InputStream input)
        throws IOException {
        return parseDelimitedWithIOException(PARSER, input);
    }

    public static NativeRequest decodeDelimited(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads the stream until it ends, so the stream must hold exactly one message.
     */
    public static NativeRequest decode(InputStream input)
        throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static NativeRequest decode(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static NativeRequest decode(CodedInputStream input)
        throws IOException {
        return parseWithIOException(PARSER, input);
    }

    public static NativeRequest decode(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
        return parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    @Override
    public RecordSetBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public MessageLite.Builder toBuilder_2() {
        return toBuilder();
    }

    public static RecordSetBuilder newBuilder() {
        // A blank builder, since toBuilder on the default instance merges nothing.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static RecordSetBuilder newBuilder(NativeRequest prototype) {
        // Copies the prototype's fields onto a blank builder through mergeFrom.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    @Override
    public RecordSetBuilder toBuilder() {
        // Merging the default instance would add nothing, so it gets an empty builder directly.
        return this == DEFAULT_INSTANCE
            ? new RecordSetBuilder((ConstructorMarkers.BuilderMarker) null)
            : new RecordSetBuilder((ConstructorMarkers.BuilderMarker) null).mergeFrom(this);
    }

    @Override
    public RecordSetBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
        // Creates a builder attached to the given parent builder, for use when this message is
        // nested inside another.
        return new RecordSetBuilder(parent, null);
    }

    @Override
    public NativeRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<NativeRequest> getParserForType() {
        return PARSER;
    }

    /**
     * Mutable counterpart of NativeRequest. Each field is stored either as a plain value or, once
     * created, in a field builder, and never in both; every accessor checks the field builder
     * first.
     */
    public static final class RecordSetBuilder extends GeneratedMessageV3.Builder implements JobHandle {
        /**
         * Bit 0x1 means items is a private ArrayList this builder may mutate; 0x2, 0x4 and 0x8
         * mark header, trailer and summary as set. For example, after addItem and setTrailer the
         * value is 0x5.
         */
        public int bitField0;

        /**
         * Starts as the shared immutable empty list; ensureItemsIsMutable copies it before the
         * first add.
         */
        public List<Envelope> items =
            Collections.emptyList();
        /**
         * Once created, this holds the items and the items field is set to null.
         */
        public RepeatedFieldBuilderV3<Envelope, Envelope.EnvelopeBuilder, SecondMessageOrBuilder> itemsBuilder;

        public Response header;
        /**
         * When this exists, header is null and the value lives here; trailerBuilder and
         * summaryBuilder follow the same rule.
         */
        public SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> headerBuilder;

        public BytesValue trailer;
        public SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder> trailerBuilder;

        public CaptureSession summary;
        public SingleFieldBuilderV3<CaptureSession, CaptureSession.ItemListBuilder, ItemListOrBuilder> summaryBuilder;

        private RecordSetBuilder() {
            maybeForceBuilderInitialization();
        }

        public RecordSetBuilder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        // The marker argument only selects this constructor and is always null.
        public RecordSetBuilder(GeneratedMessageV3.BuilderParent parent, ConstructorMarkers.BuilderMarker marker) {
            this(parent);
        }

        public RecordSetBuilder(ConstructorMarkers.BuilderMarker marker) {
            this();
        }

        private void maybeForceBuilderInitialization() {
            // In field builder mode all four field builders are created up front, so the plain
            // fields are never used for values.
            if (NativeRequest.isFieldBuilderMode()) {
                getItemsFieldBuilder();
                getHeaderFieldBuilder();
                getTrailerFieldBuilder();
                getSummaryFieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ProtoDescriptors.firstDescriptor;
        }

        @Override
        public NativeRequest getDefaultInstanceForType() {
            return NativeRequest.getDefaultInstance();
        }

        @Override
        public NativeRequest build() {
            NativeRequest result = buildPartial();
            // Unlike buildPartial, this throws when the result reports it is not initialized.
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.H(result);
            }
            return result;
        }

        @Override
        public NativeRequest buildPartial() {
            NativeRequest result = new NativeRequest(this, null);
            buildPartialItems(result);
            // Presence copying is skipped only when no bit is set at all; bit 0x1 alone still
            // enters buildPartialPresence, which then copies nothing.
            if (bitField0 != 0) {
                buildPartialPresence(result);
            }
            c0();
            return result;
        }

        public final void buildPartialItems(NativeRequest result) {
            if (itemsBuilder == null) {
                // The list the builder owned is wrapped and handed to the message, and the
                // ownership bit is cleared. The next add then copies the list instead of mutating
                // the one the message now holds.
                if (((bitField0 & 0x00000001) != 0)) {
                    items = DesugarCollections.unmodifiableList(items);
                    bitField0 = (bitField0 & ~0x00000001);
                }
                NativeRequest.setItems(result, items);
            } else {
                NativeRequest.setItems(result, itemsBuilder.d());
            }
        }

        public final void buildPartialPresence(NativeRequest result) {
            // Maps builder bits to message fields: 0x2 to header, 0x4 to trailer and message
            // presence bit 0x1, 0x8 to summary. For example, bitField0 of 0x6 sets header and
            // trailer and yields presence 0x1.
            int from_bitField0_ = bitField0;
            if (((from_bitField0_ & 0x00000002) != 0)) {
                NativeRequest.setHeader(result, headerBuilder == null
                    ? header
                    : headerBuilder.b());
            }
            // Only the trailer needs a message presence bit, because header and summary presence
            // on the message is read from nullness.
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000004) != 0)) {
                NativeRequest.setTrailer(result, trailerBuilder == null
                    ? trailer
                    : trailerBuilder.b());
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                NativeRequest.setSummary(result, summaryBuilder == null
                    ? summary
                    : summaryBuilder.b());
            }
            NativeRequest.setPresenceBits(result, NativeRequest.getPresenceBits(result) | to_bitField0_);
        }

        @Override
        public RecordSetBuilder I(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            // Fails with NullPointerException at once on a null registry, before any input is
            // read.
            extensionRegistry.getClass();
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left 3 bits, ORed with the wire type.
                    // Field 1 as length-delimited is 1<<3|2 = 10, and 18, 26 and 34 are fields 2
                    // to 4. A tag of 0 ends the loop.
                    int tag = input.L();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            Envelope m =
                                input.B(
                                    Envelope.parser(),
                                    extensionRegistry);
                            // A parsed item goes to the plain list or to the field builder,
                            // depending on which currently holds the items.
                            if (itemsBuilder == null) {
                                ensureItemsIsMutable();
                                items.add(m);
                            } else {
                                itemsBuilder.c(m);
                            }
                            break;
                        } // case 10
                        case 18: {
                            input.C(
                                getHeaderFieldBuilder().c(),
                                extensionRegistry);
                            // The bit is set after parsing, so the header counts as present even
                            // when its encoded body is empty.
                            bitField0 |= 0x00000002;
                            break;
                        } // case 18
                        case 26: {
                            input.C(
                                getTrailerFieldBuilder().c(),
                                extensionRegistry);
                            bitField0 |= 0x00000004;
                            break;
                        } // case 26
                        case 34: {
                            input.C(
                                getSummaryFieldBuilder().c(),
                                extensionRegistry);
                            bitField0 |= 0x00000008;
                            break;
                        } // case 34
                        // Any other tag is passed to e0, and the loop stops when e0 returns false.
                        default: {
                            if (!e0(
                                input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Rethrows the underlying IOException when the protocol exception only wraps one.
                throw e.unwrapIOException();
            } finally {
                // Runs whether parsing succeeded or failed.
                d0();
            }
            return this;
        }

        @Override
        public AbstractMessageLite.Builder l(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return I(input, extensionRegistry);
        }

        /**
         * While bit 0x1 is clear the list may be shared: the empty singleton or another message's
         * list adopted by mergeFrom. It is copied into a new ArrayList before any change.
         */
        private void ensureItemsIsMutable() {
            if (!((bitField0 & 0x00000001) != 0)) {
                items = new ArrayList<Envelope>(items);
                bitField0 |= 0x00000001;
            }
        }

        public RecordSetBuilder addItem(Envelope value) {
            // null is rejected only in plain list mode; in field builder mode the value is handed
            // straight to itemsBuilder.
            if (itemsBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items.add(value);
                d0();
            } else {
                itemsBuilder.c(value);
            }
            return this;
        }

        /**
         * Hands the current list and its ownership flag to the repeated field builder, then clears
         * items so the list is not used from two places.
         */
        private RepeatedFieldBuilderV3<Envelope, Envelope.EnvelopeBuilder, SecondMessageOrBuilder> getItemsFieldBuilder() {
            if (itemsBuilder == null) {
                itemsBuilder = new RepeatedFieldBuilderV3<Envelope, Envelope.EnvelopeBuilder, SecondMessageOrBuilder>(
                    items, ((bitField0 & 0x00000001) != 0), P(), W());
                items = null;
            }
            return itemsBuilder;
        }

        /**
         * Reads from the field builder when one exists, otherwise falls back to the default
         * instance while nothing is set.
         */
        public Response getHeader() {
            if (headerBuilder == null) {
                return header == null ? Response.defaultInstance : header;
            } else {
                return headerBuilder.d();
            }
        }

        /**
         * Replaces any earlier header and marks it present with bit 0x2.
         */
        public RecordSetBuilder setHeader(Response value) {
            if (headerBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                header = value;
            } else {
                headerBuilder.g(value);
            }
            bitField0 |= 0x00000002;
            d0();
            return this;
        }

        /**
         * If a non-default header is already set, the incoming one is merged into it through
         * getHeaderBuilder; otherwise the incoming value replaces it. For example, with no header
         * set yet, header simply becomes value.
         */
        public RecordSetBuilder mergeHeader(Response value) {
            if (headerBuilder == null) {
                if (((bitField0 & 0x00000002) != 0) &&
                    header != null &&
                    header != Response.defaultInstance) {
                    getHeaderBuilder()
                        .mergeMessage(value);
                } else {
                    header = value;
                }
            } else {
                headerBuilder.e(value);
            }
            bitField0 |= 0x00000002;
            d0();
            return this;
        }

        /**
         * Marks the header present even if the caller never changes the returned builder, and
         * moves the header into field builder mode.
         */
        public PageBuilder getHeaderBuilder() {
            bitField0 |= 0x00000002;
            d0();
            return getHeaderFieldBuilder().c();
        }

        /**
         * Seeds the field builder with the current header, or the default when none is set, and
         * then clears the plain field.
         */
        private SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> getHeaderFieldBuilder() {
            if (headerBuilder == null) {
                headerBuilder = new SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder>(
                    getHeader(), P(), W());
                header = null;
            }
            return headerBuilder;
        }

        /**
         * The builder-side trailer getter ignores bit 0x4 and returns the default instance when
         * nothing is stored.
         */
        public BytesValue getTrailer() {
            if (trailerBuilder == null) {
                return trailer == null ? BytesValue.DEFAULT_INSTANCE : trailer;
            } else {
                return trailerBuilder.d();
            }
        }

        /**
         * Sets bit 0x4, which buildPartialPresence turns into message presence bit 0x1.
         */
        public RecordSetBuilder setTrailer(BytesValue value) {
            if (trailerBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                trailer = value;
            } else {
                trailerBuilder.g(value);
            }
            bitField0 |= 0x00000004;
            d0();
            return this;
        }

        /**
         * Same merge rule as mergeHeader: merge into an existing non-default trailer, otherwise
         * replace it.
         */
        public RecordSetBuilder mergeTrailer(BytesValue value) {
            if (trailerBuilder == null) {
                if (((bitField0 & 0x00000004) != 0) &&
                    trailer != null &&
                    trailer != BytesValue.DEFAULT_INSTANCE) {
                    getTrailerBuilder()
                        .mergeFromBytes(value);
                } else {
                    trailer = value;
                }
            } else {
                trailerBuilder.e(value);
            }
            bitField0 |= 0x00000004;
            d0();
            return this;
        }

        /**
         * Marks the trailer present and switches it to field builder mode, even if nothing is
         * later changed.
         */
        public BytesBuilder getTrailerBuilder() {
            bitField0 |= 0x00000004;
            d0();
            return getTrailerFieldBuilder().c();
        }

        /**
         * Seeds the field builder with the current trailer, or its default, then clears the plain
         * field.
         */
        private SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder> getTrailerFieldBuilder() {
            if (trailerBuilder == null) {
                trailerBuilder = new SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder>(
                    getTrailer(), P(), W());
                trailer = null;
            }
            return trailerBuilder;
        }

        public CaptureSession getSummary() {
            if (summaryBuilder == null) {
                return summary == null ? CaptureSession.getDefaultInstance() : summary;
            } else {
                return summaryBuilder.d();
            }
        }

        /**
         * Replaces any earlier summary and marks it present with bit 0x8.
         */
        public RecordSetBuilder setSummary(CaptureSession value) {
            if (summaryBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                summary = value;
            } else {
                summaryBuilder.g(value);
            }
            bitField0 |= 0x00000008;
            d0();
            return this;
        }

        /**
         * Merges into an existing non-default summary through getSummaryBuilder; otherwise the
         * incoming summary replaces it.
         */
        public RecordSetBuilder mergeSummary(CaptureSession value) {
            if (summaryBuilder == null) {
                if (((bitField0 & 0x00000008) != 0) &&
                    summary != null &&
                    summary != CaptureSession.getDefaultInstance()) {
                    getSummaryBuilder()
                        .mergeItems(value);
                } else {
                    summary = value;
                }
            } else {
                summaryBuilder.e(value);
            }
            bitField0 |= 0x00000008;
            d0();
            return this;
        }

        /**
         * Marks the summary present and moves it into field builder mode.
         */
        public CaptureSession.ItemListBuilder getSummaryBuilder() {
            bitField0 |= 0x00000008;
            d0();
            return getSummaryFieldBuilder().c();
        }

        /**
         * Seeds the field builder with the current summary, or its default, then clears the plain
         * field.
         */
        private SingleFieldBuilderV3<CaptureSession, CaptureSession.ItemListBuilder, ItemListOrBuilder> getSummaryFieldBuilder() {
            if (summaryBuilder == null) {
                summaryBuilder = new SingleFieldBuilderV3<CaptureSession, CaptureSession.ItemListBuilder, ItemListOrBuilder>(
                    getSummary(), P(), W());
                summary = null;
            }
            return summaryBuilder;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so the builder always reports itself initialized.
            return true;
        }

        /**
         * These overrides come in typed and untyped pairs: each untyped method forwards to its
         * typed partner, which calls the superclass and casts the result back to RecordSetBuilder.
         */
        @Override
        public final RecordSetBuilder F(
            final UnknownFieldSet unknownFields) {
            return (RecordSetBuilder) super.Z_2(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFields) {
            return F(unknownFields);
        }

        @Override
        public RecordSetBuilder
        L_8(Descriptors.FieldDescriptor field, Object value) {
            return (RecordSetBuilder) super.L_8(field, value);
        }

        @Override
        public Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
            return L_8(field, value);
        }

        @Override public GeneratedMessageV3.FieldAccessorTable
        S() {
            return ProtoDescriptors.firstAccessorTable
                .d(NativeRequest.class, RecordSetBuilder.class);
        }

        @Override
        public Object clone() {
            return M_2();
        }

        @Override
        public RecordSetBuilder M_2() {
            return (RecordSetBuilder) super.M_2();
        }

        @Override
        public RecordSetBuilder a(
            Descriptors.FieldDescriptor field, Object value) {
            return (RecordSetBuilder) super.f0_3(field, value);
        }

        @Override
        public GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
            return a(field, value);
        }

        @Override
        public final RecordSetBuilder Y(
            final UnknownFieldSet unknownFields) {
            return (RecordSetBuilder) super.g0_3(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFields) {
            return Y(unknownFields);
        }

        @Override
        public RecordSetBuilder B_2(Message other) {
            // A NativeRequest uses the field-aware mergeFrom below; any other message goes to the
            // superclass's generic merge.
            if (other instanceof NativeRequest) {
                return mergeFrom((NativeRequest) other);
            } else {
                super.B_2(other);
                return this;
            }
        }

        public RecordSetBuilder mergeFrom(NativeRequest other) {
            // Merging the default instance would change nothing, so it returns early.
            if (other == NativeRequest.getDefaultInstance()) return this;
            if (itemsBuilder == null) {
                if (!NativeRequest.getItems(other).isEmpty()) {
                    // An empty builder list adopts the other message's list without copying and
                    // clears bit 0x1, so a later add copies it first. Otherwise the items are
                    // appended; for example, 2 existing items plus 3 incoming give 5.
                    if (items.isEmpty()) {
                        items = NativeRequest.getItems(other);
                        bitField0 = (bitField0 & ~0x00000001);
                    } else {
                        ensureItemsIsMutable();
                        items.addAll(NativeRequest.getItems(other));
                    }
                    d0();
                }
            } else {
                if (!NativeRequest.getItems(other).isEmpty()) {
                    // When k() is true the field builder is discarded and the other message's list
                    // is adopted as in plain mode. A new field builder is then created only if
                    // usesFieldBuilders is true.
                    if (itemsBuilder.k()) {
                        itemsBuilder.e();
                        itemsBuilder = null;
                        items = NativeRequest.getItems(other);
                        bitField0 = (bitField0 & ~0x00000001);
                        itemsBuilder =
                            NativeRequest.usesFieldBuilders() ?
                                getItemsFieldBuilder() : null;
                    } else {
                        itemsBuilder.b(NativeRequest.getItems(other));
                    }
                }
            }
            // Optional fields are merged only when present in the other message, so absent fields
            // never clear values already set here.
            if (other.hasHeader()) {
                mergeHeader(other.getHeader());
            }
            if (other.hasTrailer()) {
                mergeTrailer(other.getTrailer());
            }
            if (other.hasSummary()) {
                mergeSummary(other.getSummary());
            }
            // Passes the other message's unknown fields to F.
            F(other.getUnknownFields());
            d0();
            return this;
        }

        @Override public Message.Builder X(Message other) {
            return B_2(other);
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override public AbstractMessage.Builder
        q_3() {
            return M_2();
        }
    }

    // The marker argument only selects this constructor and is always null.
    public NativeRequest(
        GeneratedMessageV3.Builder builder, ConstructorMarkers.MessageMarker marker) {
        this(builder);
    }
    /**
     * Message-side storage for the items, set only through setItems.
     */
    private List<Envelope> items;

    private Response header;
    private BytesValue trailer;
    private CaptureSession summary;

    private NativeRequest() {
        // The default instance has an empty item list, null optional fields and presence bits of
        // zero.
        items = Collections.emptyList();
    }

    @SuppressWarnings("unused")
    @Override
    public Object newInstance(
        GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new NativeRequest();
    }

    public static final Descriptors.Descriptor
    descriptor() {
        return ProtoDescriptors.firstDescriptor;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private NativeRequest(
        GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * These static accessors let RecordSetBuilder move built values into a message and read
     * another message's items while merging.
     */
    public static int getPresenceBits(NativeRequest m) { return m.presenceBits; }

    public static void setPresenceBits(NativeRequest m, int v) { m.presenceBits = v; }

    public static List getItems(NativeRequest m) { return m.items; }

    public static void setItems(NativeRequest m, List v) { m.items = v; }

    public static void setHeader(NativeRequest m, Response v) { m.header = v; }

    public static void setTrailer(NativeRequest m, BytesValue v) { m.trailer = v; }

    public static void setSummary(NativeRequest m, CaptureSession v) { m.summary = v; }

    /**
     * Both methods read the same global flag. The first decides whether a builder creates its
     * field builders eagerly; the second decides whether mergeFrom recreates the items field
     * builder.
     */
    public static boolean isFieldBuilderMode() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
    public static boolean usesFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }
}
