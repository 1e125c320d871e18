package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for IntPair. In bitField0, bit 0x1 marks first as set and bit 0x2 marks second as set.
 */
public final class IntPairBuilder extends GeneratedMessageV3.Builder   implements MessageOrBuilder {
  public IntPairBuilder(GeneratedMessageV3.BuilderParent parent) {
    super(parent);
  }

  public IntPairBuilder() {
  }

  @Override
  public final GeneratedMessageV3.FieldAccessorTable S() {
    return MessageDescriptors2.fieldAccessorTable7
        .d(IntPair.class, IntPairBuilder.class);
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
  public final MessageLite getDefaultInstanceForType_2() {
    return IntPair.DEFAULT_INSTANCE;
  }

  @Override
  public final IntPair build() {
    IntPair result = buildPartial();
    if (!result.isInitialized()) {
      throw AbstractMessage.Builder.H(result);
    }
    return result;
  }

  @Override
  public final IntPair buildPartial() {
    // Only fields with their bit set are copied. The rest keep IntPair's default of 0.
    IntPair result = new IntPair(this);
    int from_bitField0 = bitField0;
    if (from_bitField0 != 0) {
      if (((from_bitField0 & 0x00000001) != 0)) {
        result.first = first;
      }
      if (((from_bitField0 & 0x00000002) != 0)) {
        result.second = second;
      }
    }
    c0();
    return result;
  }

  @Override
  public final AbstractMessage.Builder B_2(Message other) {
    if (other instanceof IntPair) {
      return mergeFromPair((IntPair)other);
    } else {
      super.B_2(other);
      return this;
    }
  }

  /**
   * Behaves the same as B_2: typed merge for IntPair, generic merge for anything else.
   */
  @Override
  public final Message.Builder X(Message other) {
    if (other instanceof IntPair) {
      return mergeFromPair((IntPair)other);
    } else {
      super.B_2(other);
      return this;
    }
  }

  /**
   * A zero in the other pair counts as unset and is never copied. For example, with this.first = 5
   * and other.first = 0, first stays 5. Zero carries no presence here.
   */
  public final IntPairBuilder mergeFromPair(IntPair other) {
    if (other == IntPair.DEFAULT_INSTANCE) {
      return this;
    }
    if (other.first != 0) {
      setFirst(other.first);
    }
    if (other.second != 0) {
      setSecond(other.second);
    }
    super.Z_2(other.getUnknownFields());
    d0();
    return this;
  }

  @Override
  public final boolean isInitialized() {
    return true;
  }

  @Override
  public final AbstractMessageLite.Builder l(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return I(input, extensionRegistry);
  }

  @Override
  public final IntPairBuilder I(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    try {
      boolean done = false;
      while (!done) {
        int tag = input.L();
        switch (tag) {
          case 0:
            done = true;
            break;
          // field 1, varint
          case 8: {
            first = input.z();
            bitField0 |= 0x00000001;
            break;
          } // case 8
          // field 2, varint
          case 16: {
            second = input.z();
            bitField0 |= 0x00000002;
            break;
          } // case 16
          default: {
            if (!e0(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          } // default:
        } // switch (tag)
      } // while (!done)
    } catch (InvalidProtocolBufferException ex) {
      throw ex.unwrapIOException();
    } finally {
      d0();
    }
    return this;
  }
  public int bitField0;

  public int first;

  /**
   * The bit is set even for 0, so buildPartial still copies the value across.
   */
  public final void setFirst(int value) {

    first = value;
    bitField0 |= 0x00000001;
    d0();
  }

  @Override
  public final AbstractMessage.Builder F(
      final UnknownFieldSet unknownFields) {
    return (IntPairBuilder) super.Z_2(unknownFields);
  }

  @Override
  public final Message.Builder Y(
      final UnknownFieldSet unknownFields) {
    return (IntPairBuilder) super.g0_3(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder Z_2(
      final UnknownFieldSet unknownFields) {
    return (IntPairBuilder) super.Z_2(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder g0_3(
      final UnknownFieldSet unknownFields) {
    return (IntPairBuilder) super.g0_3(unknownFields);
  }

  @Override
  public final GeneratedMessageV3.Builder L_8(Descriptors.FieldDescriptor field, Object value) {
    return (IntPairBuilder) super.L_8(field, value);
  }

  @Override
  public final Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
    return (IntPairBuilder) super.L_8(field, value);
  }

  @Override
  public final Message.Builder a(Descriptors.FieldDescriptor field, Object value) {
    return (IntPairBuilder) super.f0_3(field, value);
  }

  @Override
  public final GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
    return (IntPairBuilder) super.f0_3(field, value);
  }

  @Override
  public final GeneratedMessageV3.Builder M_2() {
    return (IntPairBuilder) super.M_2();
  }

  @Override
  public final Object clone() {
    return (IntPairBuilder) super.M_2();
  }

  @Override
  public final AbstractMessage.Builder q_3() {
    return (IntPairBuilder) super.M_2();
  }

  public int second;

  public final void setSecond(int value) {

    second = value;
    bitField0 |= 0x00000002;
    d0();
  }

}
