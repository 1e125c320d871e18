package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.SingleFieldBuilderV3;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class RecordBuilder2 extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public int bitField0_;
    public CapturePipeline header_;
    public SingleFieldBuilderV3 headerBuilder_;
    public int version_;

    public RecordBuilder2() {
    }

    public RecordBuilder2(GeneratedMessageV3.BuilderParent builderParent) {
        super(builderParent);
    }

    public final void setDireCode(int i) {
        this.version_ = i;
        this.bitField0_ |= 2;
        d0();
    }

    public final void setHeader(CapturePipeline capturePipeline) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.headerBuilder_;
        if (singleFieldBuilderV3 == null) {
            this.header_ = capturePipeline;
        } else {
            singleFieldBuilderV3.g(capturePipeline);
        }
        this.bitField0_ |= 1;
        d0();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable S() {
        return SettingsProto.accessorTable.d(SettingsMessage.class, RecordBuilder2.class);
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final SettingsMessage build() {
        SettingsMessage buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.H(buildPartial);
    }

    @Override
    public final SettingsMessage buildPartial() {
        SettingsMessage settingsMessage = new SettingsMessage(this);
        if (this.bitField0_ != 0) {
            int i = 1;
            if ((1 & this.bitField0_) == 0) {
                i = 0;
            }
            if (i != 0) {
                SingleFieldBuilderV3 singleFieldBuilderV3 = this.headerBuilder_;
                settingsMessage.settings = singleFieldBuilderV3 == null ? this.header_ : (CapturePipeline) singleFieldBuilderV3.b();
            }
            if ((this.bitField0_ & 2) != 0) {
                settingsMessage.mode = this.version_;
            }
        }
        c0();
        return settingsMessage;
    }

    public final RecordBuilder2 mergeRecord(SettingsMessage settingsMessage) {
        if (settingsMessage == SettingsMessage.DEFAULT_INSTANCE) {
            return this;
        }
        if (settingsMessage.settings != null) {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.headerBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 1) == 0 || this.header_ == null || this.header_ == CapturePipeline.defaultInstance) {
                    this.header_ = settingsMessage.settings;
                } else {
                    this.bitField0_ |= 1;
                    d0();
                    if (this.headerBuilder_ == null) {
                        CapturePipeline capturePipeline = this.header_;
                        if (capturePipeline == null) {
                            capturePipeline = CapturePipeline.defaultInstance;
                        }
                        this.headerBuilder_ = new SingleFieldBuilderV3<>(capturePipeline, P(), W());
                        this.header_ = null;
                    }
                    ((AppComponents) this.headerBuilder_.c()).mergeFromPair(settingsMessage.settings);
                }
            } else {
                singleFieldBuilderV3.e(settingsMessage.settings);
            }
            this.bitField0_ |= 1;
            d0();
        }
        if (settingsMessage.mode != 0) {
            setDireCode(settingsMessage.mode);
        }
        Z_2(settingsMessage.getUnknownFields());
        d0();
        return this;
    }

    @Override
    public final RecordBuilder2 I(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Objects.requireNonNull(extensionRegistryLite);
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = codedInputStream.L();
                    if (tag != 0) {
                        if (tag == 10) {
                            // Lazily switch the header over to a nested builder before reading into it
                            if (this.headerBuilder_ == null) {
                                CapturePipeline capturePipeline = this.header_;
                                if (capturePipeline == null) {
                                    capturePipeline = CapturePipeline.defaultInstance;
                                }
                                this.headerBuilder_ = new SingleFieldBuilderV3<>(capturePipeline, P(), W());
                                this.header_ = null;
                            }
                            codedInputStream.C(this.headerBuilder_.c(), extensionRegistryLite);
                            this.bitField0_ |= 1;
                            continue;
                        }
                        if (tag == 16) {
                            this.version_ = codedInputStream.z();
                            this.bitField0_ |= 2;
                            continue;
                        }
                        if (e0(codedInputStream, extensionRegistryLite, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
            } catch (Throwable t) {
                d0();
                throw t;
            }
        }
        d0();
        return this;
    }

    @Override
    public final AbstractMessageLite.Builder l(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return I(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final GeneratedMessageV3.Builder M_2() {
        return (RecordBuilder2) super.M_2();
    }

    @Override
    public final Object clone() {
        return (RecordBuilder2) super.M_2();
    }

    @Override
    public final GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (RecordBuilder2) super.f0_3(fieldDescriptor, obj);
    }

    @Override
    public final GeneratedMessageV3.Builder L_8(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (RecordBuilder2) super.L_8(fieldDescriptor, obj);
    }

    @Override
    public final Message.Builder d(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (RecordBuilder2) super.L_8(fieldDescriptor, obj);
    }

    @Override
    public final Message.Builder a(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
        return (RecordBuilder2) super.f0_3(fieldDescriptor, obj);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return SettingsProto.DESCRIPTOR;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return SettingsMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder Y(UnknownFieldSet unknownFieldSet) {
        return (RecordBuilder2) super.g0_3(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFieldSet) {
        return (RecordBuilder2) super.g0_3(unknownFieldSet);
    }

    @Override
    public final GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFieldSet) {
        return (RecordBuilder2) super.Z_2(unknownFieldSet);
    }

    @Override
    public final AbstractMessage.Builder F(UnknownFieldSet unknownFieldSet) {
        return (RecordBuilder2) super.Z_2(unknownFieldSet);
    }

    @Override
    public final AbstractMessage.Builder B_2(Message message) {
        if (message instanceof SettingsMessage) {
            return mergeRecord((SettingsMessage) message);
        }
        super.B_2(message);
        return this;
    }

    @Override
    public final AbstractMessage.Builder q_3() {
        return (RecordBuilder2) super.M_2();
    }

    @Override
    public final Message.Builder X(Message message) {
        if (message instanceof SettingsMessage) {
            return mergeRecord((SettingsMessage) message);
        }
        super.B_2(message);
        return this;
    }
}
