/*
 * Accumulates a bytes value and a long value, taken from setters, from another BytesAndLong or
 * from a protobuf wire stream, and turns them into BytesAndLong messages. Each setter and each
 * parse branch sets a presence bit in bitField0_. buildPartial copies into the new message only
 * the fields whose bit is set. Each change is reported through onChanged, and buildPartial ends
 * with onBuilt.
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
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class BytesAndLongBuilder extends GeneratedMessageV3.Builder<BytesAndLongBuilder> implements MessageOrBuilder {
    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors2.fieldAccessorTable5.ensureFieldAccessorsInitialized(BytesAndLong.class, BytesAndLongBuilder.class);
    }

    public BytesAndLongBuilder() {
        value = ByteString.EMPTY;
    }

    @Override
    public final BytesAndLongBuilder clone() {
        return (BytesAndLongBuilder) super.clone();
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final BytesAndLongBuilder mergeFrom(com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        try {
            boolean done = false;
            // A wire tag is the field number shifted left three bits plus the wire type. So 10 is
            // field 1 as length-delimited bytes, 16 is field 2 as a varint, and 0 marks the end of
            // input.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                case 0:
                  done = true;
                  break;
                case 10:  {
                    this.value = input.readBytes();
                    this.bitField0_ |= 0x00000001;
                    break;
                  } // case 10
                case 16:  {
                    this.longValue = input.readInt64();
                    this.bitField0_ |= 0x00000002;
                    break;
                  } // case 16
                default:  {
                    // Other fields are kept as unknown fields, and reading stops when
                    // parseUnknownField returns false.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                      done = true;
                    }
                    break;
                  } // default:
                } // switch (tag)
              } // while (!done)
            } catch (InvalidProtocolBufferException e) {
              // When the parse error came from an I/O failure, that IOException is rethrown
              // instead.
              throw e.unwrapIOException();
            } finally {
              // This runs on failure too, because fields read before the error are already stored
              // in this builder.
              onChanged();
            }
            return this;
    }

    @Override
    public final BytesAndLongBuilder mergeFrom(Message other) {
        // A message of the same type is merged field by field here; any other message goes through
        // the superclass's descriptor-based merge.
        if (other instanceof BytesAndLong) {
            return mergeValues((BytesAndLong) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    /**
     * Bit 0x1 records that value was set and bit 0x2 that longValue was set; buildPartial reads
     * both.
     */
    public int bitField0_;

    public ByteString value = ByteString.EMPTY;

    public final void setValue(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
        this.bitField0_ |= 0x00000001;
        onChanged();
    }

    public long longValue;

    public final void setLongValue(long value) {
        this.longValue = value;
        this.bitField0_ |= 0x00000002;
        onChanged();
    }

    public final BytesAndLongBuilder mergeValues(BytesAndLong other) {
        // Merging the shared default instance changes nothing.
        if (other == BytesAndLong.DEFAULT_INSTANCE)
            return this;
        // value is copied unless it is the EMPTY instance itself, and longValue is copied unless
        // it is zero. So a field of other that holds its default leaves this builder's value
        // alone, and a copied field gets its presence bit through the setter.
        if (other.value != ByteString.EMPTY) {
            setValue(other.value);
        }
        if (other.longValue != 0L) {
            setLongValue(other.longValue);
        }
        super.mergeUnknownFields(other.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BytesAndLong.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors2.messageDescriptor5;
    }

    @Override
    public final BytesAndLong build() {
        BytesAndLong result = buildPartial();
        // This throws when the built message reports itself uninitialized.
        if (!result.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final BytesAndLong buildPartial() {
        BytesAndLong result = new BytesAndLong(this);
        // Fields whose bit is clear keep whatever the BytesAndLong constructor gave them.
        if (bitField0_ != 0) {
            if ((bitField0_ & 0x00000001) != 0) {
                result.value = value;
            }
            if ((bitField0_ & 0x00000002) != 0) {
                result.longValue = longValue;
            }
        }
        onBuilt();
        return result;
    }
}
