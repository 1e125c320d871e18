/*
 * Holds a protobuf message with an optional nested metadata message at field 1 and three
 * byte-string fields, payload, signature and checksum, at fields 2 to 4. The size computation and
 * writeTo both skip a null metadata and any empty byte string, so the computed size always matches
 * what is written. The size and hash code are cached in the inherited memo fields after their
 * first computation. Unknown fields are carried through equality, hashing and output.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Envelope2 extends GeneratedMessageV3 implements MessageOrBuilder {
  /**
   * Created in the static block before PARSER; toBuilder and newBuilderForType compare against it
   * or build from it.
   */
  public static final Envelope2 DEFAULT_INSTANCE;
  public static final ReferenceParser PARSER;
  public ByteString checksum;
  public IntPair2 metadata;
  public byte initState;
  public ByteString payload;
  public ByteString signature;

  static {
    DEFAULT_INSTANCE = new Envelope2();
    PARSER = new ReferenceParser();
  }

  /**
   * Starts every byte field at ByteString.EMPTY rather than null, since writeTo, getSerializedSize
   * and equals call methods on them; metadata stays null to mean absent.
   */
  public Envelope2() {
    ByteString empty;
    empty = ByteString.EMPTY;
    this.initState = ((byte)-1);
    this.payload = empty;
    this.signature = empty;
    this.checksum = empty;
  }

  /**
   * Applies the same empty defaults as the no-argument constructor after the builder is passed to
   * the superclass.
   */
  public Envelope2(RecordBuilder myBuilder) {
    super(myBuilder);
    ByteString empty;
    empty = ByteString.EMPTY;
    this.payload = empty;
    this.signature = empty;
    this.checksum = empty;
    this.initState = ((byte)-1);
  }

  @Override
  public final RecordBuilder toBuilder() {
    // The default instance holds no field values, so a fresh builder is returned without merging
    // anything.
    return this == Envelope2.DEFAULT_INSTANCE ? new RecordBuilder() : new RecordBuilder().mergeRecord(this);
  }

  @Override
  public final boolean equals(Object other) {
    if(other == this) {
      return true;
    }
    if(!(other instanceof Envelope2)) {
      return super.equals(other);
    }
    // Metadata presence must match first, so a null metadata on only one side makes the messages
    // unequal.
    int hasMetadata = this.metadata == null ? 0 : 1;
    Envelope2 otherEnvelope = (Envelope2)other;
    return hasMetadata != ((otherEnvelope.metadata == null ? 0 : 1)) || this.metadata != null && !this.metadata.equals((otherEnvelope.metadata == null ? IntPair2.defaultInstance : otherEnvelope.metadata)) || !this.payload.equals(otherEnvelope.payload) || !this.signature.equals(otherEnvelope.signature) || !this.checksum.equals(otherEnvelope.checksum) || !this.unknownFields.equals(otherEnvelope.unknownFields) ? false : true;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return Envelope2.DEFAULT_INSTANCE;
  }

  @Override
  public final Parser getParserForType() {
    return Envelope2.PARSER;
  }

  @Override
  public final int getSerializedSize() {
    // A memoizedSize of -1 means not yet computed. For example, a message with only a 3-byte
    // payload gives 1 tag byte, 1 length byte and 3 data bytes, so 5 plus any unknown fields.
    int size = this.memoizedSize;
    if(size == -1) {
      int total = 0;
      if(this.metadata != null) {
        total = CodedOutputStream.computeMessageSize(1, this.metadata);
      }
      if(!this.payload.isEmpty()) {
        total += CodedOutputStream.computeBytesSize(2, this.payload);
      }
      if(!this.signature.isEmpty()) {
        total += CodedOutputStream.computeBytesSize(3, this.signature);
      }
      if(!this.checksum.isEmpty()) {
        total += CodedOutputStream.computeBytesSize(4, this.checksum);
      }
      size = this.unknownFields.getSerializedSize() + total;
      this.memoizedSize = size;
    }
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public final int hashCode() {
    // A cached value of 0 counts as not computed, so a hash that works out to 0 is recomputed on
    // each call.
    int cached = this.memoizedHashCode;
    if(cached != 0) {
      return cached;
    }
    // Each field's value hash is mixed with its field number, 1 to 4, in order; the metadata's own
    // hash is added only when metadata is present.
    int seed = EnvelopeProto.envelopeDescriptor.hashCode() + 779;
    int metadataHash = HashUtil.combine(this.metadata == null ? seed : HashUtil.combine(seed, 37, 1, 53) + this.metadata.hashCode(), 37, 2, 53);
    int payloadHash = ((this.payload.hashCode() + metadataHash) * 37 + 3) * 53;
    int signatureHash = ((this.signature.hashCode() + payloadHash) * 37 + 4) * 53;
    int checksumHash = (this.checksum.hashCode() + signatureHash) * 29;
    int result = this.unknownFields.hashCode() + checksumHash;
    this.memoizedHashCode = result;
    return result;
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return EnvelopeProto.envelopeFieldAccessorTable.ensureFieldAccessorsInitialized(Envelope2.class, RecordBuilder.class);
  }

  @Override
  public final boolean isInitialized() {
    // initState starts at -1. No required fields are checked, so the first call stores 1 and later
    // calls return true at once.
    byte state = this.initState;
    if(state == 1) {
      return true;
    }
    if(state == 0) {
      return false;
    }
    this.initState = 1;
    return true;
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return Envelope2.DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new RecordBuilder(parent);
  }

  @Override
  public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
    return new Envelope2();
  }

  /**
   * Writes fields in field-number order, omitting exactly the null and empty fields that
   * getSerializedSize omits, then appends unknown fields.
   */
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    if(this.metadata != null) {
      output.writeMessage(1, this.metadata);
    }
    if(!this.payload.isEmpty()) {
      output.writeBytes(2, this.payload);
    }
    if(!this.signature.isEmpty()) {
      output.writeBytes(3, this.signature);
    }
    if(!this.checksum.isEmpty()) {
      output.writeBytes(4, this.checksum);
    }
    this.unknownFields.writeTo(output);
  }
}
