// Stand-in for the capture engine's internal class DetailBuilder, which is not in the tree.
// The builder DoubleValuesMessage names (four double fields, numbers 1 to 4), written like the other messages'
// builders (e.g. IntPairBuilder2): a zero value counts as unset, as DoubleValuesMessage.writeTo has it.
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;

import java.io.IOException;

public final class DetailBuilder extends GeneratedMessageV3.Builder<DetailBuilder> implements MessageOrBuilder {
    private double value1;
    private double value2;
    private double value3;
    private double value4;

    public DetailBuilder() {
    }

    public DetailBuilder(Object parent) {
        super(RecordMessage.asBuilderParent(parent));
    }

    @Override
    protected final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable4.ensureFieldAccessorsInitialized(DoubleValuesMessage.class, DetailBuilder.class);
    }

    @Override
    public final DoubleValuesMessage getDefaultInstanceForType() {
        return DoubleValuesMessage.DEFAULT_INSTANCE;
    }

    public final DetailBuilder setValue1(double value) { value1 = value; onChanged(); return this; }
    public final DetailBuilder setValue2(double value) { value2 = value; onChanged(); return this; }
    public final DetailBuilder setValue3(double value) { value3 = value; onChanged(); return this; }
    public final DetailBuilder setValue4(double value) { value4 = value; onChanged(); return this; }

    public final DetailBuilder mergeMessage(DoubleValuesMessage other) {
        if (other == DoubleValuesMessage.DEFAULT_INSTANCE) {
            return this;
        }
        if (Double.doubleToRawLongBits(other.value1_) != 0L) setValue1(other.value1_);
        if (Double.doubleToRawLongBits(other.value2_) != 0L) setValue2(other.value2_);
        if (Double.doubleToRawLongBits(other.value3_) != 0L) setValue3(other.value3_);
        if (Double.doubleToRawLongBits(other.value4_) != 0L) setValue4(other.value4_);
        mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final DetailBuilder mergeFrom(Message other) {
        if (other instanceof DoubleValuesMessage) {
            return mergeMessage((DoubleValuesMessage) other);
        }
        super.mergeFrom(other);
        return this;
    }

    @Override
    public final DetailBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Tags 9, 17, 25 and 33 are fields 1 to 4 as 64-bit doubles.
                switch (tag) {
                    case 0: done = true; break;
                    case 9: value1 = input.readDouble(); break;
                    case 17: value2 = input.readDouble(); break;
                    case 25: value3 = input.readDouble(); break;
                    case 33: value4 = input.readDouble(); break;
                    default: if (!parseUnknownField(input, extensionRegistry, tag)) done = true; break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.unwrapIOException();
        } finally {
            onChanged();
        }
        return this;
    }

    @Override
    public final DoubleValuesMessage build() {
        DoubleValuesMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final DoubleValuesMessage buildPartial() {
        DoubleValuesMessage result = new DoubleValuesMessage(this);
        result.value1_ = value1;
        result.value2_ = value2;
        result.value3_ = value3;
        result.value4_ = value4;
        onBuilt();
        return result;
    }
}
