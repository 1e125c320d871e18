/*
 * Collects the two int32 values of an IntPair and builds it. Setters and the wire parser store a
 * value and set a bit in bitField0 (0x1 for first, 0x2 for second). buildPartial copies only
 * fields whose bit is set, so unset fields stay 0 in the result. mergeFromPair copies the non-zero
 * fields of an existing pair, and mergeFrom(CodedInputStream) reads tags until end of input.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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

public final class IntPairBuilder extends GeneratedMessageV3.Builder<IntPairBuilder>   implements MessageOrBuilder {
  public IntPairBuilder() {
  }

  public IntPairBuilder(Object parent) {
    super(RecordMessage.asBuilderParent(parent));
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return MessageDescriptors2.fieldAccessorTable7
        .ensureFieldAccessorsInitialized(IntPair.class, IntPairBuilder.class);
  }

  @Override
  public final Descriptors.Descriptor
      getDescriptorForType() {
    return MessageDescriptors2.messageDescriptor7;
  }

  @Override
  public final Message getDefaultInstanceForType() {
    return IntPair.DEFAULT_INSTANCE;
  }

  @Override
  public final IntPair build() {
    IntPair result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessage.Builder.newUninitializedMessageException(result);
    }
    return result;
  }

  @Override
  public final IntPair buildPartial() {
    IntPair result = new IntPair(this);
    // Snapshot of the presence bits; a field whose bit is clear keeps IntPair's default of 0.
    int from_bitField0 = bitField0;
    if (from_bitField0 != 0) {
      if (((from_bitField0 & 0x00000001) != 0)) {
        result.first = first;
      }
      if (((from_bitField0 & 0x00000002) != 0)) {
        result.second = second;
      }
    }
    onBuilt();
    return result;
  }

  @Override
  public final IntPairBuilder mergeFrom(Message other) {
    if (other instanceof IntPair) {
      return mergeFromPair((IntPair)other);
    } else {
      super.mergeFrom(other);
      return this;
    }
  }

  public final IntPairBuilder mergeFromPair(IntPair other) {
    // Merging the default instance returns at once, without the onChanged notification.
    if (other == IntPair.DEFAULT_INSTANCE) {
      return this;
    }
    // Zero values are not copied: merging (0, 5) into a builder holding first = 7 leaves first at
    // 7 and sets second to 5.
    if (other.first != 0) {
      setFirst(other.first);
    }
    if (other.second != 0) {
      setSecond(other.second);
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
  public final IntPairBuilder mergeFrom(CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // A null registry is rejected before any input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // field 1, varint
          case 8: {
            // Tag 8 is (1 << 3) | 0; a repeated occurrence overwrites the earlier value, and the
            // bit makes buildPartial copy it even when it is 0.
            first = input.readInt32();
            bitField0 |= 0x00000001;
            break;
          } // case 8
          // field 2, varint
          case 16: {
            // Tag 16 is (2 << 3) | 0, handled the same way as field 1 but with bit 0x2.
            second = input.readInt32();
            bitField0 |= 0x00000002;
            break;
          } // case 16
          default: {
            // Any other tag is kept through parseUnknownField; a false return, which it gives for
            // an end-group tag, ends parsing.
            if (!parseUnknownField(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          } // default:
        } // switch (tag)
      } // while (!done)
    } catch (InvalidProtocolBufferException ex) {
      // Rethrows the underlying IOException when the protocol exception wraps one.
      throw ex.unwrapIOException();
    } finally {
      // Runs even on failure, so a parent builder is notified of the fields read before the error.
      onChanged();
    }
    return this;
  }
  /**
   * Presence bits, 0x1 for first and 0x2 for second; set by the setters and the parser, read by
   * buildPartial.
   */
  public int bitField0;

  public int first;

  /**
   * Marks field 1 as present even when value is 0, so buildPartial copies it.
   */
  public final void setFirst(int value) {

    first = value;
    bitField0 |= 0x00000001;
    onChanged();
  }

  @Override
  public final IntPairBuilder clone() {
    return (IntPairBuilder) super.clone();
  }

  public int second;

  public final void setSecond(int value) {

    second = value;
    bitField0 |= 0x00000002;
    onChanged();
  }

}
