/*
 * Wraps one optional FaceRecord as protobuf field 1: a non-null reference means the payload is
 * present, and an absent payload reads back as FaceRecord's default instance. PayloadBuilder keeps
 * the payload either as a plain FaceRecord or, once a nested builder is requested, inside a
 * SingleFieldBuilderV3, and buildPartial copies it into a new message through the static
 * setPayload. All of the static parseFrom and parseDelimitedFrom overloads feed the shared PARSER,
 * which parses into a fresh builder and attaches the partial message to any error. Serialized size
 * and hash code are cached after they are first computed.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PayloadMessage extends GeneratedMessageV3
    implements PayloadMessageOrBuilder {
  private static final long serialVersionUID = 0L;

  private PayloadMessage() {
  }

  private PayloadMessage(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }

  /**
   * Public entry point used by PayloadBuilder.buildPartial; the marker argument only selects this
   * overload and is ignored.
   */
  public PayloadMessage(
      GeneratedMessageV3.Builder builder, ProtoInternal.ConstructorMarker ignored) {
    this(builder);
  }

  /**
   * Empty message with no payload; toBuilder and mergeFromMessage compare against it by reference.
   */
  private static final PayloadMessage DEFAULT_INSTANCE;

  static {
    DEFAULT_INSTANCE = new PayloadMessage();
  }

  /**
   * Starts from an empty builder and merges prototype into it, so a prototype without a payload
   * gives an empty builder.
   */
  public static PayloadBuilder toBuilderFrom(PayloadMessage prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
  }

  public static PayloadMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors5.secondDescriptor;
  }

  public static final int PAYLOAD_FIELD_NUMBER = 1;

  /**
   * Null means absent; hasPayload, equals, hashCode and writeTo all test this reference rather
   * than the getter.
   */
  private FaceRecord payload;

  public boolean hasPayload() {
    return payload != null;
  }

  /**
   * Static so the builder can set the private field of a newly constructed message in
   * buildPartial0; a null value leaves the payload absent.
   */
  public static void setPayload(
      PayloadMessage payloadHolder, FaceRecord value) {
    payloadHolder.payload = value;
  }

  /**
   * Never returns null: absence reads as FaceRecord's default instance, so callers need hasPayload
   * to tell an empty payload from a missing one.
   */
  public FaceRecord getPayload() {
    return payload == null ? FaceRecord.getDefaultInstance() : payload;
  }

  /**
   * Returns the same object as getPayload, typed as ResultOrBuilder.
   */
  public ResultOrBuilder getPayloadOrBuilder() {
    return payload == null ? FaceRecord.getDefaultInstance() : payload;
  }

  /**
   * -1 means not yet checked; the first isInitialized call stores 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An absent payload writes nothing for field 1, but a present, empty FaceRecord is still
    // written.
    if (payload != null) {
      output.J0(1, getPayload());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (payload != null) {
      size += CodedOutputStream
        .G(1, getPayload());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof PayloadMessage)) {
      return super.equals(obj);
    }
    PayloadMessage other = (PayloadMessage) obj;

    // Presence has to match first, so an absent payload and a present default FaceRecord compare
    // unequal.
    if (hasPayload() != other.hasPayload()) {
      return false;
    }
    if (hasPayload()) {
      if (!getPayload()
        .equals(other.getPayload())) {
        return false;
      }
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int hash = memoizedHashCode;
    if (hash != 0) {
      return hash;
    }
    // The field number and payload hash are mixed in only when a payload is present; the result is
    // cached in memoizedHashCode, where 0 means not yet computed.
    hash = 779 + getDescriptor().hashCode();
    if (hasPayload()) {
      hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
      hash = (53 * hash) + getPayload().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors5.secondAccessorTable
        .d(PayloadMessage.class, PayloadBuilder.class);
  }

  /**
   * Every parseFrom and parseDelimitedFrom overload passes its input to PARSER; the InputStream
   * and CodedInputStream forms go through GeneratedMessageV3 helpers that report I/O failures as
   * IOException.
   */
  public static PayloadMessage parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static PayloadMessage parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.h(data, extensionRegistry);
  }

  public static PayloadMessage parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }

  public static PayloadMessage parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.c(data, extensionRegistry);
  }

  public static PayloadMessage parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static PayloadMessage parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.d(data, extensionRegistry);
  }

  public static PayloadMessage parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static PayloadMessage parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a length prefix first, so several messages can follow one another in one stream.
   */
  public static PayloadMessage parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static PayloadMessage parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static PayloadMessage parseFrom(CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static PayloadMessage parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The default instance gives a fresh empty builder; any other instance is merged into a new one.
   */
  @Override
  public PayloadBuilder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new PayloadBuilder((ProtoInternal.BuilderMarker) null)
        : new PayloadBuilder((ProtoInternal.BuilderMarker) null).mergeFromMessage(this);
  }

  @Override
  public PayloadBuilder newBuilderForType() { return newBuilder(); }
  public static PayloadBuilder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Returns the same builder as newBuilderForType, typed as MessageLite.Builder.
   */
  @Override
  public MessageLite.Builder newBuilderForType_2() {
    return newBuilderForType();
  }

  @Override
  public MessageLite.Builder toBuilder_2() {
    return toBuilder();
  }

  /**
   * Passing the parent lets the new builder report its changes to the enclosing builder.
   */
  @Override
  public PayloadBuilder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    return new PayloadBuilder(parent, null);
  }

  @Override
  public Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new PayloadMessage();
  }

  @Override
  public MessageLite getDefaultInstanceForType_2() {
    return getDefaultInstanceForType();
  }

  @Override
  public PayloadMessage getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Keeps the payload in one of two forms: in the payload field while payloadBuilder is null, or
   * inside payloadBuilder once getPayloadFieldBuilder has run, at which point payload is cleared.
   * Bit 0x1 of bitField0 marks the payload as set and decides whether buildPartial copies it.
   */
  public static final class PayloadBuilder extends
      GeneratedMessageV3.Builder implements PayloadMessageOrBuilder {
    public int bitField0;

    private PayloadBuilder() {
      super();
    }

    public PayloadBuilder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
    }

    /**
     * Both marker-taking constructors ignore the marker and forward to the plain constructors;
     * toBuilder uses the form without a parent.
     */
    public PayloadBuilder(GeneratedMessageV3.BuilderParent parent, ProtoInternal.BuilderMarker ignored) {
      this(parent);
    }

    public PayloadBuilder(ProtoInternal.BuilderMarker ignored) {
      this();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable S() {
      return ProtoDescriptors5.secondAccessorTable
          .d(PayloadMessage.class, PayloadBuilder.class);
    }

    /**
     * Forwards to B_2, which merges a PayloadMessage directly and passes other message types to
     * the superclass.
     */
    @Override
    public Message.Builder X(Message message) {
      return B_2(message);
    }

    @Override
    public GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFields) {
      return F(unknownFields);
    }

    /**
     * Delegates to M_2, which casts the superclass copy back to PayloadBuilder.
     */
    @Override
    public Object clone() {
      return M_2();
    }

    /**
     * Forwards to L_8, which casts the superclass result back to PayloadBuilder.
     */
    @Override
    public Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
      return L_8(field, value);
    }

    /**
     * Forwards to a, which casts the superclass f0_3 result to PayloadBuilder.
     */
    @Override
    public GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
      return a(field, value);
    }

    @Override
    public GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFields) {
      return Y(unknownFields);
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
      return getDefaultInstanceForType();
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProtoDescriptors5.secondDescriptor;
    }

    @Override
    public PayloadMessage getDefaultInstanceForType() {
      return PayloadMessage.getDefaultInstance();
    }

    @Override
    public PayloadMessage build() {
      PayloadMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.H(result);
      }
      return result;
    }

    @Override
    public PayloadMessage buildPartial() {
      // The field copy is skipped when no bit is set, leaving the new message without a payload.
      PayloadMessage result = new PayloadMessage(this, null);
      if (bitField0 != 0) {
        buildPartial0(result);
      }
      c0();
      return result;
    }

    public final void buildPartial0(PayloadMessage result) {
      int from_bitField0 = bitField0;
      if (((from_bitField0 & 0x00000001) != 0)) {
        // The value comes from payloadBuilder once that exists, otherwise from the plain payload
        // field.
        PayloadMessage.setPayload(result, payloadBuilder == null
            ? payload : payloadBuilder.b());
      }
    }

    @Override
    public AbstractMessageLite.Builder l(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return I(input, extensionRegistry);
    }

    @Override
    public PayloadBuilder L_8(Descriptors.FieldDescriptor field, Object value) {
      return (PayloadBuilder) super.L_8(field, value);
    }

    @Override
    public PayloadBuilder M_2() {
      return (PayloadBuilder) super.M_2();
    }

    @Override
    public AbstractMessage.Builder q_3() {
      return M_2();
    }

    @Override
    public PayloadBuilder B_2(Message other) {
      // A PayloadMessage is merged field by field; any other message type goes to the superclass
      // merge.
      if (other instanceof PayloadMessage) {
        return mergeFromMessage((PayloadMessage)other);
      } else {
        super.B_2(other);
        return this;
      }
    }

    public PayloadBuilder mergeFromMessage(PayloadMessage other) {
      // Merging the default instance is a no-op.
      if (other == PayloadMessage.getDefaultInstance()) {
        return this;
      }
      // Only a present payload is merged, so merging a message without one keeps this builder's
      // payload.
      if (other.hasPayload()) {
        mergePayload(other.getPayload());
      }
      // The unknown fields of other are passed to F, which casts the superclass Z_2 result back to
      // PayloadBuilder.
      this.F(other.getUnknownFields());
      d0();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    public FaceRecord payload;
    public SingleFieldBuilderV3<
        FaceRecord, FaceRecord.FaceRecordBuilder,
        ResultOrBuilder> payloadBuilder;

    /**
     * Reads whichever form is active; when neither holds a value, it returns FaceRecord's default
     * instance.
     */
    public FaceRecord getPayload() {
      if (payloadBuilder == null) {
        return payload == null ? FaceRecord.getDefaultInstance() : payload;
      } else {
        return payloadBuilder.d();
      }
    }

    public PayloadBuilder mergePayload(FaceRecord value) {
      if (payloadBuilder == null) {
        // When a non-default payload is already set, value is merged into it through a nested
        // builder; otherwise value replaces it, so an unset builder given record R simply stores
        // R.
        if (((bitField0 & 0x00000001) != 0)
          && payload != null
          && payload != FaceRecord.getDefaultInstance()) {
          getPayloadBuilder().mergeFromRecord(value);
        } else {
          payload = value;
        }
      } else {
        payloadBuilder.e(value);
      }
      // Marks the payload present even when value is FaceRecord's default instance.
      bitField0 |= 0x00000001;
      d0();
      return this;
    }

    /**
     * Marks the payload present before returning the nested builder, so buildPartial includes it
     * even if the caller sets nothing.
     */
    public FaceRecord.FaceRecordBuilder getPayloadBuilder() {
      bitField0 |= 0x00000001;
      d0();
      return getPayloadFieldBuilder().c();
    }

    // Lazily switches the payload over to a nested field builder.
    public final SingleFieldBuilderV3<
        FaceRecord, FaceRecord.FaceRecordBuilder,
        ResultOrBuilder>
        getPayloadFieldBuilder() {
      // Created once and seeded with the current payload, or with the default instance when there
      // is none; payload is then cleared so the nested builder holds the only copy.
      if (payloadBuilder == null) {
        payloadBuilder = new SingleFieldBuilderV3<
            FaceRecord, FaceRecord.FaceRecordBuilder,
            ResultOrBuilder>(
                getPayload(), P(), W());
        payload = null;
      }
      return payloadBuilder;
    }

    @Override
    public PayloadBuilder I(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is read.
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
            // field 1 (payload), length-delimited
            case 10: {
                // Tag 10 is (1 << 3) | 2, the length-delimited wire type; the record is read into
                // the nested builder, which is created here if it does not yet exist.
                input.C(
                    getPayloadFieldBuilder().c(),
                    extensionRegistry);
                bitField0 |= 0x00000001;
                break;
            } // case 10
            default: {
                // Any other tag goes to e0, and a false return ends the loop.
                if (!e0(input, extensionRegistry, tag)) {
                  done = true;
                }
            }
          }
        }
      } catch (InvalidProtocolBufferException ex) {
        // Rethrows the underlying IOException when the protocol exception wraps one.
        throw ex.unwrapIOException();
      } finally {
        // Runs even on failure, after whatever part of the payload was read.
        d0();
      }
      return this;
    }
    @Override
    public final PayloadBuilder F(
        UnknownFieldSet unknownFields) {
      return (PayloadBuilder) super.Z_2(unknownFields);
    }

    @Override
    public PayloadBuilder a(Descriptors.FieldDescriptor field, Object value) {
      return (PayloadBuilder) super.f0_3(field, value);
    }

    @Override
    public final PayloadBuilder Y(
        UnknownFieldSet unknownFields) {
      return (PayloadBuilder) super.g0_3(unknownFields);
    }
  }
  /**
   * Parses through a fresh builder; a protocol error, an uninitialized message or any other
   * IOException is rethrown as InvalidProtocolBufferException that carries the message built so
   * far.
   */
  private static final Parser<PayloadMessage> PARSER =
      new AbstractParser<PayloadMessage>() {
    @Override
    public PayloadMessage i(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      PayloadBuilder builder = newBuilder();
      try {
        builder.I(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException()
            .setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial, so the result skips the initialization check in build.
      return builder.buildPartial();
    }
  };

  public static Parser<PayloadMessage> parser() {
    return PARSER;
  }

  @Override
  public Parser<PayloadMessage> getParserForType() {
    return PARSER;
  }
}
