/*
 * Holds a small protobuf message with a sub-message settings (field 1) and an int32 mode (field
 * 2), and provides its wire encoding, cached size, equality and hashing. Both fields are public
 * and are read directly. Building goes through RecordBuilder2, via toBuilder and mergeRecord, and
 * parsing through the FrameParser held in PARSER. settings counts as present when non-null, while
 * mode follows proto3 rules and is left off the wire when zero.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class SettingsMessage extends
        GeneratedMessageV3 implements
        MessageOrBuilder {

    @Override
    public final GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return MessageDescriptors.secondAccessorTable
                .ensureFieldAccessorsInitialized(
                        SettingsMessage.class, RecordBuilder2.class);
    }

    /**
     * Null means absent; writeTo, getSerializedSize, equals and hashCode all test for null before
     * use.
     */
    public IntPair2 settings;

    // written to the wire only when non-zero
    public int mode = 0;

    /**
     * -1 means not yet checked; with no required fields, the first isInitialized call stores 1 and
     * returns true.
     */
    public byte memoizedInitialized = -1;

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
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Each field is read into a local once, so its check and its write see the same value.
        IntPair2 settings = this.settings;
        if (settings != null) {
            output.writeMessage(1, settings);
        }
        int mode = this.mode;
        // Zero is the proto3 default for int32 and is omitted; a reader sees an absent mode as 0.
        if (mode != 0) {
            output.writeInt32(2, mode);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // -1 means no cached size; otherwise the value stored by an earlier call is returned as
        // is.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        IntPair2 settings = this.settings;
        if (settings != null) {
            // Sized under exactly the presence checks writeTo uses, so the size matches the
            // written bytes.
            size += CodedOutputStream.computeMessageSize(1, settings);
        }
        int mode = this.mode;
        if (mode != 0) {
            // Example: mode 5 costs 2 bytes, one tag byte ((2 << 3) | 0 = 16) and one varint byte.
            // A negative mode is sign-extended to a 10-byte varint, giving 11.
            size += CodedOutputStream.computeInt32Size(2, mode);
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
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SettingsMessage)) {
            return super.equals(obj);
        }
        SettingsMessage other = (SettingsMessage) obj;

        IntPair2 settings = this.settings;
        IntPair2 otherSettings = other.settings;
        // settings presence must match first; then settings are compared with equals and mode by
        // value, so an unset mode equals an explicit 0.
        if ((settings != null) != (otherSettings != null)) {
            return false;
        }
        if (settings != null) {
            if (!settings
                    .equals(otherSettings == null ? IntPair2.defaultInstance : otherSettings)) {
                return false;
            }
        }
        if (mode != other.mode) {
            return false;
        }
        if (!getUnknownFields()
                .equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A memoizedHashCode of 0 is taken as not yet computed; any other value is the cached
        // hash.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = MessageDescriptors.secondDescriptor.hashCode() + 779;
        IntPair2 settings = this.settings;
        if (settings != null) {
            hash = HashUtil.combine(hash, 37, 1, 53) + settings.hashCode();
        }
        // mode is mixed in even when zero, unlike settings, which adds nothing when null.
        hash = HashUtil.combine(hash, 37, 2, 53) + mode;
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final RecordBuilder2 toBuilder() {
        // The default instance gets an empty RecordBuilder2; any other message is copied in
        // through mergeRecord.
        return this == DEFAULT_INSTANCE
                ? new RecordBuilder2()
                : new RecordBuilder2().mergeRecord(this);
    }

    @Override
    public final Message.Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        // Makes a RecordBuilder2 tied to the given parent builder.
        return new RecordBuilder2(parent);
    }

    /**
     * Built in the static block; toBuilder tests identity against it to skip the merge.
     */
    public static final SettingsMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
    }

    public static final FrameParser PARSER = new FrameParser();

    @Override
    public final com.google.protobuf.Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @SuppressWarnings({"unused"})
    @Override
    public final Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new SettingsMessage();
    }

    public SettingsMessage() {
    }

    public SettingsMessage(RecordBuilder2 builder) {
        super(builder);
    }
}
