/*
 * Collects the fields of a RecordMessage (a repeated string list, a repeated BytesAndLong list, a
 * label, three nested messages, a string-to-IntListMessage map and a byte payload) and turns them
 * into a message with build or buildPartial. Values arrive through the setters, through
 * mergeSettings from another RecordMessage, or through mergeFrom reading protobuf wire data.
 * bitField records which fields are set and whether the two lists are private copies, and
 * buildPartial translates it into the message's own presence bits. Once a nested or repeated
 * message field gets a field builder, the plain field is nulled and later reads and writes go
 * through that builder.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigurationBuilder extends GeneratedMessageV3.Builder<ConfigurationBuilder>
        implements MessageOrBuilder {

    // Field presence bits; 0x1 and 0x10 also mark the tag and item lists as privately owned copies
    public int bitField;
    /**
     * Starts as the shared empty list; while bit 0x1 is clear it is copied into a new
     * LazyStringArrayList before the first add.
     */
    public LazyStringList tags = LazyStringArrayList.EMPTY;
    /**
     * Used only while itemsBuilder is null; bit 0x10 marks it as a private ArrayList copy that may
     * be changed in place.
     */
    public List items = Collections.EMPTY_LIST;
    /**
     * Once created, this holds the items and items is null.
     */
    public RepeatedFieldBuilderV3 itemsBuilder;
    /**
     * Set by setLabel, mergeSettings or wire field 2, each of which also sets bit 0x2.
     */
    public String label = kotlin.text.d0_2.v(new byte[0]);
    /**
     * Used only while headerBuilder is null; getHeaderFieldBuilder moves the value into the
     * builder and nulls this field. detail and footer follow the same rule with their builders.
     */
    public SettingsMessage header;
    public SingleFieldBuilderV3 headerBuilder;
    public DoubleValuesMessage detail;
    public SingleFieldBuilderV3 detailBuilder;
    /**
     * Null until getMutableAttributes creates it; bit 0x20 tells buildPartial to hand it to the
     * message.
     */
    public MapField attributes;
    /**
     * Bit 0x40 marks it present; it is replaced whole, never appended to.
     */
    public ByteString payload = ByteString.EMPTY;
    public ProcessRequest footer;
    public SingleFieldBuilderV3 footerBuilder;

    public ConfigurationBuilder() {
        // Builds with no parent by passing null to the main constructor.
        this(null);
    }

    public ConfigurationBuilder(Object parent) {
        super(RecordMessage.asBuilderParent(parent));
        Integer.parseInt("83");
        // When field builders are forced, all four message fields are wrapped at once, so items is
        // null from the start and every items access goes through itemsBuilder.
        if (RecordMessage.isAlwaysUseFieldBuilders()) {
            getHeaderFieldBuilder();
            getDetailFieldBuilder();
            if (this.itemsBuilder == null) {
                // The second argument tells the field builder whether the list is a private copy
                // it may change in place.
                this.itemsBuilder = new RepeatedFieldBuilderV3(this.items, (this.bitField & 0x10) != 0, getParentForChildren(), isClean());
                this.items = null;
            }
            getFooterFieldBuilder();
        }
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return RecordMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors.firstDescriptor;
    }

    @Override
    public final RecordMessage build() {
        // buildPartial checks nothing, so build adds the initialization check on the result and
        // throws the standard uninitialized-message exception if it fails.
        RecordMessage result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }

    @Override
    public final ConfigurationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Throws NullPointerException for a null registry before any input is read.
        extensionRegistry.getClass();
        boolean z = false;
        while (!z) {
            try {
                try {
                    // Each tag packs field number and wire type as (field << 3) | type; for
                    // example 42 = 5 << 3 | 2 is length-delimited field 5. A tag of 0 means the
                    // input is exhausted.
                    int tag = input.readTag();
                    if (tag == 0) {
                        z = true;
                    } else if (tag == 10) {
                        String tagsValue = input.readStringRequireUtf8();
                        // The first added string copies the possibly shared list, so a list
                        // already held by a built message is not changed.
                        if ((this.bitField & 0x1) == 0) {
                            this.tags = new LazyStringArrayList(this.tags);
                            this.bitField |= 0x1;
                        }
                        this.tags.add(tagsValue);
                    } else if (tag == 18) {
                        this.label = input.readStringRequireUtf8();
                        this.bitField |= 0x2;
                    } else if (tag == 34) {
                        // Field 4 is the attributes map; each entry arrives as its own entry
                        // message and is put into the mutable map, so a repeated key keeps the
                        // last value read.
                        MapEntry attributesValue =
                                (MapEntry) input.readMessage(
                                        MapEntries.attributeEntry.getParserForType(),
                                        extensionRegistry);
                        getMutableAttributes()
                                .getMutableMap().put((String) attributesValue.getKey(), (IntListMessage) attributesValue.getValue());
                        this.bitField |= 0x20;
                    } else if (tag == 42) {
                        BytesAndLong m = (BytesAndLong) input.readMessage(BytesAndLong.parser, extensionRegistry);
                        if (this.itemsBuilder == null) {
                            if ((this.bitField & 0x10) == 0) {
                                this.items = new ArrayList(this.items);
                                this.bitField |= 0x10;
                            }
                            this.items.add(m);
                        } else {
                            this.itemsBuilder.addMessage(m);
                        }
                    } else if (tag == 50) {
                        // Parses into the field builder, so a repeated field 6 merges into the
                        // existing header rather than replacing it; fields 7 and 10 behave the
                        // same.
                        input.readMessage(getHeaderFieldBuilder().getBuilder(), extensionRegistry);
                        this.bitField |= 0x4;
                    } else if (tag == 58) {
                        input
                                .readMessage(
                                        getDetailFieldBuilder().getBuilder(),
                                        extensionRegistry);
                        this.bitField |= 0x8;
                    } else if (tag == 66) {
                        this.payload = input.readBytes();
                        this.bitField |= 0x40;
                    } else if (tag != 82) {
                        if (!parseUnknownField(input, extensionRegistry, tag)) {
                            z = true;
                        }
                    } else {
                        input
                                .readMessage(
                                        getFooterFieldBuilder().getBuilder(),
                                        extensionRegistry);
                        this.bitField |= 0x80;
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Fields read before the failure stay in the builder, and the parent is still
                // notified before the exception propagates.
                onChanged();
                throw t;
            }
        }
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so this builder always reports itself initialized.
        return true;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.firstAccessorTable.ensureFieldAccessorsInitialized(RecordMessage.class, ConfigurationBuilder.class);
    }

    @Override
    public final MapField internalGetMapField(int fieldNumber) {
        // Field 4 is the only map field; any other number is rejected with a RuntimeException
        // whose message ends with that number.
        if (fieldNumber != 4) {
            StringBuilder sb = new StringBuilder();
            int z = Integer.parseInt("109");
            String s = kotlin.text.d0_2.v(new byte[]{(byte) (z - 36), (byte) (z + 1), (byte) (z + 9), (byte) (z - 12), (byte) (z - 1), (byte) (z - 4), (byte) (z - 9), (byte) (z - 77), (byte) z, (byte) (z - 12), (byte) (z + 3), (byte) (z - 77), (byte) (z - 7), (byte) (z - 4), (byte) (z - 8), (byte) (z - 1), (byte) (z - 9), (byte) (z - 77), (byte) (z + 1), (byte) (z + 8), (byte) z, (byte) (z - 11), (byte) (z - 8), (byte) (z + 5), (byte) (z - 51), (byte) (z - 77)});
            throw new RuntimeException(sb.append(s).append(fieldNumber).toString());
        }
        MapField mapField = this.attributes;
        if (mapField == null) {
            // Returns an empty map without storing it and without setting bit 0x20;
            // internalGetMutableMapField instead creates and marks the mutable map.
            return MapField.emptyMapField(MapEntries.attributeEntry);
        }
        return mapField;
    }

    @Override
    public final MapField internalGetMutableMapField(int fieldNumber) {
        if (fieldNumber != 4) {
            StringBuilder sb = new StringBuilder();
            int z = Integer.parseInt("54");
            String s = kotlin.text.d0_2.v(new byte[]{(byte) (z + 19), (byte) (z + 56), (byte) (z + 64), (byte) (z + 43), (byte) (z + 54), (byte) (z + 51), (byte) (z + 46), (byte) (z - 22), (byte) (z + 55), (byte) (z + 43), (byte) (z + 58), (byte) (z - 22), (byte) (z + 48), (byte) (z + 51), (byte) (z + 47), (byte) (z + 54), (byte) (z + 46), (byte) (z - 22), (byte) (z + 56), (byte) (z + 63), (byte) (z + 55), (byte) (z + 44), (byte) (z + 47), (byte) (z + 60), (byte) (z + 4), (byte) (z - 22)});
            throw new RuntimeException(sb.append(s).append(fieldNumber).toString());
        }
        // Unlike internalGetMapField, this creates the map if needed and sets bit 0x20.
        return getMutableAttributes();
    }

    @Override
    public final ConfigurationBuilder mergeFrom(Message other) {
        // A RecordMessage takes the typed path; any other message is merged by the reflective
        // superclass code.
        if (other instanceof RecordMessage) {
            return mergeSettings((RecordMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    public final RecordMessage buildPartial() {
        RecordMessage recordMessage = new RecordMessage(this);
        // Holds a snapshot of bitField that is re-read after each list step, because those steps
        // clear bits.
        int tagsCount = this.bitField;
        if ((tagsCount & 0x1) != 0) {
            // Hands out a read-only view and clears bit 0x1 (-2 is ~0x1), so the next builder
            // change copies the list again and leaves the message's list untouched.
            this.tags = this.tags.getUnmodifiableView();
            this.bitField &= -2L;
        }
        recordMessage.tags = this.tags;
        if (this.itemsBuilder == null) {
            tagsCount = this.bitField;
            if ((tagsCount & 0x10) != 0) {
                // Same hand-off for items; -17 is ~0x10.
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= -17L;
            }
            recordMessage.items = this.items;
        } else {
            recordMessage.items = this.itemsBuilder.build();
        }
        tagsCount = this.bitField;
        // Builder bits map to different message bits: 0x2 to 0x1, 0x4 to 0x2, 0x8 to 0x4, 0x40 to
        // 0x8 and 0x80 to 0x10. The map bit 0x20 is not copied.
        if (tagsCount != 0) {
            int to_bitField0 = 0;
            if ((tagsCount & 0x2) != 0) {
                recordMessage.name = this.label;
                to_bitField0 |= 0x1;
            }
            if ((tagsCount & 0x4) != 0) {
                recordMessage.header =
                        this.headerBuilder == null ? this.header : (SettingsMessage) this.headerBuilder.build();
                to_bitField0 |= 0x2;
            }
            if ((tagsCount & 0x8) != 0) {
                recordMessage.options =
                        this.detailBuilder == null ? this.detail : (DoubleValuesMessage) this.detailBuilder.build();
                to_bitField0 |= 0x4;
            }
            if ((tagsCount & 0x20) != 0) {
                MapField mapField = this.attributes;
                if (mapField == null) {
                    mapField = MapField.emptyMapField(MapEntries.attributeEntry);
                }
                // The message and the builder now share this map field instance.
                // getMutableAttributes copies it when isMutable() reports it is no longer mutable.
                recordMessage.attributes = mapField;
                recordMessage.attributes.makeImmutable();
            }
            if ((tagsCount & 0x40) != 0) {
                recordMessage.payload = this.payload;
                to_bitField0 |= 0x8;
            }
            if ((tagsCount & 0x80) != 0) {
                recordMessage.extra =
                        this.footerBuilder == null ? this.footer : (ProcessRequest) this.footerBuilder.build();
                to_bitField0 |= 0x10;
            }
            recordMessage.bitField |= to_bitField0;
        }
        // Marks the builder clean, which the superclass uses to decide when to notify a parent of
        // later changes.
        onBuilt();
        return recordMessage;
    }

    @Override
    public final ConfigurationBuilder clone() {
        return (ConfigurationBuilder) super.clone();
    }

    public final ConfigurationBuilder mergeSettings(RecordMessage other) {
        // Merging the default instance changes nothing and does not call onChanged.
        if (other == RecordMessage.DEFAULT_INSTANCE) {
            return this;
        }
        // Taking other's list without a copy is allowed because bit 0x1 is cleared, which forces a
        // copy before any later add.
        if (!other.tags.isEmpty()) {
            if (this.tags.isEmpty()) {
                this.tags = other.tags;
                this.bitField &= -2L;
            } else {
                if ((this.bitField & 0x1) == 0) {
                    this.tags = new LazyStringArrayList(this.tags);
                    this.bitField |= 0x1;
                }
                this.tags.addAll(other.tags);
            }
            onChanged();
        }
        // other's bits use the message layout: 0x1 name, 0x2 header, 0x4 options, 0x8 payload and
        // 0x10 extra.
        if ((other.bitField & 0x1) != 0) {
            this.label = other.name;
            this.bitField |= 0x2;
            onChanged();
        }
        if ((other.bitField & 0x2) != 0) {
            SettingsMessage val = other.header;
            if (val == null) {
                val = SettingsMessage.DEFAULT_INSTANCE;
            }
            if (this.headerBuilder == null) {
                // An unset or default header is replaced outright; one already set gets other's
                // header merged into it through the field builder.
                if ((this.bitField & 0x4) == 0
                        || this.header == null
                        || this.header == SettingsMessage.DEFAULT_INSTANCE) {
                    this.header = val;
                } else {
                    this.bitField |= 0x4;
                    onChanged();
                    ((RecordBuilder2) getHeaderFieldBuilder().getBuilder())
                            .mergeRecord(val);
                }
            } else {
                this.headerBuilder.mergeFrom(val);
            }
            this.bitField |= 0x4;
            onChanged();
        }
        // Detail follows the same replace-or-merge rule as the header.
        if ((other.bitField & 0x4) != 0) {
            DoubleValuesMessage val = other.options;
            if (val == null) {
                val = DoubleValuesMessage.DEFAULT_INSTANCE;
            }
            if (this.detailBuilder == null) {
                if ((this.bitField & 0x8) == 0 || this.detail == null || this.detail == DoubleValuesMessage.DEFAULT_INSTANCE) {
                    this.detail = val;
                } else {
                    this.bitField |= 0x8;
                    onChanged();
                    ((DetailBuilder) getDetailFieldBuilder().getBuilder()).mergeMessage(val);
                }
            } else {
                this.detailBuilder.mergeFrom(val);
            }
            this.bitField |= 0x8;
            onChanged();
        }
        // Items use the same share-then-copy rule as tags when there is no field builder.
        if (this.itemsBuilder == null) {
            if (!other.items.isEmpty()) {
                if (this.items.isEmpty()) {
                    this.items = other.items;
                    this.bitField &= -17L;
                } else {
                    if ((this.bitField & 0x10) == 0) {
                        this.items = new ArrayList(this.items);
                        this.bitField |= 0x10;
                    }
                    this.items.addAll(other.items);
                }
                onChanged();
            }
        } else {
            if (!other.items.isEmpty()) {
                // When itemsBuilder.isEmpty() holds, the builder is dropped and other's list is adopted
                // directly. A new builder is made only if field builders are always used.
                if (this.itemsBuilder.isEmpty()) {
                    this.itemsBuilder.dispose();
                    RepeatedFieldBuilderV3 newItemsBuilder = null;
                    this.itemsBuilder = null;
                    this.items = other.items;
                    this.bitField &= -17L;
                    if (RecordMessage.isAlwaysUseFieldBuilders()) {
                        if (this.itemsBuilder == null) {
                            this.itemsBuilder = new RepeatedFieldBuilderV3(this.items, (this.bitField & 0x10) != 0, getParentForChildren(), isClean());
                            this.items = null;
                        }
                        newItemsBuilder = this.itemsBuilder;
                    }
                    this.itemsBuilder = newItemsBuilder;
                } else {
                    this.itemsBuilder.addAllMessages(other.items);
                }
            }
        }
        // Attributes are always merged, so bit 0x20 ends up set even when other's map is empty.
        getMutableAttributes().mergeFrom(other.getAttributes());
        this.bitField |= 0x20;
        if ((other.bitField & 0x8) != 0) {
            setPayload(other.payload);
        }
        // Footer follows the same replace-or-merge rule as the header.
        if ((other.bitField & 0x10) != 0) {
            ProcessRequest val = other.extra;
            if (val == null) {
                val = ProcessRequest.defaultInstance;
            }
            if (this.footerBuilder == null) {
                if ((this.bitField & 0x80) == 0 || this.footer == null || this.footer == ProcessRequest.defaultInstance) {
                    this.footer = val;
                } else {
                    this.bitField |= 0x80;
                    onChanged();
                    ((CompositeMessageBuilder) getFooterFieldBuilder().getBuilder()).mergeFrom(val);
                }
            } else {
                this.footerBuilder.mergeFrom(val);
            }
            this.bitField |= 0x80;
            onChanged();
        }
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    public final void setPayload(ByteString value) {
        // Rejects null with NullPointerException before anything changes.
        value.getClass();
        this.payload = value;
        this.bitField |= 0x40;
        onChanged();
    }

    public final void setHeader(SettingsMessage header) {
        // Replaces the header rather than merging into it, whichever holder is active.
        if (this.headerBuilder == null) {
            this.header = header;
        } else {
            this.headerBuilder.setMessage(header);
        }
        this.bitField |= 0x4;
        onChanged();
    }

    public final void setFooter(ProcessRequest footer) {
        if (this.footerBuilder == null) {
            this.footer = footer;
        } else {
            this.footerBuilder.setMessage(footer);
        }
        this.bitField |= 0x80;
        onChanged();
    }

    public final void setDetail(DoubleValuesMessage detail) {
        if (this.detailBuilder == null) {
            this.detail = detail;
        } else {
            this.detailBuilder.setMessage(detail);
        }
        this.bitField |= 0x8;
        onChanged();
    }

    public final void setLabel(String value) {
        this.label = value;
        this.bitField |= 0x2;
        onChanged();
    }

    public final void addAllItems(List value) {
        // Without a field builder the list is first made a private copy, then the values are
        // appended.
        if (this.itemsBuilder == null) {
            if ((this.bitField & 0x10) == 0) {
                this.items = new ArrayList(this.items);
                this.bitField |= 0x10;
            }
            AbstractMessageLite.Builder.addAll(value, this.items);
            onChanged();
        } else {
            this.itemsBuilder.addAllMessages(value);
        }
    }

    public final void addAllTags(List value) {
        // Copies a shared tags list before appending, as mergeFrom does.
        if ((this.bitField & 0x1) == 0) {
            this.tags = new LazyStringArrayList(this.tags);
            this.bitField |= 0x1;
        }
        AbstractMessageLite.Builder.addAll(value, this.tags);
        onChanged();
    }

    public final SingleFieldBuilderV3 getHeaderFieldBuilder() {
        // The first call wraps the current header, or the default instance when none is set, and
        // nulls header so the builder is its only holder. Later calls return the same builder.
        if (this.headerBuilder == null) {
            this.headerBuilder =
                    new SingleFieldBuilderV3(
                            this.headerBuilder == null ?
                                    (this.header == null ? SettingsMessage.DEFAULT_INSTANCE : this.header) :
                                    (SettingsMessage) this.headerBuilder.getMessage(),
                            getParentForChildren(),
                            isClean());
            this.header = null;
        }
        return this.headerBuilder;
    }

    public final SingleFieldBuilderV3 getDetailFieldBuilder() {
        // Same lazy hand-over as getHeaderFieldBuilder, for detail.
        if (this.detailBuilder == null) {
            this.detailBuilder =
                    new SingleFieldBuilderV3(
                            this.detailBuilder == null ?
                                    (this.detail == null ? DoubleValuesMessage.DEFAULT_INSTANCE : this.detail) :
                                    (DoubleValuesMessage) this.detailBuilder.getMessage(),
                            getParentForChildren(),
                            isClean());
            this.detail = null;
        }
        return this.detailBuilder;
    }

    public final SingleFieldBuilderV3 getFooterFieldBuilder() {
        // Same lazy hand-over as getHeaderFieldBuilder, for footer.
        if (this.footerBuilder == null) {
            this.footerBuilder =
                    new SingleFieldBuilderV3(
                            this.footerBuilder == null ?
                                    (this.footer == null ? ProcessRequest.defaultInstance : this.footer) :
                                    (ProcessRequest) this.footerBuilder.getMessage(),
                            getParentForChildren(),
                            isClean());
            this.footer = null;
        }
        return this.footerBuilder;
    }

    /**
     * Creates the map on first use and copies it when l() is false. Sets bit 0x20 and calls onChanged
     * even if the caller only reads.
     */
    public final MapField getMutableAttributes() {
        if (this.attributes == null) {
            this.attributes = MapField.newMapField(MapEntries.attributeEntry);
        }
        // The copy keeps a message from an earlier buildPartial unchanged by later puts.
        if (!this.attributes.isMutable()) {
            this.attributes = this.attributes.copy();
        }
        this.bitField |= 0x20;
        onChanged();
        return this.attributes;
    }
}
