// Stand-in for the capture engine's internal class BytesAndLong, which is not in the tree.
// The message BytesAndLongBuilder builds and DefaultMessageParser parses: value (bytes, field 1) and longValue
// (int64, field 2); as in the other messages, an empty or zero field is not written.
package com.bribetra.dot.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class BytesAndLong extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final BytesAndLong DEFAULT_INSTANCE = new BytesAndLong();
    public static final DefaultMessageParser parser = new DefaultMessageParser();
    public ByteString value = ByteString.EMPTY;
    public long longValue;

    private BytesAndLong() {
    }

    public BytesAndLong(BytesAndLongBuilder builder) {
        super(builder);
    }

    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable5.ensureFieldAccessorsInitialized(BytesAndLong.class, BytesAndLongBuilder.class);
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!value.isEmpty()) {
            output.writeBytes(1, value);
        }
        if (longValue != 0L) {
            output.writeInt64(2, longValue);
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!value.isEmpty()) {
            size += CodedOutputStream.computeBytesSize(1, value);
        }
        if (longValue != 0L) {
            size += CodedOutputStream.computeInt64Size(2, longValue);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final BytesAndLongBuilder toBuilder() {
        return this == DEFAULT_INSTANCE ? new BytesAndLongBuilder() : new BytesAndLongBuilder().mergeValues(this);
    }

    @Override
    public final BytesAndLongBuilder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    protected final Message.Builder newBuilderForType(BuilderParent parent) {
        return new BytesAndLongBuilder();
    }

    @Override
    public final BytesAndLong getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser<BytesAndLong> getParserForType() {
        return parser;
    }
}
