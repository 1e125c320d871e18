package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.SingleFieldBuilderV3;
import com.bribetra.dot.protobuf.UnknownFieldSet;
import kotlin.text.StringsKt;

import java.io.IOException;

public final class PageBuilder extends GeneratedMessageV3.Builder implements ExtraOrBuilder {
    public int bitField0;
    public int detailCase;
    public RecordMessage detail;
    public SingleFieldBuilderV3 detailBuilder;
    public String description;
    public String name;
    public int type;

    public PageBuilder() {
        this.detailCase = 0;
        this.type = 0;
        Integer.parseInt("-109");
        this.name = StringsKt.decodeToString(new byte[0]);
        Integer.parseInt("66");
        this.description = StringsKt.decodeToString(new byte[0]);
    }

    public PageBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        this.detailCase = 0;
        this.type = 0;
        Integer.parseInt("-77");
        this.name = StringsKt.decodeToString(new byte[0]);
        Integer.parseInt("-109");
        this.description = StringsKt.decodeToString(new byte[0]);
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable S() {
        return CommonFileDescriptors.fieldAccessorTable.d(Response.class, PageBuilder.class);
    }

    @Override
    public final GeneratedMessageV3.Builder M_2() {
        return (PageBuilder) super.M_2();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return CommonFileDescriptors.messageDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Response.DEFAULT_INSTANCE;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return Response.DEFAULT_INSTANCE;
    }

    @Override
    public final Response build() {
        Response result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw H(result);
    }

    @Override
    public final Response buildPartial() {
        Response result = new Response(this);
        int bitField0_ = this.bitField0;
        if (bitField0_ != 0) {
            int to_bitField0_ = 0;
            if ((bitField0_ & 1) != 0) {
                result.code = this.type;
            }
            if ((bitField0_ & 2) != 0) {
                result.label = this.name;
                to_bitField0_ = 0 | 1;
            }
            if ((bitField0_ & 4) != 0) {
                result.description = this.description;
            }
            result.presenceBits |= to_bitField0_;
        }
        result.payloadCase = this.detailCase;
        Object obj = this.detail;
        result.payload = obj;
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.detailBuilder;
        if (singleFieldBuilderV3 != null && this.detailCase == 3) {
            result.payload = singleFieldBuilderV3.b();
        }
        c0();
        return result;
    }

    @Override
    public final Object clone() {
        return (PageBuilder) super.M_2();
    }

    public final void setType(StatusCode value) {
        value.getClass();
        this.bitField0 |= 1;
        this.type = value.getNumber();
        d0();
    }

    public final void setName(String value) {
        this.name = value;
        this.bitField0 |= 2;
        d0();
    }

    public final void setDescription(String value) {
        value.getClass();
        this.description = value;
        this.bitField0 |= 4;
        d0();
    }

    public final void setDetail(RecordMessage value) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.detailBuilder;
        if (singleFieldBuilderV3 == null) {
            this.detail = value;
            d0();
        } else {
            singleFieldBuilderV3.g(value);
        }
        this.detailCase = 3;
    }

    public final SingleFieldBuilderV3 getDetailFieldBuilder() {
        if (this.detailBuilder == null) {
            if (this.detailCase != 3) {
                this.detail = RecordMessage.DEFAULT_INSTANCE;
            }
            this.detailBuilder = new SingleFieldBuilderV3<>(this.detail, P(), W());
            this.detail = null;
        }
        this.detailCase = 3;
        d0();
        return this.detailBuilder;
    }

    @Override
    public final AbstractMessage.Builder F(UnknownFieldSet other) {
        return (PageBuilder) super.Z_2(other);
    }

    @Override
    public final AbstractMessage.Builder B_2(Message other) {
        if (other instanceof Response) {
            return mergeMessage((Response) other);
        }
        super.B_2(other);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder L_8(Descriptors.FieldDescriptor field, Object value) {
        return (PageBuilder) super.L_8(field, value);
    }

    @Override
    public final Message.Builder X(Message other) {
        if (other instanceof Response) {
            return mergeMessage((Response) other);
        }
        super.B_2(other);
        return this;
    }

    @Override
    public final Message.Builder Y(UnknownFieldSet other) {
        return (PageBuilder) super.g0_3(other);
    }

    @Override
    public final GeneratedMessageV3.Builder Z_2(UnknownFieldSet other) {
        return (PageBuilder) super.Z_2(other);
    }

    @Override
    public final Message.Builder a(Descriptors.FieldDescriptor field, Object value) {
        return (PageBuilder) super.f0_3(field, value);
    }

    @Override
    public final Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
        return (PageBuilder) super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
        return (PageBuilder) super.f0_3(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder g0_3(UnknownFieldSet other) {
        return (PageBuilder) super.g0_3(other);
    }

    @Override
    public final AbstractMessage.Builder q_3() {
        return (PageBuilder) super.M_2();
    }

    public final PageBuilder mergeMessage(Response other) {
        String ref;
        if (other == Response.DEFAULT_INSTANCE) {
            return this;
        }
        int v = other.code;
        if (v != 0) {
            this.type = v;
            this.bitField0 |= 1;
            d0();
        }
        if ((other.presenceBits & 1) != 0) {
            this.name = other.label;
            this.bitField0 |= 2;
            d0();
        }
        Object obj = other.description;
        if (obj instanceof String) {
            ref = (String) obj;
        } else {
            ByteString bs = (ByteString) obj;
            String s = bs.toStringUtf8();
            other.description = s;
            ref = s;
        }
        if (!ref.isEmpty()) {
            this.description = other.description;
            this.bitField0 |= 4;
            d0();
        }
        // Payload case 3 carries the detail message; any other non-zero case is unknown.
        int otherCase = other.payloadCase;
        PayloadCase payloadCase;
        if (otherCase != 0) {
            if (otherCase != 3) {
                PayloadCase ignored = PayloadCase.DETAIL;
                payloadCase = null;
            } else {
                payloadCase = PayloadCase.DETAIL;
            }
        } else {
            payloadCase = PayloadCase.PAYLOAD_NOT_SET;
        }
        if (payloadCase.ordinal() == 0) {
            RecordMessage value;
            if (other.payloadCase == 3) {
                value = (RecordMessage) other.payload;
            } else {
                value = RecordMessage.DEFAULT_INSTANCE;
            }
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.detailBuilder;
            if (singleFieldBuilderV3 == null) {
                if (this.detailCase == 3) {
                    RecordMessage current = this.detail;
                    RecordMessage defaultDetail = RecordMessage.DEFAULT_INSTANCE;
                    if (current != defaultDetail) {
                        this.detail = defaultDetail.toBuilder().mergeRecord(current).mergeRecord(value).buildPartial();
                    } else {
                        this.detail = value;
                    }
                } else {
                    this.detail = value;
                }
                d0();
            } else if (this.detailCase == 3) {
                singleFieldBuilderV3.e(value);
            } else {
                singleFieldBuilderV3.g(value);
            }
            this.detailCase = 3;
        }
        super.Z_2(other.getUnknownFields());
        d0();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final PageBuilder I(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        extensionRegistry.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.L();
                    if (tag != 0) {
                        if (tag == 8) {
                            this.type = input.u();
                            this.bitField0 |= 1;
                            continue;
                        } else if (tag == 26) {
                            input.C(getDetailFieldBuilder().c(), extensionRegistry);
                            this.detailCase = 3;
                            continue;
                        } else if (tag == 42) {
                            this.name = input.K();
                            this.bitField0 |= 2;
                            continue;
                        } else if (tag == 50) {
                            this.description = input.K();
                            this.bitField0 |= 4;
                            continue;
                        } else if (e0(input, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                d0();
                throw th;
            }
        }
        d0();
        return this;
    }

    @Override
    public final AbstractMessageLite.Builder l(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return I(codedInputStream, extensionRegistryLite);
    }
}
