// Stand-in for the capture engine's internal class ProtoMessageFactory, which is not in the tree.
// The outer message the capture encoders wrap their record in before the codec encodes it (ProtoTemplateEncoder:
// newBuilder().setRecord(imageRecord).build().toByteArray()) and the document capture its payload
// (DocumentCaptureSuspendLambda: setPayload(Payload2)). Only those two fields are called; their field numbers are not
// in the tree: here record is 1 and payload 2. It has no descriptor (as the other stand-in descriptor holders).
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ProtoMessageFactory extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final ProtoMessageFactory DEFAULT_INSTANCE = new ProtoMessageFactory();
    private ImageRecord record;
    private Payload2 payload;

    private ProtoMessageFactory() {
    }

    private ProtoMessageFactory(Builder builder) {
        super(builder);
        record = builder.record;
        payload = builder.payload;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        throw new UnsupportedOperationException("ProtoMessageFactory has no descriptor");
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (record != null) {
            output.writeMessage(1, record);
        }
        if (payload != null) {
            output.writeMessage(2, payload);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = record == null ? 0 : CodedOutputStream.computeMessageSize(1, record);
        if (payload != null) {
            size += CodedOutputStream.computeMessageSize(2, payload);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public Builder newBuilderForType() {
        return new Builder();
    }

    @Override
    protected Builder newBuilderForType(BuilderParent parent) {
        return new Builder();
    }

    @Override
    public Builder toBuilder() {
        return new Builder().setRecord(record).setPayload(payload);
    }

    @Override
    public ProtoMessageFactory getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Parser<ProtoMessageFactory> getParserForType() {
        throw new UnsupportedOperationException("ProtoMessageFactory is only written");
    }

    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MessageOrBuilder {
        private ImageRecord record;
        private Payload2 payload;

        private Builder() {
        }

        public Builder setRecord(ImageRecord value) {
            record = value;
            onChanged();
            return this;
        }

        public Builder setPayload(Payload2 value) {
            payload = value;
            onChanged();
            return this;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            throw new UnsupportedOperationException("ProtoMessageFactory has no descriptor");
        }

        @Override
        public ProtoMessageFactory getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ProtoMessageFactory build() {
            ProtoMessageFactory result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public ProtoMessageFactory buildPartial() {
            ProtoMessageFactory result = new ProtoMessageFactory(this);
            onBuilt();
            return result;
        }
    }
}
