/*
 * Immutable message holding one bytes field, number 1. Its serialization and size logic skip that
 * field when it is empty. Size and hash are computed once and cached in the inherited memoizedSize
 * and memoizedHashCode. Builders come from BytesBuilder, either fresh or filled from this message.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class BytesValue extends GeneratedMessageV3 implements MessageOrBuilder {
  public BytesValue(BytesBuilder builder) {
    super(builder);
    this.value = com.google.protobuf.ByteString.EMPTY;
    this.memoizedIsInitialized = -1;
  }
  public BytesValue() {
    this.value = com.google.protobuf.ByteString.EMPTY;
    this.memoizedIsInitialized = -1;
  }

  @Override
  public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new BytesValue();
  }

  @Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MessageDescriptors2.fieldAccessorTable6
        .ensureFieldAccessorsInitialized(BytesValue.class, BytesBuilder.class);
  }

  public com.google.protobuf.ByteString value;

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not; the first check here always
   * stores 1.
   */
  public byte memoizedIsInitialized;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // An empty value is not written, so such a message serializes to its unknown fields alone.
    if (!value.isEmpty()) {
      output.writeBytes(1, value);
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    int size = memoizedSize;
    // -1 means not computed yet. The total must match what writeTo emits, so the same emptiness
    // test is applied.
    if (size != -1) return size;

    size = 0;
    if (!value.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeBytesSize(1, value);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of another type are compared by the superclass's equals.
    if (!(obj instanceof BytesValue)) {
      return super.equals(obj);
    }
    BytesValue other = (BytesValue) obj;

    if (!value
        .equals(other.value)) return false;
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Zero means not yet computed, so a hash that comes out as exactly 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The descriptor hash is mixed with field number 1 before the value's hash is added. Unlike
    // writeTo, this mixes in the value even when it is empty.
    int hash = ((MessageDescriptors2.messageDescriptor6.hashCode() + 779) * 37 + 1) * 53;
    hash = (value.hashCode() + hash) * 29;
    hash = getUnknownFields().hashCode() + hash;
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public final Message.Builder newBuilderForType() { return DEFAULT_INSTANCE.toBuilder(); }

  @Override
  public final BytesBuilder toBuilder() {
    // The default instance has nothing to copy and gets a fresh builder; any other message is
    // copied into one through mergeFromBytes.
    return this == DEFAULT_INSTANCE
        ? new BytesBuilder() : new BytesBuilder().mergeFromBytes(this);
  }

  @Override
  public final Message.Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    // The builder is tied to parent, which protobuf builders notify when their contents change.
    return new BytesBuilder(parent);
  }

  public static final BytesValue DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new BytesValue();
  }

  public static final ValueParser PARSER = new ValueParser();

  @Override
  public final Parser getParserForType() {
    return PARSER;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
