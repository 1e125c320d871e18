/*
 * Builds an Envelope2 from a nested IntPair2 header (field 1) and three byte strings for payload,
 * signature and nonce (fields 2 to 4). Setters, merges and stream parsing all record which fields
 * are set as bits in bitField0, and buildPartial copies only those fields into the new message.
 * The header is held either as a plain value or inside a lazily created SingleFieldBuilderV3,
 * never both. The nonce is copied into Envelope2's checksum field, and mergeRecord reads it back
 * from there.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for {@link Envelope2}: a nested header message (field 1) and three byte-string
 * fields (fields 2 to 4).
 */
public  final class RecordBuilder extends
    GeneratedMessageV3.Builder<RecordBuilder> implements
    MessageOrBuilder {
  /**
   * Bit 0x1 marks the header, 0x2 the payload, 0x4 the signature and 0x8 the nonce.
   */
  public int bitField0;

  public IntPair2 header;
  /**
   * While non-null, this holds the header and the plain header field is null.
   */
  public SingleFieldBuilderV3 headerBuilder_;

  private IntPair2 getHeader() {
    if (headerBuilder_ == null) {
      // Returns the IntPair2 default in place of null.
      return header == null ? IntPair2.defaultInstance : header;
    } else {
      return (IntPair2) headerBuilder_.getMessage();
    }
  }

  public void setHeader(IntPair2 value) {
    if (headerBuilder_ == null) {
      header = value;
    } else {
      headerBuilder_.setMessage(value);
    }
    bitField0 |= 0x00000001;
    onChanged();
  }

  public ByteString payload;

  /**
   * The bit is set even for an empty value, so an explicitly set empty byte string is still copied
   * by buildPartial.
   */
  public void setPayload(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    payload = value;
    bitField0 |= 0x00000002;
    onChanged();
  }

  public ByteString signature;

  public void setSignature(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    signature = value;
    bitField0 |= 0x00000004;
    onChanged();
  }

  public ByteString nonce;

  public void setNonce(ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    nonce = value;
    bitField0 |= 0x00000008;
    onChanged();
  }

  public RecordBuilder() {
    this(null);
  }

  public RecordBuilder(Object parent) {
    // The parent goes through RecordMessage.asBuilderParent; the byte fields start as empty
    // strings so that unset fields never read as null.
    super(RecordMessage.asBuilderParent(parent));
    payload = ByteString.EMPTY;
    signature = ByteString.EMPTY;
    nonce = ByteString.EMPTY;
  }

  @Override
  public RecordBuilder clone() {
    return (RecordBuilder) super.clone();
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageDescriptors.thirdAccessorTable
        .ensureFieldAccessorsInitialized(Envelope2.class, RecordBuilder.class);
  }

  @Override
  public Descriptors.Descriptor
      getDescriptorForType() {
    return MessageDescriptors.thirdDescriptor;
  }

  @Override
  public Envelope2 getDefaultInstanceForType() {
    return Envelope2.DEFAULT_INSTANCE;
  }

  @Override
  public Envelope2 build() {
    Envelope2 result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public Envelope2 buildPartial() {
    Envelope2 result = new Envelope2(this);
    // With no bits set nothing is copied, and the result keeps whatever the Envelope2 constructor
    // gave it.
    if (bitField0 != 0) {
      copyFieldsTo(result);
    }
    onBuilt();
    return result;
  }

  /**
   * For example, bitField0 0x6 copies only payload and signature. The header is taken from the
   * nested builder's build when one exists, and nonce is stored into result.checksum.
   */
  private void copyFieldsTo(Envelope2 result) {
    int from_bitField0_ = bitField0;
    if (((from_bitField0_ & 0x00000001) != 0)) {
      result.metadata = headerBuilder_ == null
          ? header
          : (IntPair2) headerBuilder_.build();
    }
    if (((from_bitField0_ & 0x00000002) != 0)) {
      result.payload = payload;
    }
    if (((from_bitField0_ & 0x00000004) != 0)) {
      result.signature = signature;
    }
    if (((from_bitField0_ & 0x00000008) != 0)) {
      result.checksum = nonce;
    }
  }

  @Override
  public RecordBuilder mergeFrom(Message other) {
    if (other instanceof Envelope2) {
      return mergeRecord((Envelope2)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public RecordBuilder mergeRecord(Envelope2 other) {
    // The shared default instance is skipped. The header is merged into the existing one, while
    // each byte string that is not the EMPTY instance replaces the builder's value.
    if (other == Envelope2.DEFAULT_INSTANCE) return this;
    if (other.metadata != null) {
      mergeHeader(other.metadata);
    }
    if (other.payload != ByteString.EMPTY) {
      setPayload(other.payload);
    }
    if (other.signature != ByteString.EMPTY) {
      setSignature(other.signature);
    }
    if (other.checksum != ByteString.EMPTY) {
      setNonce(other.checksum);
    }
    super.mergeUnknownFields(other.getUnknownFields());
    onChanged();
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public RecordBuilder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 means end of input. Tags 10, 18, 26 and 34 are fields 1 to 4 with the
        // length-delimited wire type; for example 26 is 3 << 3 | 2.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Reading into the nested builder merges repeated header occurrences instead of
            // replacing the header.
            input.readMessage(
                getHeaderFieldBuilder().getBuilder(),
                extensionRegistry);
            bitField0 |= 0x00000001;
            break;
          } // case 10
          case 18: {
            // Byte fields are replaced, so when a field occurs more than once the last occurrence
            // wins.
            payload = input.readBytes();
            bitField0 |= 0x00000002;
            break;
          } // case 18
          case 26: {
            signature = input.readBytes();
            bitField0 |= 0x00000004;
            break;
          } // case 26
          case 34: {
            nonce = input.readBytes();
            bitField0 |= 0x00000008;
            break;
          } // case 34
          default: {
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true; // was an endgroup tag
            }
            break;
          } // default:
        } // switch (tag)
      } // while (!done)
    } catch (InvalidProtocolBufferException e) {
      // A wrapped IOException is rethrown as the original IOException.
      throw e.unwrapIOException();
    } finally {
      onChanged();
    }
    return this;
  }

  private void mergeHeader(IntPair2 value) {
    if (headerBuilder_ == null) {
      // A header already set to a non-default value is merged through the nested builder;
      // otherwise the incoming value is stored directly.
      if (((bitField0 & 0x00000001) != 0) &&
        header != null &&
        header != IntPair2.defaultInstance) {
        getHeaderBuilder().mergeFrom(value);
      } else {
        header = value;
      }
    } else {
      headerBuilder_.mergeFrom(value);
    }
    bitField0 |= 0x00000001;
    onChanged();
  }

  private IntPairBuilder2 getHeaderBuilder() {
    // Marks the header as set before handing out the builder, so the built Envelope2 carries a
    // header even if the caller changes nothing.
    bitField0 |= 0x00000001;
    onChanged();
    return (IntPairBuilder2) getHeaderFieldBuilder().getBuilder();
  }

  // Switches the header field to a nested builder, created lazily from the current value.
  private SingleFieldBuilderV3
      getHeaderFieldBuilder() {
    if (headerBuilder_ == null) {
      headerBuilder_ = new SingleFieldBuilderV3<>(
          getHeader(),
          getParentForChildren(),
          isClean());
      // From here on headerBuilder_ is the only store for the header, which getHeader and
      // copyFieldsTo rely on.
      header = null;
    }
    return headerBuilder_;
  }
}
