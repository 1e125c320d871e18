/*
 * Holds two int32 values as a protobuf message: first is field 1 and second is field 2, and each
 * is written to the wire only when non-zero. Instances are built by IntPairBuilder, whose
 * buildPartial copies set fields into a new IntPair; toBuilder goes the other way through
 * mergeFromPair. Serialized size and hash code are computed once and cached in inherited memo
 * fields, and getParserForType hands out the shared PARSER.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class IntPair extends GeneratedMessageV3
    implements MessageOrBuilder {

  /**
   * The default instance yields an empty builder directly; any other pair is merged in, and since
   * mergeFromPair skips zero fields, a pair (0, 5) gives a builder with only bit 0x2 set.
   */
  @Override
  public final IntPairBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new IntPairBuilder() : new IntPairBuilder().mergeFromPair(this);
  }

  /**
   * Shared all-zero pair returned by getDefaultInstanceForType; toBuilder and mergeFromPair
   * compare against it by reference.
   */
  public static final IntPair DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new IntPair();
  }

  public IntPair(IntPairBuilder builder) {
    super(builder);
  }

  public IntPair() {
  }

  public int first = 0;

  public int second = 0;

  /**
   * -1 means not yet checked; the first isInitialized call stores 1.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Zero is the field default and is left out, so (0, 0) with no unknown fields writes no bytes.
    if (first != 0) {
      output.writeInt32(1, first);
    }
    if (second != 0) {
      output.writeInt32(2, second);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    // A memoizedSize of -1 means not yet computed; after the first call the cached value is
    // returned.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (first != 0) {
      // Example: first = 1 costs 2 bytes (a 1-byte tag plus a 1-byte varint), while a negative
      // value costs 11 because negative int32 values are encoded as 10-byte varints.
      size += CodedOutputStream.computeInt32Size(1, first);
    }
    if (second != 0) {
      size += CodedOutputStream.computeInt32Size(2, second);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof IntPair)) {
      // Objects of any other type fall back to the superclass comparison.
      return super.equals(obj);
    }
    IntPair other = (IntPair) obj;

    if (first
        != other.first) return false;
    if (second
        != other.second) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // A value of 0 marks the hash as not computed, so a pair whose computed hash is 0 recomputes
    // it on every call.
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // Starts at 779 plus the descriptor hash, then mixes in each field number and value with fixed
    // multipliers, and finally the unknown fields.
    hash = 779 + MessageDescriptors2.messageDescriptor7.hashCode();
    hash = (37 * hash) + 1;
    hash = (53 * hash) + first;
    hash = (37 * hash) + 2;
    hash = (53 * hash) + second;
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MessageDescriptors2.fieldAccessorTable7
        .ensureFieldAccessorsInitialized(IntPair.class, IntPairBuilder.class);
  }

  @Override
  public final Message.Builder newBuilderForType()
  {
    // Goes through toBuilder on the default instance, which returns a fresh empty builder.
    return DEFAULT_INSTANCE.toBuilder();
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
  {
    return new IntPairBuilder(parent);
  }

  @Override
  public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter)
  {
    return new IntPair();
  }

  public static final ProtoParser PARSER;

  @Override
  public final Parser getParserForType() {
    return PARSER;
  }

  static {
    PARSER = new ProtoParser();
  }

}
