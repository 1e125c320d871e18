/*
 * Holds one protobuf record and gives it equality, hashing, wire sizing and serialization. The
 * record has repeated strings (field 1), an optional string (2), a string-keyed map of
 * IntListMessage values (4), repeated messages (5), optional submessages (6, 7, 10) and optional
 * bytes (8). For the singular fields, equals, hashCode, getSerializedSize and writeTo all read the
 * presence bits in bitField first, so a field whose bit is clear is ignored even when its
 * reference is set. Size and hash are cached on first use, so later changes to the public fields
 * are not reflected in them. ConfigurationBuilder produces and copies instances, and PARSER reads
 * them.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecordMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    /**
     * Shared empty record built by the no-arg constructor; getDefaultInstanceForType returns it
     * and toBuilder recognises it by identity.
     */
    public static final RecordMessage DEFAULT_INSTANCE = new RecordMessage();
    public static final WrapperMessageParser PARSER = new WrapperMessageParser();
    // Presence bits: 1 name, 2 header, 4 options, 8 payload, 16 extra
    public int bitField;
    /**
     * When bit 2 is set but this is null, every method below substitutes
     * SettingsMessage.DEFAULT_INSTANCE.
     */
    public SettingsMessage header;
    public DoubleValuesMessage options;
    /**
     * May be null; read it through getAttributes, which never returns null.
     */
    public MapField attributes;
    public ProcessRequest extra;
    /**
     * equals and hashCode may write a converted value back here.
     */
    public volatile String name;
    public ByteString payload;
    /**
     * -1 means not yet checked, 0 false, 1 true; see isInitialized.
     */
    public byte memoizedIsInitialized;
    public LazyStringList tags;
    /**
     * Repeated and map fields have no presence bit: they count wherever they are non-empty.
     */
    public List items;

    public RecordMessage() {
        Integer.parseInt("-73");
        this.name = kotlin.text.d0_2.v(new byte[0]);
        ByteString byteString1 = this.payload = ByteString.EMPTY;
        // Starts the initialization cache as unknown so isInitialized computes it on first call.
        this.memoizedIsInitialized = -1;
        this.tags = LazyStringArrayList.EMPTY;
        Integer.parseInt("33");
        this.name = kotlin.text.d0_2.v(new byte[0]);
        // The empty list is immutable, so items must be replaced, not appended to, to add entries.
        this.items = Collections.EMPTY_LIST;
        this.payload = byteString1;
    }

    public RecordMessage(ConfigurationBuilder builder) {
        super(builder);
        Integer.parseInt("-52");
        this.name = kotlin.text.d0_2.v(new byte[0]);
        this.payload = ByteString.EMPTY;
        // tags, items and attributes are not set here, so they keep whatever the superclass
        // constructor or builder leaves.
        this.memoizedIsInitialized = -1;
    }

    public static boolean isAlwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean useFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public final MapField getAttributes() {
        MapField current = this.attributes;
        // An absent map is presented as an empty map field with the attribute entry defaults, so
        // equals, hashCode, sizing and writeTo can all iterate it without a null check.
        return current == null ? MapField.emptyMapField(MapEntries.attributeEntry) : current;
    }

    @Override
    public final ConfigurationBuilder toBuilder() {
        // The default instance has nothing to copy, so it gets a fresh builder instead of a merge.
        if(this == RecordMessage.DEFAULT_INSTANCE) {
            return new ConfigurationBuilder();
        }

        return new ConfigurationBuilder().mergeSettings(this);
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }

        if(!(other instanceof RecordMessage)) {
            // A non-RecordMessage argument goes to the superclass's generic message comparison
            // instead of returning false outright.
            return super.equals(other);
        }

        RecordMessage message = (RecordMessage) other;
        if(!this.tags.equals(message.tags)) {
            return false;
        }

        int hasName = this.bitField & 1;
        // Presence must match before values are compared: if only this record has bit 1 set, the
        // result is false even when both names hold the same text.
        if((hasName != 0) != ((message.bitField & 1) != 0)) {
            return false;
        }

        if(hasName != 0) {
            String ownName = this.name;
            if(!(ownName instanceof String)) {
                ownName = ((ByteString) (Object) ownName).toStringUtf8();
                this.name = ownName;
            }
            String otherName = message.name;
            if(!(otherName instanceof String)) {
                otherName = ((ByteString) (Object) otherName).toStringUtf8();
                message.name = otherName;
            }
            if(!ownName.equals(otherName)) {
                return false;
            }
        }

        int hasHeader = this.bitField & 2;
        if((hasHeader != 0) != ((message.bitField & 2) != 0)) {
            return false;
        }

        if(hasHeader != 0) {
            // A set bit with a null reference compares as the default instance, so a null header
            // equals an explicit default header.
            SettingsMessage ownHeader = this.header == null ? SettingsMessage.DEFAULT_INSTANCE : this.header;
            SettingsMessage otherHeader = message.header == null ? SettingsMessage.DEFAULT_INSTANCE : message.header;
            if(!ownHeader.equals(otherHeader)) {
                return false;
            }
        }

        int hasOptions = this.bitField & 4;
        if((hasOptions != 0) != ((message.bitField & 4) != 0)) {
            return false;
        }

        if(hasOptions != 0) {
            DoubleValuesMessage ownOptions = this.options == null ? DoubleValuesMessage.DEFAULT_INSTANCE : this.options;
            DoubleValuesMessage otherOptions = message.options == null ? DoubleValuesMessage.DEFAULT_INSTANCE : message.options;
            if(!ownOptions.equals(otherOptions)) {
                return false;
            }
        }

        // Compared unconditionally because these fields carry no presence bit; two empty lists are
        // equal.
        if(!this.items.equals(message.items)) {
            return false;
        }

        if(!this.getAttributes().equals(message.getAttributes())) {
            return false;
        }

        int hasPayload = this.bitField & 8;
        if((hasPayload != 0) != ((message.bitField & 8) != 0)) {
            return false;
        }

        // The payloads are compared only when both records have bit 8 set.
        if(hasPayload != 0 && !this.payload.equals(message.payload)) {
            return false;
        }

        int hasExtra = this.bitField & 16;
        if((hasExtra != 0) != ((message.bitField & 16) != 0)) {
            return false;
        }

        if(hasExtra != 0) {
            ProcessRequest ownExtra = this.extra == null ? ProcessRequest.defaultInstance : this.extra;
            ProcessRequest otherExtra = message.extra == null ? ProcessRequest.defaultInstance : message.extra;
            if(!ownExtra.equals(otherExtra)) {
                return false;
            }
        }

        // Fields this class does not know still take part in equality.
        if(!this.unknownFields.equals(message.unknownFields)) {
            return false;
        }

        return true;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return RecordMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return RecordMessage.PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks a size not yet computed; any other value is returned without recomputing.
        int cachedSize = this.memoizedSize;
        if(cachedSize != -1) {
            return cachedSize;
        }

        int itemIndex = 0;
        int tagsSize = 0;
        for(int tagIndex = 0; tagIndex < this.tags.size(); ++tagIndex) {
            tagsSize += GeneratedMessageV3.computeStringSizeNoTag(this.tags.getRaw(tagIndex));
        }

        // Each field-1 tag takes one byte, so the tag bytes equal the element count. Example: tags
        // "ab" and "c" give 3 + 2 = 5 from the loop, plus 2 tag bytes, for 7.
        int size = this.tags.size() + tagsSize;
        if((this.bitField & 1) != 0) {
            size += GeneratedMessageV3.computeStringSize(2, this.name);
        }

        // Each attribute is sized as a full field-4 map entry message (key plus IntListMessage),
        // which matches what serializeStringMapTo writes.
        for(Map.Entry entry : (Set<Map.Entry>) this.getAttributes().getMap().entrySet()) {
            size += CodedOutputStream.computeMessageSize(4,
                    MapEntries.attributeEntry.newBuilderForType().setKey((String) entry.getKey()).setValue((IntListMessage) entry.getValue()).build());
        }

        // Each item is counted with its field-5 tag and length prefix, matching writeMessage(5,
        // ...) in writeTo.
        for(; itemIndex < this.items.size(); ++itemIndex) {
            size += CodedOutputStream.computeMessageSize(5, ((MessageLite)this.items.get(itemIndex)));
        }

        // Each presence-gated block here must match a block in writeTo; a field counted in one
        // method but not the other leaves the cached size different from the bytes written.
        if((this.bitField & 2) != 0) {
            size += CodedOutputStream.computeMessageSize(6, (this.header == null ? SettingsMessage.DEFAULT_INSTANCE : this.header));
        }

        if((this.bitField & 4) != 0) {
            size += CodedOutputStream.computeMessageSize(7, (this.options == null ? DoubleValuesMessage.DEFAULT_INSTANCE : this.options));
        }

        if((this.bitField & 8) != 0) {
            size += CodedOutputStream.computeBytesSize(8, this.payload);
        }

        if((this.bitField & 16) != 0) {
            size += CodedOutputStream.computeMessageSize(10, (this.extra == null ? ProcessRequest.defaultInstance : this.extra));
        }

        // Unknown fields are counted last, just as writeTo emits them after the known fields.
        int totalSize = this.unknownFields.getSerializedSize() + size;
        this.memoizedSize = totalSize;
        return totalSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        // 0 marks a hash not yet computed, so a record whose hash really works out to 0 recomputes
        // it on every call.
        int cachedHash = this.memoizedHashCode;
        if(cachedHash != 0) {
            return cachedHash;
        }

        // The message descriptor's hash seeds the value before any field is mixed in.
        int hash = MessageDescriptors.firstDescriptor.hashCode() + 779;
        if(this.tags.size() > 0) {
            hash = HashUtil.combine(hash, 37, 1, 53) + this.tags.hashCode();
        }

        // Each present field mixes in its own field number before its value, so the same value in
        // two different fields adds different terms.
        if((this.bitField & 1) != 0) {
            int combined = HashUtil.combine(hash, 37, 2, 53);
            String currentName = this.name;
            if(!(currentName instanceof String)) {
                currentName = ((ByteString) (Object) currentName).toStringUtf8();
                this.name = currentName;
            }
            hash = combined + currentName.hashCode();
        }

        if((this.bitField & 2) != 0) {
            hash = HashUtil.combine(hash, 37, 6, 53) + (this.header == null ? SettingsMessage.DEFAULT_INSTANCE : this.header).hashCode();
        }

        if((this.bitField & 4) != 0) {
            hash = HashUtil.combine(hash, 37, 7, 53) + (this.options == null ? DoubleValuesMessage.DEFAULT_INSTANCE : this.options).hashCode();
        }

        if(this.items.size() > 0) {
            hash = HashUtil.combine(hash, 37, 5, 53) + this.items.hashCode();
        }

        // The map is mixed in only when non-empty, so an empty map and an absent one hash the
        // same, agreeing with equals.
        if(!this.getAttributes().getMap().isEmpty()) {
            hash = HashUtil.combine(hash, 37, 4, 53) + this.getAttributes().hashCode();
        }

        if((this.bitField & 8) != 0) {
            hash = HashUtil.combine(hash, 37, 8, 53) + this.payload.hashCode();
        }

        if((this.bitField & 16) != 0) {
            hash = HashUtil.combine(hash, 37, 10, 53) + (this.extra == null ? ProcessRequest.defaultInstance : this.extra).hashCode();
        }

        // Unknown fields contribute to the hash, as they do to equals.
        int finalHash = this.unknownFields.hashCode() + (hash * 29);
        this.memoizedHashCode = finalHash;
        return finalHash;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.firstAccessorTable.ensureFieldAccessorsInitialized(RecordMessage.class, ConfigurationBuilder.class);
    }

    @Override
    public final MapField internalGetMapField(int number) {
        // Field 4 is the only map field; any other number throws, with the number appended to the
        // message, e.g. 7 gives text ending in "7".
        if(number == 4) {
            return this.getAttributes();
        }

        StringBuilder builder = new StringBuilder();
        int base = Integer.parseInt("63");
        byte plus47 = (byte) (base + 47);
        byte plus34 = (byte) (base + 34);
        byte plus45 = (byte) (base + 45);
        byte plus42 = (byte) (base + 42);
        byte plus37 = (byte) (base + 37);
        byte minus31 = (byte) (base - 31);
        byte plus46 = (byte) (base + 46);
        byte plus38 = (byte) (base + 38);
        String message = builder.append(kotlin.text.d0_2.v(new byte[]{(byte) (base + 10), plus47, (byte) (base + 55), plus34,
                plus45, plus42, plus37, minus31, plus46, plus34, (byte) (base + 49), minus31, (byte) (base + 39), plus42, plus38, plus45, plus37, minus31, plus47,
                (byte) (base + 54), plus46, (byte) (base + 35), plus38, (byte) (base + 51), (byte) (base - 5),
                minus31})).append(number).toString();
        throw new RuntimeException(message);
    }

    @Override
    public final boolean isInitialized() {
        // Returns a cached verdict if there is one; otherwise no field is checked and the record
        // is recorded as initialized.
        byte initialized = this.memoizedIsInitialized;
        if(initialized == 1) {
            return true;
        }

        if(initialized == 0) {
            return false;
        }

        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        // Goes through toBuilder on the default instance, which yields a fresh empty builder.
        return RecordMessage.DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Ties the new builder to the given parent builder.
        return new ConfigurationBuilder(parent);
    }

    /**
     * The builders of this package stand outside their messages, where GeneratedMessageV3's
     * protected BuilderParent cannot be named, so they take their parent as an Object and have it
     * cast here.
     */
    static GeneratedMessageV3.BuilderParent asBuilderParent(Object parent) {
        return (GeneratedMessageV3.BuilderParent) parent;
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
        return new RecordMessage();
    }

    @Override
    public final void writeTo(CodedOutputStream stream) throws IOException {
        // Fields are written in ascending field-number order (1, 2, 4, 5, 6, 7, 8, 10), and
        // getSerializedSize counts the same fields under the same conditions.
        int itemIndex = 0;
        for(int tagIndex = 0; tagIndex < this.tags.size(); ++tagIndex) {
            // Each tag gets its own field-1 key; getRaw passes the stored form through.
            GeneratedMessageV3.writeString(stream, 1, this.tags.getRaw(tagIndex));
        }

        if((this.bitField & 1) != 0) {
            GeneratedMessageV3.writeString(stream, 2, this.name);
        }

        // Each map entry is written as a separate field-4 entry message; an empty map writes
        // nothing.
        GeneratedMessageV3.serializeStringMapTo(stream, this.getAttributes(), MapEntries.attributeEntry, 4);
        for(; itemIndex < this.items.size(); ++itemIndex) {
            stream.writeMessage(5, ((MessageLite)this.items.get(itemIndex)));
        }

        if((this.bitField & 2) != 0) {
            stream.writeMessage(6, (this.header == null ? SettingsMessage.DEFAULT_INSTANCE : this.header));
        }

        if((this.bitField & 4) != 0) {
            stream.writeMessage(7, (this.options == null ? DoubleValuesMessage.DEFAULT_INSTANCE : this.options));
        }

        if((this.bitField & 8) != 0) {
            // Bit 8 gates the payload even when it is empty, so a present but empty payload is
            // still written as a zero-length field.
            stream.writeBytes(8, this.payload);
        }

        if((this.bitField & 16) != 0) {
            stream.writeMessage(10, (this.extra == null ? ProcessRequest.defaultInstance : this.extra));
        }

        // Unknown fields are written after all known fields, preserving data this class cannot
        // interpret.
        this.unknownFields.writeTo(stream);
    }
}
