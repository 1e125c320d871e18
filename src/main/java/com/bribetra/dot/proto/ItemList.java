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
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.util.DesugarCollections;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemList extends GeneratedMessageV3
        implements
        ItemListOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use ItemList.newBuilder() to construct.
    private ItemList(GeneratedMessageV3.Builder<?> builder) {
        // buildPartial calls this and then sets items on the result itself.
        super(builder);
    }

    /**
     * Used for the default instance and for newInstance; items starts as the shared empty list.
     */
    private ItemList() {
        items = Collections.<Measurement> emptyList();
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new ItemList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors.thirdDescriptor;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.thirdAccessorTable.d(ItemList.class, ItemListBuilder.class);
    }

    public static final int ITEMS_FIELD_NUMBER = 1;
    /**
     * Set by the builder's buildPartialRepeatedFields. The getters below hand out this list
     * itself, not a copy.
     */
    private List<Measurement> items;

    public List<Measurement> getItemsList() {
        return items;
    }

    /**
     * Returns the same list as getItemsList, under the EmptyOrBuilder element type.
     */
    public 
    List<? extends EmptyOrBuilder>
            getItemsOrBuilderList() {
        return items;
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * List.get throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() minus
     * one.
     */
    public Measurement getItem(int index) {
        return items.get(index);
    }

    public EmptyOrBuilder getItemOrBuilder(
            int index) {
        return items.get(index);
    }

    /**
     * -1 means unknown, 1 initialized and 0 not; the first call stores 1 and later calls return
     * it.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1)
            return true;
        if (isInitialized == 0)
            return false;

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                            throws IOException {
        // Items are passed to J0 in list order, each with field number 1, before the unknown
        // fields are written.
        for (int i = 0; i < items.size(); i++) {
            output.J0(1, items.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet. The cache relies on the message's content not changing after
        // buildPartial.
        int size = memoizedSize;
        if (size != -1)
            return size;

        size = 0;
        // G(1, item) is added for each item in the same order and with the same field number that
        // writeTo uses.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .G(1, items.get(i));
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
        // Objects of another type fall back to the superclass comparison.
        if (!(obj instanceof ItemList)) {
            return super.equals(obj);
        }
        ItemList other = (ItemList) obj;

        // List equality goes element by element in order, so the same items in a different order
        // make the messages unequal.
        if (!getItemsList()
                .equals(other.getItemsList()))
            return false;
        if (!getUnknownFields().equals(other.getUnknownFields()))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed, so a hash of exactly 0 is recomputed on each call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = getDescriptor().hashCode() + 779;
        // The field number and the list's hash are mixed in only when there is at least one item,
        // so an empty list hashes the same as one never set.
        if (getItemsCount() > 0) {
            hash = HashMixer.mix(hash, 37, ITEMS_FIELD_NUMBER, 53) + getItemsList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom variant delegates to PARSER. The ByteString, ByteBuffer and byte-array forms
     * report bad input as InvalidProtocolBufferException. The stream forms go through
     * parseWithIOException, which rethrows I/O failures as IOException.
     */
    public static ItemList parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static ItemList parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }

    public static ItemList parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ItemList parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.h(data, extensionRegistry);
    }

    public static ItemList parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ItemList parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.d(data, extensionRegistry);
    }

    public static ItemList parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ItemList parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ItemList parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ItemList parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * A length prefix is read first and only that many bytes are parsed, so several messages can
     * follow each other on one stream.
     */
    public static ItemList parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ItemList parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public ItemListBuilder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Returns the same builder as newBuilderForType, under the MessageLite.Builder type.
     */
    @Override
    public MessageLite.Builder newBuilderForType_2() {
        return newBuilderForType();
    }

    public static ItemListBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from a fresh builder and copies the prototype's items and unknown fields into it
     * through mergeItems.
     */
    public static ItemListBuilder newBuilder(ItemList prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeItems(prototype);
    }

    @Override
    public ItemListBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare builder; mergeItems would
        // skip it anyway by its identity check.
        return this == DEFAULT_INSTANCE ? new ItemListBuilder() : new ItemListBuilder().mergeItems(this);
    }

    @Override
    public MessageLite.Builder toBuilder_2() {
        return toBuilder();
    }

    @Override
    public ItemListBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // The builder keeps parent so that its changes can be reported to the enclosing builder.
        ItemListBuilder builder = new ItemListBuilder(parent);
        return builder;
    }

    /**
     * Mutable counterpart that collects Measurement items from addItems, a parsed stream or
     * another ItemList, and turns them into an ItemList. Until getItemsFieldBuilder is called,
     * items is a plain list, and bit 0x1 says whether it may be written in place. After that call,
     * items is null and itemsFieldBuilder holds the elements, so the methods that touch items test
     * itemsFieldBuilder first.
     */
    public static final class ItemListBuilder
            extends GeneratedMessageV3.Builder
            implements ItemListOrBuilder {

        @Override
        public GeneratedMessageV3.FieldAccessorTable S() {
            return ProtoDescriptors.thirdAccessorTable
                    .d(ItemList.class, ItemListBuilder.class);
        }

        /**
         * items starts as the shared immutable empty list with bit 0x1 clear, so the first write
         * copies it.
         */
        private ItemListBuilder() {
            items = Collections.<Measurement> emptyList();
        }

        public ItemListBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            items = Collections.<Measurement> emptyList();
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
            return ProtoDescriptors.thirdDescriptor;
        }

        @Override
        public ItemList getDefaultInstanceForType() {
            return ItemList.getDefaultInstance();
        }

        @Override
        public MessageLite getDefaultInstanceForType_2() {
            return getDefaultInstanceForType();
        }

        @Override
        public ItemList build() {
            // isInitialized on ItemList always ends true, so this check always passes and build
            // returns what buildPartial returns.
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.H(result);
            }
            return result;
        }

        @Override
        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            // The repeated field is moved into the result first, which may clear bit 0x1.
            // bitField0_ is tested only afterwards.
            buildPartialRepeatedFields(result);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            c0();
            return result;
        }

        public final void buildPartialRepeatedFields(ItemList result) {
            if (itemsFieldBuilder == null) {
                // An owned mutable list is wrapped read-only and its bit cleared. The built
                // message then gets a list that cannot be changed, and the builder's next write
                // copies it instead of altering the message's list.
                if (((bitField0_ & 0x00000001) != 0)) {
                    items = DesugarCollections.unmodifiableList(items);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.items = items;
            } else {
                // With a field builder active, the result takes the list returned by d().
                result.items = itemsFieldBuilder.d();
            }
        }

        // The message has no singular fields to copy.
        public final void buildPartial0(ItemList result) {
        }

        /**
         * M_2, clone and q_3 all return the superclass's M_2 result, cast to ItemListBuilder.
         */
        @Override
        public ItemListBuilder M_2() {
            return (ItemListBuilder) super.M_2();
        }

        @Override
        public Object clone() {
            return M_2();
        }

        @Override
        public AbstractMessage.Builder q_3() {
            return M_2();
        }

        /**
         * Each of these override pairs calls in one direction only, so neither loops back. f0_3
         * calls a, and a calls super.f0_3; d calls L_8, which calls super.L_8; Z_2 calls F, which
         * calls super.Z_2; g0_3 calls Y, which calls super.g0_3.
         */
        @Override
        public GeneratedMessageV3.Builder f0_3(
                final com.google.protobuf.Descriptors.FieldDescriptor field,
                final Object value) {
            return a(field, value);
        }

        @Override
        public ItemListBuilder a(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (ItemListBuilder) super.f0_3(field, value);
        }

        @Override
        public ItemListBuilder L_8(
                final com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return (ItemListBuilder) super.L_8(field, value);
        }

        @Override
        public Message.Builder d(
                Descriptors.FieldDescriptor field,
                Object value) {
            return L_8(field, value);
        }

        @Override
        public final ItemListBuilder F(
                final UnknownFieldSet unknownFields) {
            return (ItemListBuilder) super.Z_2(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder Z_2(
                UnknownFieldSet unknownFields) {
            return F(unknownFields);
        }

        @Override
        public final ItemListBuilder Y(
                final UnknownFieldSet unknownFields) {        
            return (ItemListBuilder) super.g0_3(unknownFields);
        }

        @Override
        public GeneratedMessageV3.Builder g0_3(
                UnknownFieldSet unknownFields) {
            return Y(unknownFields);
        }

        /**
         * An ItemList is merged directly through mergeItems; other messages go to the superclass's
         * B_2.
         */
        @Override
        public ItemListBuilder B_2(Message other) {
            if (other instanceof ItemList) {
                return mergeItems((ItemList) other);
            }
            super.B_2(other);
            return this;
        }

        @Override
        public Message.Builder X(Message other) {
            return B_2(other);
        }

        public ItemListBuilder mergeItems(ItemList other) {
            // Identity check: merging the default instance changes nothing and skips the change
            // notification too.
            if (other == ItemList.getDefaultInstance()) {
                return this;
            }
            if (itemsFieldBuilder == null) {
                if (!other.items.isEmpty()) {
                    // When the builder's list is empty, it adopts other's list by reference with
                    // bit 0x1 cleared, so that shared list is copied before any later write.
                    // Otherwise other's items are appended; for example, a builder holding [a]
                    // merged with other holding [b, c] ends with [a, b, c].
                    if (items.isEmpty()) {
                        items = other.items;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureItemsIsMutable();
                        items.addAll(other.items);
                    }
                    d0();
                }
            } else if (!other.items.isEmpty()) {
                // When k() is true, e() is called on the current field builder and it is dropped.
                // other's list is then adopted as in the list case, and a new field builder is
                // created only if alwaysUseFieldBuilders is set. Otherwise other's items are
                // handed to b().
                if (itemsFieldBuilder.k()) {
                    itemsFieldBuilder.e();
                    itemsFieldBuilder = null;
                    items = other.items;
                    bitField0_ = (bitField0_ & ~0x00000001);
                    itemsFieldBuilder = GeneratedMessageV3.alwaysUseFieldBuilders ? getItemsFieldBuilder() : null;
                } else {
                    itemsFieldBuilder.b(other.items);
                }
            }
            // other's unknown fields are passed to F whether or not any items were merged.
            F(other.getUnknownFields());
            d0();
            return this;
        }

        @Override
        public final boolean isInitialized() {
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
        public ItemListBuilder I(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.L();
                    switch (tag) {
                        // Tag 0 ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with the length-delimited wire type. Each occurrence
                        // appends one Measurement, obtained from B with Measurement.parser(), to
                        // the list or to the field builder, so repeated occurrences build up in
                        // stream order.
                        case 10: {
                            Measurement m =
                                    input.B(
                                            Measurement.parser(),
                                            extensionRegistry);
                            if (itemsFieldBuilder == null) {
                                ensureItemsIsMutable();
                                items.add(m);
                            } else {
                                itemsFieldBuilder.c(m);
                            }
                            break;
                        } // case 10
                        default: {
                            // Any other tag goes to e0, and a false result ends the loop.
                            if (!e0(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // When the error wraps an IOException, that is rethrown; items added before the
                // error stay in the builder.
                throw e.unwrapIOException();
            } finally {
                // Runs on success and on failure alike.
                d0();
            }
            return this;
        }

        /**
         * Bit 0x1 means items is an ArrayList this builder created and may change in place.
         */
        public int bitField0_;

        public List<Measurement> items = Collections.emptyList();

        /**
         * Copy-on-write: the first write after construction, adoption or buildPartial copies the
         * list into a new ArrayList. So lists shared with built or merged-in messages are not
         * altered.
         */
        public final void ensureItemsIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                items = new ArrayList<Measurement>(items);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * While this is set, it holds the elements and items is null.
         */
        public RepeatedFieldBuilderV3<
                Measurement, Measurement.Builder, EmptyOrBuilder> itemsFieldBuilder;

        public ItemListBuilder addItems(Measurement value) {
            if (itemsFieldBuilder == null) {
                // null is rejected only on the list path; on the field-builder path the value goes
                // straight to c.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureItemsIsMutable();
                items.add(value);
                d0();
            } else {
                itemsFieldBuilder.c(value);
            }
            return this;
        }

        public final RepeatedFieldBuilderV3<
                Measurement, Measurement.Builder, EmptyOrBuilder>
                getItemsFieldBuilder() {
            // Created lazily from the current list, with bit 0x1 passed as whether that list may
            // be written in place, plus P() and W(). items is then nulled so the field builder is
            // the only holder.
            if (itemsFieldBuilder == null) {
                itemsFieldBuilder = new RepeatedFieldBuilderV3<>(
                        items,
                        ((bitField0_ & 0x00000001) != 0),
                        P(),
                        W());
                items = null;
            }
            return itemsFieldBuilder;
        }
    }

    /**
     * Built with the private no-argument constructor, so it holds the empty list. mergeItems and
     * toBuilder compare against it by identity.
     */
    private static final ItemList DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ItemList();
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<ItemList>
            PARSER =
                    new AbstractParser<ItemList>() {
                        @Override
                        public ItemList i(
                                CodedInputStream input,
                                ExtensionRegistryLite extensionRegistry)
                                throws InvalidProtocolBufferException {
                            // The result comes from buildPartial with no initialization check. On
                            // a failure, the items read so far are attached to the thrown
                            // InvalidProtocolBufferException, and UninitializedMessageException
                            // and plain IOException are both converted to that type first.
                            ItemListBuilder builder = newBuilder();
                            try {
                                builder.I(input, extensionRegistry);
                            } catch (InvalidProtocolBufferException e) {
                                throw e.setUnfinishedMessage(builder.buildPartial());
                            } catch (UninitializedMessageException e) {
                                throw e.asInvalidProtocolBufferException()
                                        .setUnfinishedMessage(builder.buildPartial());
                            } catch (IOException e) {
                                throw new InvalidProtocolBufferException(e)
                                        .setUnfinishedMessage(builder.buildPartial());
                            }
                            return builder.buildPartial();
                        }
                    };

    public static Parser<ItemList> parser() {
        return PARSER;
    }

    @Override
    public Parser<ItemList> getParserForType() {
        return PARSER;
    }

    @Override
    public ItemList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the default instance, under the MessageLite type.
     */
    @Override
    public MessageLite getDefaultInstanceForType_2() {
        return getDefaultInstanceForType();
    }

}
