/*
 * Defines an immutable protocol-buffer message that holds up to seventeen nested FaceItem values
 * under field numbers 1 to 17, together with a builder that assembles it. Bytes enter through the
 * static parseFrom overloads, which all go through PARSER. PARSER creates a FaceRecordBuilder,
 * fills it through the builder's tag loop in I, and returns buildPartial. buildPartial copies
 * every field whose builder bit is set into a new message through the static setItemN helpers, and
 * it translates the builder bits for items 5 to 17 into the message's own presence bits. The
 * finished message serializes, sizes, compares and hashes by walking its fields in field-number
 * order, and it caches its size and hash per instance.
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
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Presence follows two rules. Items 1 to 4 count as set when their field is non-null. Items 5 to
 * 17 count as set when their bit in bitField0_ is set. hasItemN, writeTo, getSerializedSize,
 * equals and hashCode all follow this split, so a new field must follow one rule consistently in
 * every one of them.
 */
public final class FaceRecord extends GeneratedMessageV3 implements
        ResultOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Private, and in this class called only from buildPartial. The item fields and presence bits
     * are filled in afterwards by buildPartial0 through the static setters, not by this
     * constructor.
     */
    private FaceRecord(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Leaves every item field null and bitField0_ at zero, so every hasItemN is false.
     * DEFAULT_INSTANCE and newInstance are both built this way.
     */
    private FaceRecord() {
    }

    /**
     * Returns one shared empty instance. Its identity matters, because toBuilder and the builder's
     * mergeFrom compare against it with == to take their shortcuts.
     */
    public static FaceRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // hashCode seeds every record's hash with this descriptor's hash, so the descriptor is
        // part of a record's hash identity.
        return ProtoDescriptors5.thirdDescriptor;
    }

    public static FaceRecord parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        // The in-memory overloads hand the whole input to PARSER in one call. Malformed bytes
        // surface as InvalidProtocolBufferException, and the exception carries whatever part of
        // the record was read before the failure.
        return PARSER.parseFrom(data);
    }

    public static FaceRecord parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed through to the builder's parse loop, which rejects a null
        // registry with NullPointerException before reading any tag.
        return PARSER.h(data, extensionRegistry);
    }

    public static FaceRecord parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.a(data);
    }

    public static FaceRecord parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.c(data, extensionRegistry);
    }

    public static FaceRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static FaceRecord parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.d(data, extensionRegistry);
    }

    public static FaceRecord parseFrom(InputStream input)
            throws IOException {
        // The stream overloads go through GeneratedMessageV3.parseWithIOException, so a plain I/O
        // failure of the stream reaches the caller as IOException.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static FaceRecord parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static FaceRecord parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads one length-prefixed record, so several records written back to back on one stream
        // can be read one call at a time.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static FaceRecord parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static FaceRecord parseFrom(CodedInputStream input)
            throws IOException {
        // Reads from an already open coded stream, starting at its current position.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static FaceRecord parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static FaceRecordBuilder newBuilder() {
        // toBuilder on DEFAULT_INSTANCE takes its identity branch, so this always yields a fresh,
        // empty builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static FaceRecordBuilder newBuilder(FaceRecord prototype) {
        // Starts from an empty builder and merges the prototype in, so only the prototype's
        // present fields and its unknown fields are carried over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    public static Parser<FaceRecord> parser() {
        return PARSER;
    }

    /**
     * Replaces the whole presence word of the given record; it does not OR into it. buildPartial0
     * therefore reads the old value with getBitField0 and ORs its own bits in before calling this.
     */
    public static void setBitField0(FaceRecord faceRecord, int value) {
        faceRecord.bitField0_ = value;
    }

    public static int getBitField0(FaceRecord faceRecord) {
        return faceRecord.bitField0_;
    }

    /**
     * For items 1 to 4 the stored reference is itself the presence marker, so passing a non-null
     * value here makes hasItem1 true with no bit involved.
     */
    public static void setItem1(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item1_ = item;
    }

    public static void setItem2(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item2_ = item;
    }

    public static void setItem3(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item3_ = item;
    }

    public static void setItem4(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item4_ = item;
    }

    /**
     * From item 5 on, storing a value does not make the item present. hasItem5 reads bit 0x1 of
     * bitField0_, which has to be set separately through setBitField0.
     */
    public static void setItem5(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item5_ = item;
    }

    public static void setItem6(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item6_ = item;
    }

    public static void setItem7(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item7_ = item;
    }

    public static void setItem8(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item8_ = item;
    }

    public static void setItem9(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item9_ = item;
    }

    public static void setItem10(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item10_ = item;
    }

    public static void setItem11(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item11_ = item;
    }

    public static void setItem12(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item12_ = item;
    }

    public static void setItem13(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item13_ = item;
    }

    public static void setItem14(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item14_ = item;
    }

    public static void setItem15(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item15_ = item;
    }

    public static void setItem16(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item16_ = item;
    }

    public static void setItem17(FaceRecord faceRecord, FaceItem item) {
        faceRecord.item17_ = item;
    }

    /**
     * Both builder constructors read this flag through maybeForceBuilderInitialization to decide
     * whether all seventeen field builders are created up front.
     */
    public static boolean alwaysUseFieldBuilders() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    @Override
    public FaceRecord getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public FaceRecordBuilder newBuilderForType() {
        // Ignores the contents of this record. Use toBuilder to get a builder that starts from
        // this record's values.
        return newBuilder();
    }

    /**
     * Each field number reappears in the builder's parse loop as the tag number times 8 plus wire
     * type 2. Field 1 therefore becomes tag 10, and field 17 becomes 17 × 8 + 2 = 138.
     */
    public static final int ITEM1_FIELD_NUMBER = 1;

    /**
     * Null means item 1 is absent; there is no separate bit for it.
     */
    private FaceItem item1_;

    public boolean hasItem1() {
        return item1_ != null;
    }

    /**
     * Never returns null. An absent item 1 reads as FaceItem's default instance, so use hasItem1
     * to tell absent from empty.
     */
    public FaceItem getItem1() {
        return item1_ == null ? FaceItem.getDefaultInstance() : item1_;
    }

    /**
     * Returns the same object as getItem1, typed as the read-only view.
     */
    public FaceItemOrBuilder getItem1OrBuilder() {
        return item1_ == null ? FaceItem.getDefaultInstance() : item1_;
    }

    public static final int ITEM2_FIELD_NUMBER = 2;

    private FaceItem item2_;

    public boolean hasItem2() {
        return item2_ != null;
    }

    public FaceItem getItem2() {
        return item2_ == null ? FaceItem.getDefaultInstance() : item2_;
    }

    public FaceItemOrBuilder getItem2OrBuilder() {
        return item2_ == null ? FaceItem.getDefaultInstance() : item2_;
    }

    public static final int ITEM3_FIELD_NUMBER = 3;

    private FaceItem item3_;

    public boolean hasItem3() {
        return item3_ != null;
    }

    public FaceItem getItem3() {
        return item3_ == null ? FaceItem.getDefaultInstance() : item3_;
    }

    public FaceItemOrBuilder getItem3OrBuilder() {
        return item3_ == null ? FaceItem.getDefaultInstance() : item3_;
    }

    public static final int ITEM4_FIELD_NUMBER = 4;

    private FaceItem item4_;

    public boolean hasItem4() {
        return item4_ != null;
    }

    public FaceItem getItem4() {
        return item4_ == null ? FaceItem.getDefaultInstance() : item4_;
    }

    public FaceItemOrBuilder getItem4OrBuilder() {
        return item4_ == null ? FaceItem.getDefaultInstance() : item4_;
    }

    public static final int ITEM5_FIELD_NUMBER = 5;

    /**
     * For items 5 to 17 the stored reference does not decide presence; only the bit checked in
     * hasItem5 does.
     */
    private FaceItem item5_;

    /**
     * Message bit 0x1 stands for item 5. buildPartial0 sets it when builder bit 0x10 was set.
     */
    public boolean hasItem5() {
        return ((bitField0_ & 0x00000001) != 0);
    }

    public FaceItem getItem5() {
        return item5_ == null ? FaceItem.getDefaultInstance() : item5_;
    }

    public FaceItemOrBuilder getItem5OrBuilder() {
        return item5_ == null ? FaceItem.getDefaultInstance() : item5_;
    }

    public static final int ITEM6_FIELD_NUMBER = 6;

    private FaceItem item6_;

    /**
     * Message bit 0x2 marks item 6, translated from builder bit 0x20.
     */
    public boolean hasItem6() {
        return ((bitField0_ & 0x00000002) != 0);
    }

    public FaceItem getItem6() {
        return item6_ == null ? FaceItem.getDefaultInstance() : item6_;
    }

    public FaceItemOrBuilder getItem6OrBuilder() {
        return item6_ == null ? FaceItem.getDefaultInstance() : item6_;
    }

    public static final int ITEM7_FIELD_NUMBER = 7;

    private FaceItem item7_;

    /**
     * Message bit 0x4 marks item 7, translated from builder bit 0x40.
     */
    public boolean hasItem7() {
        return ((bitField0_ & 0x00000004) != 0);
    }

    public FaceItem getItem7() {
        return item7_ == null ? FaceItem.getDefaultInstance() : item7_;
    }

    public FaceItemOrBuilder getItem7OrBuilder() {
        return item7_ == null ? FaceItem.getDefaultInstance() : item7_;
    }

    public static final int ITEM8_FIELD_NUMBER = 8;

    private FaceItem item8_;

    /**
     * Message bit 0x8 marks item 8, translated from builder bit 0x80.
     */
    public boolean hasItem8() {
        return ((bitField0_ & 0x00000008) != 0);
    }

    public FaceItem getItem8() {
        return item8_ == null ? FaceItem.getDefaultInstance() : item8_;
    }

    public FaceItemOrBuilder getItem8OrBuilder() {
        return item8_ == null ? FaceItem.getDefaultInstance() : item8_;
    }

    public static final int ITEM9_FIELD_NUMBER = 9;

    private FaceItem item9_;

    /**
     * Message bit 0x10 marks item 9, translated from builder bit 0x100.
     */
    public boolean hasItem9() {
        return ((bitField0_ & 0x00000010) != 0);
    }

    public FaceItem getItem9() {
        return item9_ == null ? FaceItem.getDefaultInstance() : item9_;
    }

    public FaceItemOrBuilder getItem9OrBuilder() {
        return item9_ == null ? FaceItem.getDefaultInstance() : item9_;
    }

    public static final int ITEM10_FIELD_NUMBER = 10;

    private FaceItem item10_;

    /**
     * Message bit 0x20 marks item 10, translated from builder bit 0x200.
     */
    public boolean hasItem10() {
        return ((bitField0_ & 0x00000020) != 0);
    }

    public FaceItem getItem10() {
        return item10_ == null ? FaceItem.getDefaultInstance() : item10_;
    }

    public FaceItemOrBuilder getItem10OrBuilder() {
        return item10_ == null ? FaceItem.getDefaultInstance() : item10_;
    }

    public static final int ITEM11_FIELD_NUMBER = 11;

    private FaceItem item11_;

    /**
     * Message bit 0x40 marks item 11, translated from builder bit 0x400.
     */
    public boolean hasItem11() {
        return ((bitField0_ & 0x00000040) != 0);
    }

    public FaceItem getItem11() {
        return item11_ == null ? FaceItem.getDefaultInstance() : item11_;
    }

    public FaceItemOrBuilder getItem11OrBuilder() {
        return item11_ == null ? FaceItem.getDefaultInstance() : item11_;
    }

    public static final int ITEM12_FIELD_NUMBER = 12;

    private FaceItem item12_;

    /**
     * Message bit 0x80 marks item 12, translated from builder bit 0x800.
     */
    public boolean hasItem12() {
        return ((bitField0_ & 0x00000080) != 0);
    }

    public FaceItem getItem12() {
        return item12_ == null ? FaceItem.getDefaultInstance() : item12_;
    }

    public FaceItemOrBuilder getItem12OrBuilder() {
        return item12_ == null ? FaceItem.getDefaultInstance() : item12_;
    }

    public static final int ITEM13_FIELD_NUMBER = 13;

    private FaceItem item13_;

    /**
     * Message bit 0x100 marks item 13, translated from builder bit 0x1000.
     */
    public boolean hasItem13() {
        return ((bitField0_ & 0x00000100) != 0);
    }

    public FaceItem getItem13() {
        return item13_ == null ? FaceItem.getDefaultInstance() : item13_;
    }

    public FaceItemOrBuilder getItem13OrBuilder() {
        return item13_ == null ? FaceItem.getDefaultInstance() : item13_;
    }

    public static final int ITEM14_FIELD_NUMBER = 14;

    private FaceItem item14_;

    /**
     * Message bit 0x200 marks item 14, translated from builder bit 0x2000.
     */
    public boolean hasItem14() {
        return ((bitField0_ & 0x00000200) != 0);
    }

    public FaceItem getItem14() {
        return item14_ == null ? FaceItem.getDefaultInstance() : item14_;
    }

    public FaceItemOrBuilder getItem14OrBuilder() {
        return item14_ == null ? FaceItem.getDefaultInstance() : item14_;
    }

    public static final int ITEM15_FIELD_NUMBER = 15;

    private FaceItem item15_;

    /**
     * Message bit 0x400 marks item 15, translated from builder bit 0x4000.
     */
    public boolean hasItem15() {
        return ((bitField0_ & 0x00000400) != 0);
    }

    public FaceItem getItem15() {
        return item15_ == null ? FaceItem.getDefaultInstance() : item15_;
    }

    public FaceItemOrBuilder getItem15OrBuilder() {
        return item15_ == null ? FaceItem.getDefaultInstance() : item15_;
    }

    public static final int ITEM16_FIELD_NUMBER = 16;

    private FaceItem item16_;

    /**
     * Message bit 0x800 marks item 16, translated from builder bit 0x8000.
     */
    public boolean hasItem16() {
        return ((bitField0_ & 0x00000800) != 0);
    }

    public FaceItem getItem16() {
        return item16_ == null ? FaceItem.getDefaultInstance() : item16_;
    }

    public FaceItemOrBuilder getItem16OrBuilder() {
        return item16_ == null ? FaceItem.getDefaultInstance() : item16_;
    }

    public static final int ITEM17_FIELD_NUMBER = 17;

    private FaceItem item17_;

    /**
     * Message bit 0x1000 marks item 17, the highest message bit, translated from builder bit
     * 0x10000.
     */
    public boolean hasItem17() {
        return ((bitField0_ & 0x00001000) != 0);
    }

    public FaceItem getItem17() {
        return item17_ == null ? FaceItem.getDefaultInstance() : item17_;
    }

    public FaceItemOrBuilder getItem17OrBuilder() {
        return item17_ == null ? FaceItem.getDefaultInstance() : item17_;
    }

    /**
     * Caches its answer in memoizedInitialized_. The value -1 means unknown, 1 means yes and 0
     * means no. No field here is checked, so the first call stores 1 and returns true, and later
     * calls return at the first test.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedInitialized_;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedInitialized_ = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Fields are emitted in ascending field-number order. Items 1 to 4 are written whenever
        // their reference is non-null, matching hasItem1 to hasItem4.
        if (item1_ != null) {
            output.J0(1, getItem1());
        }
        if (item2_ != null) {
            output.J0(2, getItem2());
        }
        if (item3_ != null) {
            output.J0(3, getItem3());
        }
        if (item4_ != null) {
            output.J0(4, getItem4());
        }
        // From item 5 on, a field is written only when its message bit is set, even if its
        // reference is non-null.
        if (((bitField0_ & 0x00000001) != 0)) {
            output.J0(5, getItem5());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.J0(6, getItem6());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            output.J0(7, getItem7());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.J0(8, getItem8());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.J0(9, getItem9());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.J0(10, getItem10());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            output.J0(11, getItem11());
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            output.J0(12, getItem12());
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            output.J0(13, getItem13());
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            output.J0(14, getItem14());
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            output.J0(15, getItem15());
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            output.J0(16, getItem16());
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            output.J0(17, getItem17());
        }
        // Unknown fields kept from parsing are written last, so bytes this class does not
        // recognise survive a parse-and-write round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size that has not been computed yet. Any other value is returned at once,
        // which is valid only because a built record never changes.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Every branch below uses exactly the same condition as the matching branch in writeTo, so
        // the computed size equals the number of bytes written. Change both methods together.
        size = 0;
        if (item1_ != null) {
            size += CodedOutputStream
                    .G(1, getItem1());
        }
        if (item2_ != null) {
            size += CodedOutputStream
                    .G(2, getItem2());
        }
        if (item3_ != null) {
            size += CodedOutputStream
                    .G(3, getItem3());
        }
        if (item4_ != null) {
            size += CodedOutputStream
                    .G(4, getItem4());
        }
        if (((bitField0_ & 0x00000001) != 0)) {
            size += CodedOutputStream
                    .G(5, getItem5());
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream
                    .G(6, getItem6());
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            size += CodedOutputStream
                    .G(7, getItem7());
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream
                    .G(8, getItem8());
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += CodedOutputStream
                    .G(9, getItem9());
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream
                    .G(10, getItem10());
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream
                    .G(11, getItem11());
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            size += CodedOutputStream
                    .G(12, getItem12());
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += CodedOutputStream
                    .G(13, getItem13());
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            size += CodedOutputStream
                    .G(14, getItem14());
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            size += CodedOutputStream
                    .G(15, getItem15());
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            size += CodedOutputStream
                    .G(16, getItem16());
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            size += CodedOutputStream
                    .G(17, getItem17());
        }
        // Unknown fields count toward the size, just as writeTo writes them.
        size += getUnknownFields().getSerializedSize();
        // Caching assumes the fields never change after the record is built. The static setters
        // write the fields directly and do not reset this value.
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        // Identity shortcut; the same record is always equal to itself without comparing fields.
        if (obj == this) {
            return true;
        }
        // A non-FaceRecord argument is left to the inherited equals instead of answering false
        // here.
        if (!(obj instanceof FaceRecord)) {
            return super.equals(obj);
        }
        FaceRecord other = (FaceRecord) obj;

        // Presence must match before values are compared. A record whose item 1 is set to
        // FaceItem's default instance is therefore not equal to one without item 1, even though
        // getItem1 returns equal values for both.
        if (hasItem1() != other.hasItem1()) return false;
        if (hasItem1()) {
            if (!getItem1()
                    .equals(other.getItem1())) return false;
        }
        if (hasItem2() != other.hasItem2()) return false;
        if (hasItem2()) {
            if (!getItem2()
                    .equals(other.getItem2())) return false;
        }
        if (hasItem3() != other.hasItem3()) return false;
        if (hasItem3()) {
            if (!getItem3()
                    .equals(other.getItem3())) return false;
        }
        if (hasItem4() != other.hasItem4()) return false;
        if (hasItem4()) {
            if (!getItem4()
                    .equals(other.getItem4())) return false;
        }
        // From item 5 on, presence compares bits rather than references, so two records with equal
        // item5_ values but different bit 0x1 are unequal.
        if (hasItem5() != other.hasItem5()) return false;
        if (hasItem5()) {
            if (!getItem5()
                    .equals(other.getItem5())) return false;
        }
        if (hasItem6() != other.hasItem6()) return false;
        if (hasItem6()) {
            if (!getItem6()
                    .equals(other.getItem6())) return false;
        }
        if (hasItem7() != other.hasItem7()) return false;
        if (hasItem7()) {
            if (!getItem7()
                    .equals(other.getItem7())) return false;
        }
        if (hasItem8() != other.hasItem8()) return false;
        if (hasItem8()) {
            if (!getItem8()
                    .equals(other.getItem8())) return false;
        }
        if (hasItem9() != other.hasItem9()) return false;
        if (hasItem9()) {
            if (!getItem9()
                    .equals(other.getItem9())) return false;
        }
        if (hasItem10() != other.hasItem10()) return false;
        if (hasItem10()) {
            if (!getItem10()
                    .equals(other.getItem10())) return false;
        }
        if (hasItem11() != other.hasItem11()) return false;
        if (hasItem11()) {
            if (!getItem11()
                    .equals(other.getItem11())) return false;
        }
        if (hasItem12() != other.hasItem12()) return false;
        if (hasItem12()) {
            if (!getItem12()
                    .equals(other.getItem12())) return false;
        }
        if (hasItem13() != other.hasItem13()) return false;
        if (hasItem13()) {
            if (!getItem13()
                    .equals(other.getItem13())) return false;
        }
        if (hasItem14() != other.hasItem14()) return false;
        if (hasItem14()) {
            if (!getItem14()
                    .equals(other.getItem14())) return false;
        }
        if (hasItem15() != other.hasItem15()) return false;
        if (hasItem15()) {
            if (!getItem15()
                    .equals(other.getItem15())) return false;
        }
        if (hasItem16() != other.hasItem16()) return false;
        if (hasItem16()) {
            if (!getItem16()
                    .equals(other.getItem16())) return false;
        }
        if (hasItem17() != other.hasItem17()) return false;
        if (hasItem17()) {
            if (!getItem17()
                    .equals(other.getItem17())) return false;
        }
        // Unknown fields also take part, so two records with equal items but different
        // unrecognised bytes are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero means not yet computed. A record whose hash really comes out as 0 is recomputed on
        // every call, but it gives the same value each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // The descriptor's hash plus 779 is the starting value that every present field is mixed
        // into.
        int hash = getDescriptor().hashCode() + 779;
        if (hasItem1()) {
            // Each present field mixes its field number, then its value's hash, into the running
            // value through HashUtil.combine with 37 and 53. Absent fields are skipped, which
            // keeps the hash consistent with equals.
            hash = HashUtil.combine(hash, 37, 1, 53) + getItem1().hashCode();
        }
        if (hasItem2()) {
            hash = HashUtil.combine(hash, 37, 2, 53) + getItem2().hashCode();
        }
        if (hasItem3()) {
            hash = HashUtil.combine(hash, 37, 3, 53) + getItem3().hashCode();
        }
        if (hasItem4()) {
            hash = HashUtil.combine(hash, 37, 4, 53) + getItem4().hashCode();
        }
        if (hasItem5()) {
            hash = HashUtil.combine(hash, 37, 5, 53) + getItem5().hashCode();
        }
        if (hasItem6()) {
            hash = HashUtil.combine(hash, 37, 6, 53) + getItem6().hashCode();
        }
        if (hasItem7()) {
            hash = HashUtil.combine(hash, 37, 7, 53) + getItem7().hashCode();
        }
        if (hasItem8()) {
            hash = HashUtil.combine(hash, 37, 8, 53) + getItem8().hashCode();
        }
        if (hasItem9()) {
            hash = HashUtil.combine(hash, 37, 9, 53) + getItem9().hashCode();
        }
        if (hasItem10()) {
            hash = HashUtil.combine(hash, 37, 10, 53) + getItem10().hashCode();
        }
        if (hasItem11()) {
            hash = HashUtil.combine(hash, 37, 11, 53) + getItem11().hashCode();
        }
        if (hasItem12()) {
            hash = HashUtil.combine(hash, 37, 12, 53) + getItem12().hashCode();
        }
        if (hasItem13()) {
            hash = HashUtil.combine(hash, 37, 13, 53) + getItem13().hashCode();
        }
        if (hasItem14()) {
            hash = HashUtil.combine(hash, 37, 14, 53) + getItem14().hashCode();
        }
        if (hasItem15()) {
            hash = HashUtil.combine(hash, 37, 15, 53) + getItem15().hashCode();
        }
        if (hasItem16()) {
            hash = HashUtil.combine(hash, 37, 16, 53) + getItem16().hashCode();
        }
        if (hasItem17()) {
            hash = HashUtil.combine(hash, 37, 17, 53) + getItem17().hashCode();
        }
        // Unknown fields are mixed in last with multiplier 29, matching their part in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection-based access to the fields goes through this table from ProtoDescriptors5.
        // The builder's S returns an entry of the same table.
        return ProtoDescriptors5.thirdAccessorTable
                .d(
                        FaceRecord.class, FaceRecordBuilder.class);
    }

    @Override
    public FaceRecordBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Creates a builder attached to a parent builder. The record's own contents are not
        // copied.
        FaceRecordBuilder builder = new FaceRecordBuilder(parent);
        return builder;
    }

    @Override
    public FaceRecordBuilder toBuilder() {
        // The default instance skips the merge because it has nothing to copy. Any other record is
        // copied field by field through the builder's mergeFrom.
        return this == DEFAULT_INSTANCE
                ? new FaceRecordBuilder() : new FaceRecordBuilder().mergeFrom(this);
    }

    @Override
    public Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Returns a new empty record with every item absent.
        return new FaceRecord();
    }

    @Override
    public Parser<FaceRecord> getParserForType() {
        return PARSER;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds unrecognised fields kept from parsing; writeTo, getSerializedSize, equals and
        // hashCode all include them.
        return unknownFields;
    }

    /**
     * Both constants are set in the static block below. DEFAULT_INSTANCE is assigned before
     * PARSER, so a parse, which goes through newBuilder and DEFAULT_INSTANCE, always finds it
     * present.
     */
    private static final FaceRecord DEFAULT_INSTANCE;
    private static final Parser<FaceRecord> PARSER;

    static {
        DEFAULT_INSTANCE = new FaceRecord();
        PARSER = new AbstractParser<FaceRecord>() {
            @Override
            public FaceRecord i(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // A new builder per call keeps parses independent, so PARSER holds no state
                // between calls.
                FaceRecordBuilder builder =
                        FaceRecord.newBuilder();
                try {
                    // The builder's tag loop reads fields until tag 0 or an unhandled tag stops
                    // it.
                    builder.I(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled record is attached to the exception, so a caller can
                    // inspect the fields read before the failure.
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // A missing-field failure is converted into the same
                    // InvalidProtocolBufferException type, again carrying the partial record.
                    throw e.asInvalidProtocolBufferException()
                            .setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Any other I/O failure is wrapped as well, so callers of this parser handle a
                    // single exception type.
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                // Uses buildPartial rather than build, so a successful parse performs no
                // initialization check.
                return builder.buildPartial();
            }
        };
    }

    /**
     * Only items 5 to 17 have bits here, as 0x1 to 0x1000 in field order. Items 1 to 4 rely on
     * null tests instead.
     */
    private int bitField0_;
    /**
     * Starts at -1 so that the first isInitialized call evaluates and caches its answer.
     */
    private byte memoizedInitialized_ = -1;

    /**
     * Each item is held either in its plain itemN_ field or, once created, in its
     * SingleFieldBuilderV3. Creating the field builder nulls the plain field, so getItemN knows
     * which one to read. Unlike the message, the builder gives every item a presence bit.
     */
    public static final class FaceRecordBuilder extends GeneratedMessageV3.Builder<FaceRecordBuilder> implements
            ResultOrBuilder {

        /**
         * Item N uses bit 1 << (N - 1): item 1 is 0x1, item 5 is 0x10 and item 17 is 0x10000.
         * buildPartial0 later shifts the bits for items 5 to 17 down by four places into the
         * message's presence word.
         */
        public int bitField0_;
        /**
         * Holds item 1 only until item1Builder_ is created; after that it stays null.
         */
        public FaceItem item1_;
        /**
         * Null until getItem1FieldBuilder runs, either on demand, while parsing, or up front when
         * alwaysUseFieldBuilders is true.
         */
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item1Builder_;

        /**
         * Reads from whichever storage is active. With no field builder, a null item1_ reads as
         * FaceItem's default instance, so this never returns null.
         */
        public FaceItem getItem1() {
            if (item1Builder_ == null) {
                return item1_ == null ? FaceItem.getDefaultInstance()
                        : item1_;
            } else {
                return item1Builder_.d();
            }
        }

        /**
         * Example: on an empty builder, bit 0x1 is clear, so value is stored directly as item1_.
         * On a second call, the bit is set and item1_ is non-default, so the value goes through
         * getItem1Builder instead, which creates the field builder and moves item1_ into it first.
         */
        public FaceRecordBuilder mergeItem1(FaceItem value) {
            if (item1Builder_ == null) {
                if (((bitField0_ & 0x00000001) != 0) &&
                        item1_ != null &&
                        item1_ != FaceItem.getDefaultInstance()) {
                    // Merges into the existing value instead of replacing it, so fields already
                    // present in item 1 and absent in value are kept.
                    getItem1Builder().mergeFrom(value);
                } else {
                    // Replaces the value when nothing real is stored yet: the bit is clear, item1_
                    // is null, or item1_ is the default instance.
                    item1_ = value;
                }
            } else {
                // Once the field builder exists, item1_ is null, so the value has to go to the
                // field builder.
                item1Builder_.e(value);
            }
            // The bit is set whichever path ran, so buildPartial0 will copy item 1 into the
            // result.
            bitField0_ |= 0x00000001;
            d0();
            return this;
        }

        /**
         * Sets the bit before handing out the nested builder, so item 1 counts as present even if
         * the caller never writes to it.
         */
        public FaceItem.FaceItemBuilder getItem1Builder() {
            bitField0_ |= 0x00000001;
            d0();
            return (FaceItem.FaceItemBuilder) getItem1FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem1FieldBuilder() {
            // Created only once. Later calls return the same field builder, so earlier edits made
            // through it are kept.
            if (item1Builder_ == null) {
                // Seeded with the current value from getItem1, which is the default instance when
                // nothing was stored.
                item1Builder_ = new SingleFieldBuilderV3<>(
                        getItem1(),
                        P(),
                        W());
                // Clearing item1_ leaves the field builder as the only holder of the value, and it
                // switches getItem1 to its field-builder branch.
                item1_ = null;
            }
            return item1Builder_;
        }

        public FaceItem item2_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item2Builder_;

        public FaceItem getItem2() {
            if (item2Builder_ == null) {
                return item2_ == null ? FaceItem.getDefaultInstance()
                        : item2_;
            } else {
                return item2Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem2(FaceItem value) {
            if (item2Builder_ == null) {
                // Item 2 uses builder bit 0x2, which is both the merge condition and the bit set
                // below. It has no message bit, because the message tracks item 2 by non-null
                // reference.
                if (((bitField0_ & 0x00000002) != 0) &&
                        item2_ != null &&
                        item2_ != FaceItem.getDefaultInstance()) {
                    getItem2Builder().mergeFrom(value);
                } else {
                    item2_ = value;
                }
            } else {
                item2Builder_.e(value);
            }
            bitField0_ |= 0x00000002;
            d0();
            return this;
        }

        /**
         * As for item 1, asking for the nested builder marks item 2 present even if it stays
         * empty.
         */
        public FaceItem.FaceItemBuilder getItem2Builder() {
            bitField0_ |= 0x00000002;
            d0();
            return (FaceItem.FaceItemBuilder) getItem2FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem2FieldBuilder() {
            if (item2Builder_ == null) {
                item2Builder_ = new SingleFieldBuilderV3<>(
                        getItem2(),
                        P(),
                        W());
                // From here on, item2_ stays null and the field builder holds item 2.
                item2_ = null;
            }
            return item2Builder_;
        }

        public FaceItem item3_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item3Builder_;

        public FaceItem getItem3() {
            if (item3Builder_ == null) {
                return item3_ == null ? FaceItem.getDefaultInstance()
                        : item3_;
            } else {
                return item3Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem3(FaceItem value) {
            if (item3Builder_ == null) {
                // Item 3 uses builder bit 0x4. Its presence in the built record comes from the
                // non-null reference that buildPartial0 stores.
                if (((bitField0_ & 0x00000004) != 0) &&
                        item3_ != null &&
                        item3_ != FaceItem.getDefaultInstance()) {
                    getItem3Builder().mergeFrom(value);
                } else {
                    item3_ = value;
                }
            } else {
                item3Builder_.e(value);
            }
            bitField0_ |= 0x00000004;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem3Builder() {
            bitField0_ |= 0x00000004;
            d0();
            return (FaceItem.FaceItemBuilder) getItem3FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem3FieldBuilder() {
            if (item3Builder_ == null) {
                item3Builder_ = new SingleFieldBuilderV3<>(
                        getItem3(),
                        P(),
                        W());
                item3_ = null;
            }
            return item3Builder_;
        }

        public FaceItem item4_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item4Builder_;

        public FaceItem getItem4() {
            if (item4Builder_ == null) {
                return item4_ == null ? FaceItem.getDefaultInstance()
                        : item4_;
            } else {
                return item4Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem4(FaceItem value) {
            if (item4Builder_ == null) {
                // Item 4 uses builder bit 0x8, the last bit that buildPartial0 does not translate
                // into a message bit.
                if (((bitField0_ & 0x00000008) != 0) &&
                        item4_ != null &&
                        item4_ != FaceItem.getDefaultInstance()) {
                    getItem4Builder().mergeFrom(value);
                } else {
                    item4_ = value;
                }
            } else {
                item4Builder_.e(value);
            }
            bitField0_ |= 0x00000008;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem4Builder() {
            bitField0_ |= 0x00000008;
            d0();
            return (FaceItem.FaceItemBuilder) getItem4FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem4FieldBuilder() {
            if (item4Builder_ == null) {
                item4Builder_ = new SingleFieldBuilderV3<>(
                        getItem4(),
                        P(),
                        W());
                item4_ = null;
            }
            return item4Builder_;
        }

        public FaceItem item5_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item5Builder_;

        public FaceItem getItem5() {
            if (item5Builder_ == null) {
                return item5_ == null ? FaceItem.getDefaultInstance()
                        : item5_;
            } else {
                return item5Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem5(FaceItem value) {
            if (item5Builder_ == null) {
                // Item 5 uses builder bit 0x10, the first bit that buildPartial0 translates, here
                // into message bit 0x1.
                if (((bitField0_ & 0x00000010) != 0) &&
                        item5_ != null &&
                        item5_ != FaceItem.getDefaultInstance()) {
                    getItem5Builder().mergeFrom(value);
                } else {
                    item5_ = value;
                }
            } else {
                item5Builder_.e(value);
            }
            bitField0_ |= 0x00000010;
            d0();
            return this;
        }

        /**
         * Marking item 5 present here is what later makes the built record report hasItem5,
         * through the translation of bit 0x10 to 0x1.
         */
        public FaceItem.FaceItemBuilder getItem5Builder() {
            bitField0_ |= 0x00000010;
            d0();
            return (FaceItem.FaceItemBuilder) getItem5FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem5FieldBuilder() {
            if (item5Builder_ == null) {
                item5Builder_ = new SingleFieldBuilderV3<>(
                        getItem5(),
                        P(),
                        W());
                item5_ = null;
            }
            return item5Builder_;
        }

        public FaceItem item6_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item6Builder_;

        public FaceItem getItem6() {
            if (item6Builder_ == null) {
                return item6_ == null ? FaceItem.getDefaultInstance()
                        : item6_;
            } else {
                return item6Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem6(FaceItem value) {
            if (item6Builder_ == null) {
                // Item 6 uses builder bit 0x20, which becomes message bit 0x2.
                if (((bitField0_ & 0x00000020) != 0) &&
                        item6_ != null &&
                        item6_ != FaceItem.getDefaultInstance()) {
                    getItem6Builder().mergeFrom(value);
                } else {
                    item6_ = value;
                }
            } else {
                item6Builder_.e(value);
            }
            bitField0_ |= 0x00000020;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem6Builder() {
            bitField0_ |= 0x00000020;
            d0();
            return (FaceItem.FaceItemBuilder) getItem6FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem6FieldBuilder() {
            if (item6Builder_ == null) {
                item6Builder_ = new SingleFieldBuilderV3<>(
                        getItem6(),
                        P(),
                        W());
                item6_ = null;
            }
            return item6Builder_;
        }

        public FaceItem item7_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item7Builder_;

        public FaceItem getItem7() {
            if (item7Builder_ == null) {
                return item7_ == null ? FaceItem.getDefaultInstance()
                        : item7_;
            } else {
                return item7Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem7(FaceItem value) {
            if (item7Builder_ == null) {
                // Item 7 uses builder bit 0x40, which becomes message bit 0x4.
                if (((bitField0_ & 0x00000040) != 0) &&
                        item7_ != null &&
                        item7_ != FaceItem.getDefaultInstance()) {
                    getItem7Builder().mergeFrom(value);
                } else {
                    item7_ = value;
                }
            } else {
                item7Builder_.e(value);
            }
            bitField0_ |= 0x00000040;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem7Builder() {
            bitField0_ |= 0x00000040;
            d0();
            return (FaceItem.FaceItemBuilder) getItem7FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem7FieldBuilder() {
            if (item7Builder_ == null) {
                item7Builder_ = new SingleFieldBuilderV3<>(
                        getItem7(),
                        P(),
                        W());
                item7_ = null;
            }
            return item7Builder_;
        }

        public FaceItem item8_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item8Builder_;

        public FaceItem getItem8() {
            if (item8Builder_ == null) {
                return item8_ == null ? FaceItem.getDefaultInstance()
                        : item8_;
            } else {
                return item8Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem8(FaceItem value) {
            if (item8Builder_ == null) {
                // Item 8 uses builder bit 0x80, which becomes message bit 0x8.
                if (((bitField0_ & 0x00000080) != 0) &&
                        item8_ != null &&
                        item8_ != FaceItem.getDefaultInstance()) {
                    getItem8Builder().mergeFrom(value);
                } else {
                    item8_ = value;
                }
            } else {
                item8Builder_.e(value);
            }
            bitField0_ |= 0x00000080;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem8Builder() {
            bitField0_ |= 0x00000080;
            d0();
            return (FaceItem.FaceItemBuilder) getItem8FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem8FieldBuilder() {
            if (item8Builder_ == null) {
                item8Builder_ = new SingleFieldBuilderV3<>(
                        getItem8(),
                        P(),
                        W());
                item8_ = null;
            }
            return item8Builder_;
        }

        public FaceItem item9_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item9Builder_;

        public FaceItem getItem9() {
            if (item9Builder_ == null) {
                return item9_ == null ? FaceItem.getDefaultInstance()
                        : item9_;
            } else {
                return item9Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem9(FaceItem value) {
            if (item9Builder_ == null) {
                // Item 9 uses builder bit 0x100, which becomes message bit 0x10.
                if (((bitField0_ & 0x00000100) != 0) &&
                        item9_ != null &&
                        item9_ != FaceItem.getDefaultInstance()) {
                    getItem9Builder().mergeFrom(value);
                } else {
                    item9_ = value;
                }
            } else {
                item9Builder_.e(value);
            }
            bitField0_ |= 0x00000100;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem9Builder() {
            bitField0_ |= 0x00000100;
            d0();
            return (FaceItem.FaceItemBuilder) getItem9FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem9FieldBuilder() {
            if (item9Builder_ == null) {
                item9Builder_ = new SingleFieldBuilderV3<>(
                        getItem9(),
                        P(),
                        W());
                item9_ = null;
            }
            return item9Builder_;
        }

        public FaceItem item10_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item10Builder_;

        public FaceItem getItem10() {
            if (item10Builder_ == null) {
                return item10_ == null ? FaceItem.getDefaultInstance()
                        : item10_;
            } else {
                return item10Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem10(FaceItem value) {
            if (item10Builder_ == null) {
                // Item 10 uses builder bit 0x200, which becomes message bit 0x20.
                if (((bitField0_ & 0x00000200) != 0) &&
                        item10_ != null &&
                        item10_ != FaceItem.getDefaultInstance()) {
                    getItem10Builder().mergeFrom(value);
                } else {
                    item10_ = value;
                }
            } else {
                item10Builder_.e(value);
            }
            bitField0_ |= 0x00000200;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem10Builder() {
            bitField0_ |= 0x00000200;
            d0();
            return (FaceItem.FaceItemBuilder) getItem10FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem10FieldBuilder() {
            if (item10Builder_ == null) {
                item10Builder_ = new SingleFieldBuilderV3<>(
                        getItem10(),
                        P(),
                        W());
                item10_ = null;
            }
            return item10Builder_;
        }

        public FaceItem item11_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item11Builder_;

        public FaceItem getItem11() {
            if (item11Builder_ == null) {
                return item11_ == null ? FaceItem.getDefaultInstance()
                        : item11_;
            } else {
                return item11Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem11(FaceItem value) {
            if (item11Builder_ == null) {
                // Item 11 uses builder bit 0x400, which becomes message bit 0x40.
                if (((bitField0_ & 0x00000400) != 0) &&
                        item11_ != null &&
                        item11_ != FaceItem.getDefaultInstance()) {
                    getItem11Builder().mergeFrom(value);
                } else {
                    item11_ = value;
                }
            } else {
                item11Builder_.e(value);
            }
            bitField0_ |= 0x00000400;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem11Builder() {
            bitField0_ |= 0x00000400;
            d0();
            return (FaceItem.FaceItemBuilder) getItem11FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem11FieldBuilder() {
            if (item11Builder_ == null) {
                item11Builder_ = new SingleFieldBuilderV3<>(
                        getItem11(),
                        P(),
                        W());
                item11_ = null;
            }
            return item11Builder_;
        }

        public FaceItem item12_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item12Builder_;

        public FaceItem getItem12() {
            if (item12Builder_ == null) {
                return item12_ == null ? FaceItem.getDefaultInstance()
                        : item12_;
            } else {
                return item12Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem12(FaceItem value) {
            if (item12Builder_ == null) {
                // Item 12 uses builder bit 0x800, which becomes message bit 0x80.
                if (((bitField0_ & 0x00000800) != 0) &&
                        item12_ != null &&
                        item12_ != FaceItem.getDefaultInstance()) {
                    getItem12Builder().mergeFrom(value);
                } else {
                    item12_ = value;
                }
            } else {
                item12Builder_.e(value);
            }
            bitField0_ |= 0x00000800;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem12Builder() {
            bitField0_ |= 0x00000800;
            d0();
            return (FaceItem.FaceItemBuilder) getItem12FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem12FieldBuilder() {
            if (item12Builder_ == null) {
                item12Builder_ = new SingleFieldBuilderV3<>(
                        getItem12(),
                        P(),
                        W());
                item12_ = null;
            }
            return item12Builder_;
        }

        public FaceItem item13_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item13Builder_;

        public FaceItem getItem13() {
            if (item13Builder_ == null) {
                return item13_ == null ? FaceItem.getDefaultInstance()
                        : item13_;
            } else {
                return item13Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem13(FaceItem value) {
            if (item13Builder_ == null) {
                // Item 13 uses builder bit 0x1000, which becomes message bit 0x100.
                if (((bitField0_ & 0x00001000) != 0) &&
                        item13_ != null &&
                        item13_ != FaceItem.getDefaultInstance()) {
                    getItem13Builder().mergeFrom(value);
                } else {
                    item13_ = value;
                }
            } else {
                item13Builder_.e(value);
            }
            bitField0_ |= 0x00001000;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem13Builder() {
            bitField0_ |= 0x00001000;
            d0();
            return (FaceItem.FaceItemBuilder) getItem13FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem13FieldBuilder() {
            if (item13Builder_ == null) {
                item13Builder_ = new SingleFieldBuilderV3<>(
                        getItem13(),
                        P(),
                        W());
                item13_ = null;
            }
            return item13Builder_;
        }

        public FaceItem item14_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item14Builder_;

        public FaceItem getItem14() {
            if (item14Builder_ == null) {
                return item14_ == null ? FaceItem.getDefaultInstance()
                        : item14_;
            } else {
                return item14Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem14(FaceItem value) {
            if (item14Builder_ == null) {
                // Item 14 uses builder bit 0x2000, which becomes message bit 0x200.
                if (((bitField0_ & 0x00002000) != 0) &&
                        item14_ != null &&
                        item14_ != FaceItem.getDefaultInstance()) {
                    getItem14Builder().mergeFrom(value);
                } else {
                    item14_ = value;
                }
            } else {
                item14Builder_.e(value);
            }
            bitField0_ |= 0x00002000;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem14Builder() {
            bitField0_ |= 0x00002000;
            d0();
            return (FaceItem.FaceItemBuilder) getItem14FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem14FieldBuilder() {
            if (item14Builder_ == null) {
                item14Builder_ = new SingleFieldBuilderV3<>(
                        getItem14(),
                        P(),
                        W());
                item14_ = null;
            }
            return item14Builder_;
        }

        public FaceItem item15_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item15Builder_;

        public FaceItem getItem15() {
            if (item15Builder_ == null) {
                return item15_ == null ? FaceItem.getDefaultInstance()
                        : item15_;
            } else {
                return item15Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem15(FaceItem value) {
            if (item15Builder_ == null) {
                // Item 15 uses builder bit 0x4000, which becomes message bit 0x400.
                if (((bitField0_ & 0x00004000) != 0) &&
                        item15_ != null &&
                        item15_ != FaceItem.getDefaultInstance()) {
                    getItem15Builder().mergeFrom(value);
                } else {
                    item15_ = value;
                }
            } else {
                item15Builder_.e(value);
            }
            bitField0_ |= 0x00004000;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem15Builder() {
            bitField0_ |= 0x00004000;
            d0();
            return (FaceItem.FaceItemBuilder) getItem15FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem15FieldBuilder() {
            if (item15Builder_ == null) {
                item15Builder_ = new SingleFieldBuilderV3<>(
                        getItem15(),
                        P(),
                        W());
                item15_ = null;
            }
            return item15Builder_;
        }

        public FaceItem item16_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item16Builder_;

        public FaceItem getItem16() {
            if (item16Builder_ == null) {
                return item16_ == null ? FaceItem.getDefaultInstance()
                        : item16_;
            } else {
                return item16Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem16(FaceItem value) {
            if (item16Builder_ == null) {
                // Item 16 uses builder bit 0x8000, which becomes message bit 0x800.
                if (((bitField0_ & 0x00008000) != 0) &&
                        item16_ != null &&
                        item16_ != FaceItem.getDefaultInstance()) {
                    getItem16Builder().mergeFrom(value);
                } else {
                    item16_ = value;
                }
            } else {
                item16Builder_.e(value);
            }
            bitField0_ |= 0x00008000;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem16Builder() {
            bitField0_ |= 0x00008000;
            d0();
            return (FaceItem.FaceItemBuilder) getItem16FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem16FieldBuilder() {
            if (item16Builder_ == null) {
                item16Builder_ = new SingleFieldBuilderV3<>(
                        getItem16(),
                        P(),
                        W());
                item16_ = null;
            }
            return item16Builder_;
        }

        public FaceItem item17_;
        public SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder> item17Builder_;

        public FaceItem getItem17() {
            if (item17Builder_ == null) {
                return item17_ == null ? FaceItem.getDefaultInstance()
                        : item17_;
            } else {
                return item17Builder_.d();
            }
        }

        public FaceRecordBuilder mergeItem17(FaceItem value) {
            if (item17Builder_ == null) {
                // Item 17 uses builder bit 0x10000, the highest builder bit, which becomes message
                // bit 0x1000.
                if (((bitField0_ & 0x00010000) != 0) &&
                        item17_ != null &&
                        item17_ != FaceItem.getDefaultInstance()) {
                    getItem17Builder().mergeFrom(value);
                } else {
                    item17_ = value;
                }
            } else {
                item17Builder_.e(value);
            }
            bitField0_ |= 0x00010000;
            d0();
            return this;
        }

        public FaceItem.FaceItemBuilder getItem17Builder() {
            bitField0_ |= 0x00010000;
            d0();
            return (FaceItem.FaceItemBuilder) getItem17FieldBuilder().c();
        }

        public final SingleFieldBuilderV3<
                FaceItem, FaceItem.FaceItemBuilder, FaceItemOrBuilder>
        getItem17FieldBuilder() {
            if (item17Builder_ == null) {
                item17Builder_ = new SingleFieldBuilderV3<>(
                        getItem17(),
                        P(),
                        W());
                // After this point, getItem17, mergeItem17 and buildPartial0 all read item 17
                // through item17Builder_.
                item17_ = null;
            }
            return item17Builder_;
        }

        /**
         * Used by toBuilder, so newBuilder and newBuilder(prototype) start here as well.
         */
        private FaceRecordBuilder() {
            maybeForceBuilderInitialization();
        }

        /**
         * Used by newBuilderForType(parent). It differs from the private constructor only in
         * registering the parent.
         */
        public FaceRecordBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * When the global flag is on, all seventeen field builders are created at once, each
         * seeded with the default instance and each leaving its itemN_ null. When the flag is off,
         * each is created on first use.
         */
        public final void maybeForceBuilderInitialization() {
            if (FaceRecord.alwaysUseFieldBuilders()) {
                getItem1FieldBuilder();
                getItem2FieldBuilder();
                getItem3FieldBuilder();
                getItem4FieldBuilder();
                getItem5FieldBuilder();
                getItem6FieldBuilder();
                getItem7FieldBuilder();
                getItem8FieldBuilder();
                getItem9FieldBuilder();
                getItem10FieldBuilder();
                getItem11FieldBuilder();
                getItem12FieldBuilder();
                getItem13FieldBuilder();
                getItem14FieldBuilder();
                getItem15FieldBuilder();
                getItem16FieldBuilder();
                getItem17FieldBuilder();
            }
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // Answers with the record's descriptor, so the builder and the record report the same
            // type.
            return FaceRecord.getDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable S() {
            return ProtoDescriptors5.thirdAccessorTable
                    .d(
                            FaceRecord.class, FaceRecordBuilder.class);
        }

        @Override
        public FaceRecord getDefaultInstanceForType() {
            return FaceRecord.getDefaultInstance();
        }

        @Override
        public FaceRecord build() {
            // Builds first and checks afterwards, so the check looks at the finished record's own
            // isInitialized.
            FaceRecord result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.H(result);
            }
            return result;
        }

        @Override
        public FaceRecord buildPartial() {
            // The record is created before any field is copied; buildPartial0 then writes into it
            // through the static setters.
            FaceRecord result = new FaceRecord(this);
            // With no bits set, the copy is skipped and the result stays empty: every item is
            // absent, yet the result is a different object from DEFAULT_INSTANCE.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            c0();
            return result;
        }

        // Builder bits of items 5 to 17 become the message's presence bits 0x1 to 0x1000.
        public final void buildPartial0(FaceRecord result) {
            // Reads the builder bits once, so the translation below works from one consistent
            // snapshot.
            int from_bitField0_ = bitField0_;
            if ((from_bitField0_ & 0x00000001) != 0) {
                // Takes the value from whichever storage is active. For items 1 to 4, storing a
                // non-null value is all the record needs to report the item as present.
                FaceRecord.setItem1(result, item1Builder_ == null ? item1_ : item1Builder_.b());
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
                FaceRecord.setItem2(result, item2Builder_ == null ? item2_ : item2Builder_.b());
            }
            if ((from_bitField0_ & 0x00000004) != 0) {
                FaceRecord.setItem3(result, item3Builder_ == null ? item3_ : item3Builder_.b());
            }
            if ((from_bitField0_ & 0x00000008) != 0) {
                FaceRecord.setItem4(result, item4Builder_ == null ? item4_ : item4Builder_.b());
            }
            // Collects the record's presence bits, which exist only for items 5 to 17.
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 0x00000010) != 0) {
                FaceRecord.setItem5(result, item5Builder_ == null ? item5_ : item5Builder_.b());
                // Example: builder bits 0x30 (items 5 and 6) give to_bitField0_ 0x1 after this
                // step and 0x3 after the next, so hasItem5 and hasItem6 become true.
                to_bitField0_ |= 0x00000001;
            }
            if ((from_bitField0_ & 0x00000020) != 0) {
                FaceRecord.setItem6(result, item6Builder_ == null ? item6_ : item6Builder_.b());
                to_bitField0_ |= 0x00000002;
            }
            if ((from_bitField0_ & 0x00000040) != 0) {
                FaceRecord.setItem7(result, item7Builder_ == null ? item7_ : item7Builder_.b());
                to_bitField0_ |= 0x00000004;
            }
            if ((from_bitField0_ & 0x00000080) != 0) {
                FaceRecord.setItem8(result, item8Builder_ == null ? item8_ : item8Builder_.b());
                to_bitField0_ |= 0x00000008;
            }
            if ((from_bitField0_ & 0x00000100) != 0) {
                FaceRecord.setItem9(result, item9Builder_ == null ? item9_ : item9Builder_.b());
                to_bitField0_ |= 0x00000010;
            }
            if ((from_bitField0_ & 0x00000200) != 0) {
                FaceRecord.setItem10(result, item10Builder_ == null ? item10_ : item10Builder_.b());
                to_bitField0_ |= 0x00000020;
            }
            if ((from_bitField0_ & 0x00000400) != 0) {
                FaceRecord.setItem11(result, item11Builder_ == null ? item11_ : item11Builder_.b());
                to_bitField0_ |= 0x00000040;
            }
            if ((from_bitField0_ & 0x00000800) != 0) {
                FaceRecord.setItem12(result, item12Builder_ == null ? item12_ : item12Builder_.b());
                to_bitField0_ |= 0x00000080;
            }
            if ((from_bitField0_ & 0x00001000) != 0) {
                FaceRecord.setItem13(result, item13Builder_ == null ? item13_ : item13Builder_.b());
                // Item 13 is the ninth translated field, so it takes message bit 0x100.
                to_bitField0_ |= 0x00000100;
            }
            if ((from_bitField0_ & 0x00002000) != 0) {
                FaceRecord.setItem14(result, item14Builder_ == null ? item14_ : item14Builder_.b());
                to_bitField0_ |= 0x00000200;
            }
            if ((from_bitField0_ & 0x00004000) != 0) {
                FaceRecord.setItem15(result, item15Builder_ == null ? item15_ : item15Builder_.b());
                to_bitField0_ |= 0x00000400;
            }
            if ((from_bitField0_ & 0x00008000) != 0) {
                FaceRecord.setItem16(result, item16Builder_ == null ? item16_ : item16Builder_.b());
                to_bitField0_ |= 0x00000800;
            }
            if ((from_bitField0_ & 0x00010000) != 0) {
                FaceRecord.setItem17(result, item17Builder_ == null ? item17_ : item17Builder_.b());
                // Builder bit 0x10000 becomes message bit 0x1000; every translated bit is the
                // builder bit shifted right by four.
                to_bitField0_ |= 0x00001000;
            }
            // ORs into the record's existing bits rather than replacing them. A fresh record
            // starts at 0, so the result equals to_bitField0_.
            FaceRecord.setBitField0(result, FaceRecord.getBitField0(result) | to_bitField0_);
        }

        @Override
        public FaceRecordBuilder M_2() {
            // This override and the ones that follow only narrow the inherited return type to
            // FaceRecordBuilder, so chained calls keep the concrete type.
            return (FaceRecordBuilder) super.M_2();
        }

        @Override
        public FaceRecordBuilder a(Descriptors.FieldDescriptor field, Object value) {
            return (FaceRecordBuilder) super.f0_3(field, value);
        }

        @Override
        public FaceRecordBuilder L_8(Descriptors.FieldDescriptor field, Object value) {
            return (FaceRecordBuilder) super.L_8(field, value);
        }

        @Override
        public final FaceRecordBuilder Y(UnknownFieldSet unknownFields) {
            return (FaceRecordBuilder) super.g0_3(unknownFields);
        }

        @Override
        public FaceRecordBuilder B_2(Message other) {
            // A FaceRecord argument takes the typed, field-by-field merge below. Any other Message
            // type goes through the inherited generic merge.
            if (other instanceof FaceRecord) {
                return mergeFrom((FaceRecord) other);
            } else {
                super.B_2(other);
                return this;
            }
        }

        public FaceRecordBuilder mergeFrom(FaceRecord other) {
            // The shortcut matches the shared default instance only. Another empty record runs the
            // loop, merges nothing and still passes its unknown fields to F.
            if (other == FaceRecord.getDefaultInstance()) {
                return this;
            }
            // Only the other record's present fields are merged. Example: if the other record has
            // item 1 set and item 2 absent, this builder's item 2 stays as it was, while item 1 is
            // merged as mergeItem1 describes.
            if (other.hasItem1()) {
                mergeItem1(other.getItem1());
            }
            if (other.hasItem2()) {
                mergeItem2(other.getItem2());
            }
            if (other.hasItem3()) {
                mergeItem3(other.getItem3());
            }
            if (other.hasItem4()) {
                mergeItem4(other.getItem4());
            }
            if (other.hasItem5()) {
                mergeItem5(other.getItem5());
            }
            if (other.hasItem6()) {
                mergeItem6(other.getItem6());
            }
            if (other.hasItem7()) {
                mergeItem7(other.getItem7());
            }
            if (other.hasItem8()) {
                mergeItem8(other.getItem8());
            }
            if (other.hasItem9()) {
                mergeItem9(other.getItem9());
            }
            if (other.hasItem10()) {
                mergeItem10(other.getItem10());
            }
            if (other.hasItem11()) {
                mergeItem11(other.getItem11());
            }
            if (other.hasItem12()) {
                mergeItem12(other.getItem12());
            }
            if (other.hasItem13()) {
                mergeItem13(other.getItem13());
            }
            if (other.hasItem14()) {
                mergeItem14(other.getItem14());
            }
            if (other.hasItem15()) {
                mergeItem15(other.getItem15());
            }
            if (other.hasItem16()) {
                mergeItem16(other.getItem16());
            }
            if (other.hasItem17()) {
                mergeItem17(other.getItem17());
            }
            // The other record's unknown fields are passed to F, so they are carried over together
            // with the known ones.
            F(other.getUnknownFields());
            d0();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No field is required, so a builder at any stage reports itself initialized.
            return true;
        }

        @Override
        public FaceRecordBuilder I(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected before any input is consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                // The loop reads one tag per pass and stops on tag 0 or when the default branch
                // gives up.
                boolean done = false;
                while (!done) {
                    int tag = input.L();
                    switch (tag) {
                        // Tag 0 ends the loop; it is the value the loop sees when no further field
                        // follows.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2 (1 × 8 + 2). Parsing always goes
                        // through the field builder, so after a parse item1_ is null and
                        // item1Builder_ holds the value.
                        case 10: {
                            input.C(
                                    getItem1FieldBuilder().c(),
                                    extensionRegistry);
                            // The bit is set only after the nested read returns. If the read
                            // throws, item 1 stays unmarked, even though its field builder now
                            // exists.
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        // Tag 18 is field 2 (2 × 8 + 2). A second tag 18 in the same input reuses
                        // the same nested builder rather than starting a new one.
                        case 18: {
                            input.C(
                                    getItem2FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        // Tag 26 is field 3 (3 × 8 + 2).
                        case 26: {
                            input.C(
                                    getItem3FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 26
                        // Tag 34 is field 4 (4 × 8 + 2), the last field whose builder bit has no
                        // counterpart in the message.
                        case 34: {
                            input.C(
                                    getItem4FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 34
                        // Tag 42 is field 5 (5 × 8 + 2). Builder bit 0x10 set here becomes message
                        // bit 0x1 when the record is built.
                        case 42: {
                            input.C(
                                    getItem5FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 42
                        // Tag 50 is field 6 (6 × 8 + 2).
                        case 50: {
                            input.C(
                                    getItem6FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 50
                        // Tag 58 is field 7 (7 × 8 + 2).
                        case 58: {
                            input.C(
                                    getItem7FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 58
                        // Tag 66 is field 8 (8 × 8 + 2).
                        case 66: {
                            input.C(
                                    getItem8FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 66
                        // Tag 74 is field 9 (9 × 8 + 2).
                        case 74: {
                            input.C(
                                    getItem9FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 74
                        // Tag 82 is field 10 (10 × 8 + 2).
                        case 82: {
                            input.C(
                                    getItem10FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000200;
                            break;
                        } // case 82
                        // Tag 90 is field 11 (11 × 8 + 2).
                        case 90: {
                            input.C(
                                    getItem11FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000400;
                            break;
                        } // case 90
                        // Tag 98 is field 12 (12 × 8 + 2).
                        case 98: {
                            input.C(
                                    getItem12FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00000800;
                            break;
                        } // case 98
                        // Tag 106 is field 13 (13 × 8 + 2).
                        case 106: {
                            input.C(
                                    getItem13FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00001000;
                            break;
                        } // case 106
                        // Tag 114 is field 14 (14 × 8 + 2).
                        case 114: {
                            input.C(
                                    getItem14FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00002000;
                            break;
                        } // case 114
                        // Tag 122 is field 15 (15 × 8 + 2), the highest tag that still fits in a
                        // single varint byte.
                        case 122: {
                            input.C(
                                    getItem15FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00004000;
                            break;
                        } // case 122
                        // Tag 130 is field 16 (16 × 8 + 2). At 128 or more, it takes two varint
                        // bytes on the wire.
                        case 130: {
                            input.C(
                                    getItem16FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00008000;
                            break;
                        } // case 130
                        // Tag 138 is field 17 (17 × 8 + 2), the highest field this loop
                        // recognises.
                        case 138: {
                            input.C(
                                    getItem17FieldBuilder().c(),
                                    extensionRegistry);
                            bitField0_ |= 0x00010000;
                            break;
                        } // case 138
                        // Any other tag, including a known field number sent with a different wire
                        // type, goes to e0. When e0 returns false, the loop ends just as it does
                        // for tag 0.
                        default: {
                            if (!e0(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // Unwraps an I/O failure carried inside the protocol exception, so a stream error
                // reaches the caller as the underlying IOException.
                throw e.unwrapIOException();
            } finally {
                // Runs whether the loop ends normally or by exception, so d0 also follows a
                // partial read.
                d0();
            }
            // Returns the same builder, so a caller can go on to buildPartial or build. PARSER
            // calls buildPartial.
            return this;
        }

        @Override
        public final FaceRecordBuilder F(
                UnknownFieldSet unknownFields) {
            return (FaceRecordBuilder) super.Z_2(unknownFields);
        }
    }
}
