/*
 * Accumulates the two fields of a SettingsMessage: a nested IntPair2 under field number 1 and an
 * int under field number 2. Values come from setters, from another SettingsMessage or from
 * protobuf wire data, and buildPartial turns them into the message. Each field has a presence bit
 * in bitField0_, and buildPartial copies only fields whose bit is set. The header is held either
 * as a plain IntPair2 in header_ or, once a merge must edit it in place, inside headerBuilder_, so
 * every header access checks headerBuilder_ first.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class RecordBuilder2 extends GeneratedMessageV3.Builder<RecordBuilder2> implements MessageOrBuilder {
    /**
     * Presence bits: 1 means the header was set and 2 means version_ was set.
     */
    public int bitField0_;
    public IntPair2 header_;
    /**
     * Once created, this holds the current header and header_ is set to null, so only one copy
     * exists.
     */
    public SingleFieldBuilderV3 headerBuilder_;
    public int version_;

    public RecordBuilder2() {
    }

    public RecordBuilder2(Object parent) {
        super(RecordMessage.asBuilderParent(parent));
    }

    /**
     * Marking bit 2 makes buildPartial copy the value into the message's mode field even when the
     * value is zero.
     */
    public final void setDireCode(int i) {
        this.version_ = i;
        this.bitField0_ |= 2;
        onChanged();
    }

    /**
     * If the nested builder already exists, the value goes into it so the two storage places never
     * disagree.
     */
    public final void setHeader(IntPair2 capturePipeline) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.headerBuilder_;
        if (singleFieldBuilderV3 == null) {
            this.header_ = capturePipeline;
        } else {
            singleFieldBuilderV3.setMessage(capturePipeline);
        }
        this.bitField0_ |= 1;
        onChanged();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return RecordDescriptors.accessorTable.ensureFieldAccessorsInitialized(SettingsMessage.class, RecordBuilder2.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final SettingsMessage build() {
        // Any exception comes only from the built message reporting itself uninitialized, since
        // this builder's own isInitialized always returns true.
        SettingsMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    @Override
    public final SettingsMessage buildPartial() {
        SettingsMessage settingsMessage = new SettingsMessage(this);
        // A zero bitField0_ means nothing was set, so the message keeps its constructor defaults
        // for both fields.
        if (this.bitField0_ != 0) {
            // i is 1 only when bit 1 is set: bitField0_ = 3 gives i = 1, and bitField0_ = 2 gives
            // i = 0.
            int i = 1;
            if ((1 & this.bitField0_) == 0) {
                i = 0;
            }
            if (i != 0) {
                SingleFieldBuilderV3 singleFieldBuilderV3 = this.headerBuilder_;
                // Takes a snapshot from the nested builder when one exists, otherwise the plain
                // value.
                settingsMessage.settings = singleFieldBuilderV3 == null ? this.header_ : (IntPair2) singleFieldBuilderV3.build();
            }
            if ((this.bitField0_ & 2) != 0) {
                settingsMessage.mode = this.version_;
            }
        }
        onBuilt();
        return settingsMessage;
    }

    /**
     * Merges the default instance as a no-op; otherwise a non-null header is merged, a nonzero
     * mode overwrites version_ and unknown fields are appended.
     */
    public final RecordBuilder2 mergeRecord(SettingsMessage settingsMessage) {
        if (settingsMessage == SettingsMessage.DEFAULT_INSTANCE) {
            return this;
        }
        if (settingsMessage.settings != null) {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.headerBuilder_;
            if (singleFieldBuilderV3 == null) {
                // With no non-default header held yet, the incoming one is adopted directly;
                // otherwise its fields are merged into the existing header through a nested
                // builder.
                if ((this.bitField0_ & 1) == 0 || this.header_ == null || this.header_ == IntPair2.defaultInstance) {
                    this.header_ = settingsMessage.settings;
                } else {
                    this.bitField0_ |= 1;
                    onChanged();
                    if (this.headerBuilder_ == null) {
                        IntPair2 capturePipeline = this.header_;
                        if (capturePipeline == null) {
                            capturePipeline = IntPair2.defaultInstance;
                        }
                        // Moves the current header into a new nested builder, or the default
                        // instance when there is none, and clears header_.
                        this.headerBuilder_ = new SingleFieldBuilderV3<>(capturePipeline, getParentForChildren(), isClean());
                        this.header_ = null;
                    }
                    ((IntPairBuilder2) this.headerBuilder_.getBuilder()).mergeFromPair(settingsMessage.settings);
                }
            } else {
                singleFieldBuilderV3.mergeFrom(settingsMessage.settings);
            }
            this.bitField0_ |= 1;
            onChanged();
        }
        // Zero is the proto3 default and counts as absent, so merging a message whose mode is 0
        // leaves version_ untouched.
        if (settingsMessage.mode != 0) {
            setDireCode(settingsMessage.mode);
        }
        mergeUnknownFields(settingsMessage.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final RecordBuilder2 mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Objects.requireNonNull(extensionRegistryLite);
        // The loop ends on tag 0, which marks the end of input, or when parseUnknownField returns
        // false.
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        // 10 is field 1 with wire type 2 (length-delimited), which is the nested
                        // header message.
                        if (tag == 10) {
                            // Lazily switch the header over to a nested builder before reading into it
                            if (this.headerBuilder_ == null) {
                                IntPair2 capturePipeline = this.header_;
                                if (capturePipeline == null) {
                                    capturePipeline = IntPair2.defaultInstance;
                                }
                                this.headerBuilder_ = new SingleFieldBuilderV3<>(capturePipeline, getParentForChildren(), isClean());
                                this.header_ = null;
                            }
                            codedInputStream.readMessage(this.headerBuilder_.getBuilder(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                            continue;
                        }
                        // 16 is field 2 with wire type 0 (varint).
                        if (tag == 16) {
                            this.version_ = codedInputStream.readInt32();
                            this.bitField0_ |= 2;
                            continue;
                        }
                        // Unrecognized fields are kept in the unknown-field set rather than
                        // dropped.
                        if (parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the wrapped IOException when the parse error carries one, otherwise
                    // the parse error itself.
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                // Fields read before the failure remain in the builder, so the change is still
                // signalled before rethrowing.
                onChanged();
                throw t;
            }
        }
        onChanged();
        return this;
    }

    @Override
    public final RecordBuilder2 clone() {
        return (RecordBuilder2) super.clone();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return RecordDescriptors.DESCRIPTOR;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final RecordBuilder2 mergeFrom(Message message) {
        // An exact SettingsMessage takes the typed field-by-field merge; any other message goes
        // through the base class's reflective merge.
        if (message instanceof SettingsMessage) {
            return mergeRecord((SettingsMessage) message);
        }
        super.mergeFrom(message);
        return this;
    }

}
