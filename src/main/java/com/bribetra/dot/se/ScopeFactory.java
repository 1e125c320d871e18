/*
 * Holds a protocol buffer message with a 64-bit timestamp as field 1 and an optional nested
 * Payload3 as field 2, and converts it to and from the wire format. Messages are built only
 * through the nested Builder, which records each field it has set in bitField0_ (bit value 1 for
 * timestamp, 2 for data) and copies only those fields into the message in buildPartial. Every
 * static parseFrom and parseDelimitedFrom variant passes PARSER, which fills a fresh Builder
 * through mergeFrom(CodedInputStream, ...) and returns buildPartial. Serialized size and hash code
 * are computed on first use and cached in inherited memo fields.
 */
package com.bribetra.dot.se;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.CodedOutputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.Internal;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.Parser;
import com.bribetra.dot.protobuf.SingleFieldBuilderV3;
import com.bribetra.dot.protobuf.UninitializedMessageException;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ScopeFactory extends GeneratedMessageV3 implements EmptyOrBuilder {
    /**
     * Matches tag 18 in Builder.mergeFrom: field 2 with wire type 2 (length-delimited) gives 2 <<
     * 3 | 2 = 18.
     */
    public static final int DATA_FIELD_NUMBER = 2;
    /**
     * Shared empty message; toBuilder compares against it by identity to skip a needless merge,
     * and Builder.mergeFrom(ScopeFactory) returns at once when handed it.
     */
    private static final ScopeFactory DEFAULT_INSTANCE = new ScopeFactory();
    private static final Parser<ScopeFactory> PARSER = new AbstractParser<ScopeFactory>() {
        // On any failure the parser attaches whatever was read so far as the unfinished message,
        // so callers can still reach partial data; IOException and uninitialized-message errors
        // are both turned into InvalidProtocolBufferException.
        @Override
        public ScopeFactory parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            Builder newBuilder = ScopeFactory.newBuilder();
            try {
                newBuilder.mergeFrom(codedInputStream, extensionRegistryLite);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(newBuilder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(newBuilder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(newBuilder.buildPartial());
            }
            return newBuilder.buildPartial();
        }
    };
    /**
     * Matches tag 8 in Builder.mergeFrom: field 1 with wire type 0 (varint) gives 1 << 3 | 0 = 8.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    /**
     * Null means field 2 is absent; hasData, writeTo and getSerializedSize test this null
     * directly, while getData substitutes Payload3's default instance.
     */
    private Payload3 data_;
    /**
     * -1 means not yet computed, 1 means true, 0 means false; isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Zero is the default and is left out when the message is written.
     */
    private long timestamp_ = 0;

    private ScopeFactory() {
    }

    private ScopeFactory(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Starts from an empty builder and merges the given message, so a zero timestamp or absent
     * data in it leaves the builder's defaults in place.
     */
    public static Builder newBuilder(ScopeFactory scopeFactory) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(scopeFactory);
    }

    public static ScopeFactory getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ProtoDescriptors4.bytesDescriptor;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Parser<ScopeFactory> parser() {
        return PARSER;
    }

    public static ScopeFactory parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer);
    }

    public static ScopeFactory parseFrom(CodedInputStream codedInputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
    }

    public static ScopeFactory parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
    }

    public static ScopeFactory parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
    }

    public static ScopeFactory parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    @Override
    public ScopeFactory getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Never returns null: an absent field reads as Payload3's default instance, so use hasData to
     * tell absent from empty.
     */
    public Payload3 getData() {
        Payload3 payload3 = this.data_;
        return payload3 == null ? Payload3.getDefaultInstance() : payload3;
    }

    /**
     * Returns the same object as getData, because the message side keeps no nested builder.
     */
    public DoubleValuesMessageOrBuilder getDataOrBuilder() {
        Payload3 payload3 = this.data_;
        return payload3 == null ? Payload3.getDefaultInstance() : payload3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ScopeFactory)) {
            return super.equals(obj);
        }
        ScopeFactory other = (ScopeFactory) obj;
        if (getTimestamp() != other.getTimestamp()) {
            return false;
        }
        if (hasData() != other.hasData()) {
            return false;
        }
        if (hasData() && !getData().equals(other.getData())) {
            return false;
        }
        return getUnknownFields().equals(other.getUnknownFields());
    }

    @Override
    public Parser<ScopeFactory> getParserForType() {
        return PARSER;
    }

    public long getTimestamp() {
        return this.timestamp_;
    }

    public boolean hasData() {
        return this.data_ != null;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        int combine = Internal.hashLong(getTimestamp()) + (((getDescriptor().hashCode() + 779) * 37 + 1) * 53);
        if (hasData()) {
            combine = HashUtil.combine(combine, 37, 2, 53) + getData().hashCode();
        }
        int hashCode = getUnknownFields().hashCode() + (combine * 29);
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors4.bytesAccessorTable.ensureFieldAccessorsInitialized(ScopeFactory.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        }
        if (initialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new Builder(builderParent);
    }

    @Override
    public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new ScopeFactory();
    }

    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        long timestamp = this.timestamp_;
        if (timestamp != 0) {
            codedOutputStream.b1(1, timestamp);
        }
        if (this.data_ != null) {
            codedOutputStream.writeMessage(2, getData());
        }
        getUnknownFields().writeTo(codedOutputStream);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        long timestamp = this.timestamp_;
        size = timestamp != 0 ? CodedOutputStream.Z(1, timestamp) : 0;
        if (this.data_ != null) {
            size += CodedOutputStream.computeMessageSize(2, getData());
        }
        int serializedSize = getUnknownFields().getSerializedSize() + size;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    /**
     * Mutable side of the message. Data lives in data_ until getDataFieldBuilder first runs; from
     * then on dataBuilder_ holds it and data_ stays null, since setData and mergeData write data_
     * only while dataBuilder_ is null.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements EmptyOrBuilder {
        public int bitField0_;
        public long timestamp_;
        public Payload3 data_;
        public SingleFieldBuilderV3<Payload3, Payload3.Builder, DoubleValuesMessageOrBuilder> dataBuilder_;

        private Builder() {
        }

        // Copies the fields flagged in bitField0_ into the built message.
        public final void buildPartial0(ScopeFactory scopeFactory) {
            // With bitField0_ = 3 both fields are copied; with 2 only data is, leaving the
            // message's timestamp at 0.
            int setBits = this.bitField0_;
            if ((setBits & 1) != 0) {
                scopeFactory.timestamp_ = this.timestamp_;
            }
            if ((setBits & 2) != 0) {
                SingleFieldBuilderV3<Payload3, Payload3.Builder, DoubleValuesMessageOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
                // When a nested builder exists it holds the current value, so it is built here;
                // otherwise the plain data_ reference is used.
                scopeFactory.data_ = singleFieldBuilderV3 == null ? this.data_ : singleFieldBuilderV3.build();
            }
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.setUnknownFields(unknownFieldSet);
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ProtoDescriptors4.bytesAccessorTable.ensureFieldAccessorsInitialized(ScopeFactory.class, Builder.class);
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ProtoDescriptors4.bytesDescriptor;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Replaces outright when data is unflagged, null or the default Payload3; otherwise merges
         * field by field through getDataBuilder, which moves the current value into a nested
         * builder first. Either path flags data as set.
         */
        public Builder mergeData(Payload3 payload3) {
            SingleFieldBuilderV3<Payload3, Payload3.Builder, DoubleValuesMessageOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
            if (singleFieldBuilderV3 == null) {
                if ((this.bitField0_ & 2) == 0 || this.data_ == null || this.data_ == Payload3.getDefaultInstance()) {
                    this.data_ = payload3;
                } else {
                    getDataBuilder().mergeFrom(payload3);
                }
            } else {
                singleFieldBuilderV3.mergeFrom(payload3);
            }
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.setField(fieldDescriptor, obj);
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
            return (Builder) super.addRepeatedField(fieldDescriptor, obj);
        }

        public Builder setData(Payload3 payload3) {
            SingleFieldBuilderV3<Payload3, Payload3.Builder, DoubleValuesMessageOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
            if (singleFieldBuilderV3 == null) {
                // Rejects null: getClass on a null reference throws NullPointerException before
                // any state changes.
                payload3.getClass();
                this.data_ = payload3;
            } else {
                singleFieldBuilderV3.setMessage(payload3);
            }
            this.bitField0_ |= 2;
            onChanged();
            return this;
        }

        @Override
        public ScopeFactory build() {
            // The initialized check always passes here, because the message's isInitialized never
            // returns false.
            ScopeFactory scopeFactory = buildPartial();
            if (!scopeFactory.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(scopeFactory);
            }
            return scopeFactory;
        }

        @Override
        public ScopeFactory buildPartial() {
            ScopeFactory scopeFactory = new ScopeFactory((GeneratedMessageV3.Builder<?>) this);
            // Fields are copied only when some bit is set, so an untouched builder yields zero
            // timestamp and absent data.
            if (this.bitField0_ != 0) {
                buildPartial0(scopeFactory);
            }
            onBuilt();
            return scopeFactory;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
            return (Builder) super.mergeUnknownFields(unknownFieldSet);
        }

        /**
         * Creates the nested builder lazily, seeded with the current data (the default Payload3 if
         * unset), and clears data_ so the nested builder alone holds the value afterward.
         */
        public final SingleFieldBuilderV3<Payload3, Payload3.Builder, DoubleValuesMessageOrBuilder> getDataFieldBuilder() {
            if (this.dataBuilder_ == null) {
                this.dataBuilder_ = new SingleFieldBuilderV3<>(getData(), getParentForChildren(), isClean());
                this.data_ = null;
            }
            return this.dataBuilder_;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }

        @Override
        public ScopeFactory getDefaultInstanceForType() {
            return ScopeFactory.getDefaultInstance();
        }

        /**
         * Prefers the nested builder's message when one exists, since data_ is null by then.
         */
        public Payload3 getData() {
            SingleFieldBuilderV3<Payload3, Payload3.Builder, DoubleValuesMessageOrBuilder> singleFieldBuilderV3 = this.dataBuilder_;
            if (singleFieldBuilderV3 != null) {
                return singleFieldBuilderV3.getMessage();
            }
            Payload3 payload3 = this.data_;
            return payload3 == null ? Payload3.getDefaultInstance() : payload3;
        }

        /**
         * Flags data as set even if the caller never changes the returned builder, so a later
         * build gives a message whose hasData is true.
         */
        public Payload3.Builder getDataBuilder() {
            this.bitField0_ |= 2;
            onChanged();
            return (Payload3.Builder) getDataFieldBuilder().getBuilder();
        }

        @Override
        public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            // Fails fast with NullPointerException on a null registry.
            extensionRegistryLite.getClass();
            try {
                boolean done = false;
                while (!done) {
                    int tag = codedInputStream.readTag();
                    if (tag == 0) {
                        done = true;
                    } else if (tag == 8) {
                        // A later tag 8 overwrites an earlier one, so the last timestamp in the
                        // input wins.
                        this.timestamp_ = codedInputStream.N();
                        this.bitField0_ |= 1;
                    } else if (tag == 18) {
                        // Reads into the nested builder, so repeated occurrences of field 2 merge
                        // into one value rather than replace each other.
                        codedInputStream.readMessage(getDataFieldBuilder().getBuilder(), extensionRegistryLite);
                        this.bitField0_ |= 2;
                    } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                        done = true;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, because fields read before the error have already
                // changed the builder.
                onChanged();
            }
            return this;
        }

        @Override
        public Builder mergeFrom(Message message) {
            // Same-type messages take the typed path below; any other message goes through the
            // superclass merge.
            if (message instanceof ScopeFactory) {
                return mergeFrom((ScopeFactory) message);
            }
            super.mergeFrom(message);
            return this;
        }

        public Builder mergeFrom(ScopeFactory scopeFactory) {
            // Merging the default instance would change nothing, so it returns at once.
            if (scopeFactory == ScopeFactory.getDefaultInstance()) {
                return this;
            }
            // A zero timestamp is not copied: a builder timestamp of 5 stays 5 after merging a
            // message whose timestamp is 0.
            if (scopeFactory.getTimestamp() != 0) {
                setTimestamp(scopeFactory.getTimestamp());
            }
            // Data is merged into any existing value through mergeData rather than replacing it.
            if (scopeFactory.hasData()) {
                mergeData(scopeFactory.getData());
            }
            mergeUnknownFields(scopeFactory.getUnknownFields());
            onChanged();
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            // Setting 0 still flags the field, but the built message writes nothing for it since
            // writeTo skips zero.
            this.timestamp_ = timestamp;
            this.bitField0_ |= 1;
            onChanged();
            return this;
        }

        /**
         * Used by newBuilderForType(BuilderParent), so change notices from this builder reach the
         * given parent.
         */
        public Builder(GeneratedMessageV3.BuilderParent builderParent) {
            super(builderParent);
        }
    }

    /**
     * Like the other overloads, delegates to PARSER; on malformed input the thrown exception
     * carries the partly read message.
     */
    public static ScopeFactory parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString);
    }

    public static ScopeFactory parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
    }

    public static ScopeFactory parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
    }

    public static ScopeFactory parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteString, extensionRegistryLite);
    }

    public static ScopeFactory parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
    }

    public static ScopeFactory parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes);
    }

    public static ScopeFactory parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(bytes, extensionRegistryLite);
    }
}
