/*
 * Defines an immutable protobuf message with two fields: a raw kind number (field 1) and an
 * optional nested Reference payload (field 2). Values are assembled in the nested EnvelopeBuilder,
 * which records each set field as a bit in bitField0 and copies only those fields into a new
 * Envelope in buildPartial. Parsing runs through PARSER, which feeds the tag stream into a fresh
 * builder and, on failure, attaches the partly filled message to the exception. Serialization
 * writes the kind only when it differs from Kind.UNSPECIFIED, the payload only when present, and
 * then the unknown fields. Size and hash are cached, and the shared DEFAULT_INSTANCE stands for an
 * empty message.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/** Message with a kind enum (field 1) and a nested reference payload (field 2). */
public final class Envelope extends GeneratedMessageV3 implements SecondMessageOrBuilder {
  /**
   * Used by buildPartial: kindValue starts at 0 and payload at null, so copyFieldsTo only has to
   * overwrite fields whose bit is set in the builder.
   */
  private Envelope(Builder<?> builder) {
    super(builder);
    kindValue = 0;
  }

  /**
   * Used for DEFAULT_INSTANCE and newInstance, so both start with kind 0 and no payload.
   */
  private Envelope() {
    kindValue = 0;
  }

  private static final long serialVersionUID = 0L;

  public static final Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors.secondDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return ProtoDescriptors.secondAccessorTable
        .d(Envelope.class, EnvelopeBuilder.class);
  }

  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
    return new Envelope();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static final int KIND_FIELD_NUMBER = 1;
  /**
   * Holds the raw enum number, which may be unknown to Kind; writeTo and mergeFromEnvelope use
   * this raw number, so unknown values are not lost when a message is copied or re-serialized.
   */
  private int kindValue;

  public int getKindValue() {
    return kindValue;
  }

  /** Returns the kind, or {@link Kind#UNRECOGNIZED} when the stored number is unknown. */
  public Kind getKind() {
    // A null from forNumber means the stored number has no Kind constant; it is mapped to
    // UNRECOGNIZED rather than returned as null.
    Kind result = Kind.forNumber(kindValue);
    return result == null ? Kind.UNRECOGNIZED : result;
  }

  public static final int PAYLOAD_FIELD_NUMBER = 2;
  /**
   * Null means the field is absent, which is the only thing hasPayload checks; the getters below
   * substitute Reference.DEFAULT_INSTANCE so callers never receive null.
   */
  private Reference payload;

  public boolean hasPayload() {
    return payload != null;
  }

  public Reference getPayload() {
    return payload == null ? Reference.DEFAULT_INSTANCE : payload;
  }

  public FirstMessageOrBuilder getPayloadOrBuilder() {
    return payload == null ? Reference.DEFAULT_INSTANCE : payload;
  }

  /**
   * Cache where -1 means not yet computed; the shown code only ever stores 1, so after the first
   * call isInitialized answers true from the cache.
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
  public void writeTo(CodedOutputStream output) throws IOException {
    // A kind equal to UNSPECIFIED's number is skipped and adds no bytes; getSerializedSize uses
    // the same test, and the two must stay in step or the computed size will not match the bytes
    // written.
    if (kindValue != Kind.UNSPECIFIED.getNumber()) {
      output.t0(1, kindValue);
    }
    // getPayload here returns the stored payload itself, since the null case is excluded by the
    // test.
    if (payload != null) {
      output.J0(2, getPayload());
    }
    // Unknown fields go last, so fields read but not recognized are written back out.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // The message is immutable, so the size computed on the first call is reused; -1 marks it as
    // not yet computed.
    if (size != -1) return size;

    size = 0;
    if (kindValue != Kind.UNSPECIFIED.getNumber()) {
      size += CodedOutputStream.l(1, kindValue);
    }
    if (payload != null) {
      size += CodedOutputStream.G(2, getPayload());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Kind is compared by raw number, and payload presence is compared before contents, so a
    // message with no payload differs from one holding an empty default payload.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Envelope)) {
      return super.equals(obj);
    }
    Envelope other = (Envelope) obj;

    if (kindValue != other.kindValue) return false;
    if (hasPayload() != other.hasPayload()) return false;
    if (hasPayload()) {
      if (!getPayload().equals(other.getPayload())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A value of 0 means not computed, so a hash that comes out as exactly 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number and value with fixed multipliers; the payload
    // contributes only when present, matching the presence test in equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + KIND_FIELD_NUMBER;
    hash = (53 * hash) + kindValue;
    if (hasPayload()) {
      hash = (37 * hash) + PAYLOAD_FIELD_NUMBER;
      hash = (53 * hash) + getPayload().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The buffer, ByteString and byte[] overloads pass straight to PARSER and report bad input as
   * InvalidProtocolBufferException; the stream overloads below go through GeneratedMessageV3
   * helpers so that I/O errors surface as IOException.
   */
  public static Envelope parseFrom(java.nio.ByteBuffer data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Envelope parseFrom(
      java.nio.ByteBuffer data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.h(data, extensionRegistry);
  }

  public static Envelope parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }

  public static Envelope parseFrom(
      ByteString data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.c(data, extensionRegistry);
  }

  public static Envelope parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Envelope parseFrom(
      byte[] data, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.d(data, extensionRegistry);
  }

  public static Envelope parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static Envelope parseFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then a message of exactly that many bytes, so several
   * messages can be read one after another from one stream.
   */
  public static Envelope parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static Envelope parseDelimitedFrom(
      InputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static Envelope parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static Envelope parseFrom(
      CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public EnvelopeBuilder newBuilderForType() {
    return newBuilder();
  }

  public static EnvelopeBuilder newBuilder() {
    // Starting from DEFAULT_INSTANCE means toBuilder takes its shortcut and returns an empty
    // builder with no bits set.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static EnvelopeBuilder newBuilderFrom(Envelope prototype) {
    // Only the prototype's non-default fields reach the builder, through mergeFromEnvelope.
    return DEFAULT_INSTANCE.toBuilder().mergeFromEnvelope(prototype);
  }

  @Override
  public EnvelopeBuilder toBuilder() {
    // The default instance has nothing to copy, so an empty builder is returned without merging.
    return this == DEFAULT_INSTANCE
        ? new EnvelopeBuilder()
        : new EnvelopeBuilder().mergeFromEnvelope(this);
  }

  @Override
  public EnvelopeBuilder newBuilderForType(
      BuilderParent parent) {
    // The parent is kept by the base builder so that this builder can be nested inside another
    // one.
    EnvelopeBuilder builder = new EnvelopeBuilder(parent);
    return builder;
  }
  /**
   * Mutable builder where bit 0x1 of bitField0 marks the kind as set and bit 0x2 marks the
   * payload; the payload lives either in payload or in payloadBuilder, because
   * getPayloadFieldBuilder clears payload once the nested builder exists.
   */
  public static final class EnvelopeBuilder extends
      GeneratedMessageV3.Builder<EnvelopeBuilder> implements
      SecondMessageOrBuilder {

    @Override
    public FieldAccessorTable
        S() {
      return ProtoDescriptors.secondAccessorTable
          .d(Envelope.class, EnvelopeBuilder.class);
    }

    private EnvelopeBuilder() {
    }

    public EnvelopeBuilder(
        BuilderParent parent) {
      super(parent);
    }

    @Override
    public EnvelopeBuilder M_2() {
      // clone and q_3 both return this result, cast back to EnvelopeBuilder.
      return (EnvelopeBuilder) super.M_2();
    }

    @Override
    public EnvelopeBuilder clone() {
      return M_2();
    }

    @Override
    public EnvelopeBuilder q_3() {
      return M_2();
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProtoDescriptors.secondDescriptor;
    }

    @Override
    public Envelope getDefaultInstanceForType() {
      return Envelope.defaultInstance();
    }

    @Override
    public Envelope build() {
      // Envelope.isInitialized always returns true in the shown code, so the exception from H is
      // not reached here.
      Envelope result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.H(result);
      }
      return result;
    }

    @Override
    public Envelope buildPartial() {
      Envelope result = new Envelope(this);
      // With no bits set the result keeps the defaults from the Envelope(Builder) constructor and
      // nothing is copied.
      if (bitField0 != 0) {
        copyFieldsTo(result);
      }
      c0();
      return result;
    }

    /**
     * Copies only fields whose bit is set. For example, after setKindValue(3) alone bitField0 is
     * 0x1, so the result gets kindValue 3, keeps a null payload and reports hasPayload false.
     */
    public final void copyFieldsTo(Envelope result) {
      int from_bitField0_ = bitField0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.kindValue = kindValue;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // When a nested builder is active, the payload comes from it through b() rather than from
        // the plain field, which is null at that point.
        result.payload = (payloadBuilder == null)
            ? payload
            : payloadBuilder.b();
      }
    }

    @Override
    public EnvelopeBuilder a(
        Descriptors.FieldDescriptor field,
        Object value) {
      // a hands off to the superclass's f0_3, and f0_3 forwards back to a; the same pairing is
      // used for L_8 and d, Y and g0_3, and F and Z_2, so either name of each pair reaches the
      // same base behaviour.
      return (EnvelopeBuilder) super.f0_3(field, value);
    }

    @Override
    public EnvelopeBuilder f0_3(
        Descriptors.FieldDescriptor field,
        Object value) {
      return a(field, value);
    }

    @Override
    public EnvelopeBuilder L_8(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (EnvelopeBuilder) super.L_8(field, value);
    }

    @Override
    public EnvelopeBuilder d(
        Descriptors.FieldDescriptor field,
        Object value) {
      return L_8(field, value);
    }

    @Override
    public final EnvelopeBuilder Y(UnknownFieldSet unknownFields) {
      return (EnvelopeBuilder) super.g0_3(unknownFields);
    }

    @Override
    public EnvelopeBuilder g0_3(UnknownFieldSet unknownFields) {
      return Y(unknownFields);
    }

    @Override
    public final EnvelopeBuilder F(UnknownFieldSet unknownFields) {
      return (EnvelopeBuilder) super.Z_2(unknownFields);
    }

    @Override
    public EnvelopeBuilder Z_2(UnknownFieldSet unknownFields) {
      return F(unknownFields);
    }

    @Override
    public EnvelopeBuilder B_2(Message other) {
      // An Envelope gets the typed merge below; any other Message goes to the generic merge in the
      // superclass.
      if (other instanceof Envelope) {
        return mergeFromEnvelope((Envelope) other);
      } else {
        super.B_2(other);
        return this;
      }
    }

    @Override
    public EnvelopeBuilder X(Message other) {
      return B_2(other);
    }

    public EnvelopeBuilder mergeFromEnvelope(Envelope other) {
      // Merging the shared default instance changes nothing. The kind is copied only when nonzero,
      // so a builder holding kind 2 keeps it when merged with a message whose kind is 0, and a
      // present payload is merged field by field rather than replacing the builder's payload.
      if (other == Envelope.defaultInstance()) return this;
      if (other.kindValue != 0) {
        setKindValue(other.getKindValue());
      }
      if (other.hasPayload()) {
        mergePayload(other.getPayload());
      }
      F(other.getUnknownFields());
      d0();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The message has no required fields, so the builder reports itself initialized at any time.
      return true;
    }

    @Override
    public EnvelopeBuilder I(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // The registry is rejected up front, before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag packs a field number and a wire type: 8 is field 1 as a varint (1 << 3 | 0),
          // and 18 is field 2 length-delimited (2 << 3 | 2).
          int tag = input.L();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
              // The raw number is stored without checking it against Kind, so unknown kinds are
              // kept.
              kindValue = input.u();
              bitField0 |= 0x00000001;
              break;
            } // case 8
            case 18: {
              // The payload is read into the nested builder, so a second occurrence of field 2 in
              // the input goes into the same builder instead of starting a new payload.
              input.C(
                  getPayloadFieldBuilder().c(),
                  extensionRegistry);
              bitField0 |= 0x00000002;
              break;
            } // case 18
            default: {
              // Tags for fields other than 1 and 2 are handed to e0 together with the stream and
              // the registry.
              if (!e0(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the parse failure wraps an IOException, that IOException is rethrown instead.
        throw e.unwrapIOException();
      } finally {
        // In a finally block so it runs whether the parse succeeds or throws.
        d0();
      }
      return this;
    }

    @Override
    public EnvelopeBuilder l(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return I(input, extensionRegistry);
    }

    public int bitField0;

    /**
     * Starts at 0, matching the message's default, so a builder that is never given a kind builds
     * a message with kind 0.
     */
    public int kindValue = 0;

    /**
     * Accepts any int, including numbers with no Kind constant, and sets bit 0x1 even when the
     * value is 0.
     */
    public EnvelopeBuilder setKindValue(int value) {
      kindValue = value;
      bitField0 |= 0x00000001;
      d0();
      return this;
    }

    public EnvelopeBuilder setKind(Kind value) {
      // setKind rejects null, unlike setKindValue, which cannot receive one.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0 |= 0x00000001;
      kindValue = value.getNumber();
      d0();
      return this;
    }

    public Reference payload;
    public com.google.protobuf.SingleFieldBuilderV3<
            Reference, ReferenceBuilder, FirstMessageOrBuilder> payloadBuilder;

    public Reference getPayload() {
      // Reads from whichever store currently holds the payload, with the default instance in place
      // of null.
      if (payloadBuilder == null) {
        return payload == null ? Reference.DEFAULT_INSTANCE : payload;
      } else {
        return payloadBuilder.d();
      }
    }

    public EnvelopeBuilder setPayload(Reference value) {
      // Null is rejected only when no nested builder exists; otherwise the value is passed to g
      // unchecked here.
      if (payloadBuilder == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        payload = value;
      } else {
        payloadBuilder.g(value);
      }
      bitField0 |= 0x00000002;
      d0();
      return this;
    }

    public EnvelopeBuilder mergePayload(Reference value) {
      if (payloadBuilder == null) {
        // Merges through the nested builder only when a non-default payload is already set;
        // otherwise the value is stored as it is, so merging into an empty builder does not copy
        // the payload.
        if (((bitField0 & 0x00000002) != 0) &&
            payload != null &&
            payload != Reference.DEFAULT_INSTANCE) {
          getPayloadBuilder().mergeFrom(value);
        } else {
          payload = value;
        }
      } else {
        payloadBuilder.e(value);
      }
      bitField0 |= 0x00000002;
      d0();
      return this;
    }

    public ReferenceBuilder getPayloadBuilder() {
      // Sets the payload bit before handing out the nested builder, so the built message has a
      // payload even if the caller never changes it.
      bitField0 |= 0x00000002;
      d0();
      return getPayloadFieldBuilder().c();
    }

    public final com.google.protobuf.SingleFieldBuilderV3<
            Reference, ReferenceBuilder, FirstMessageOrBuilder>
        getPayloadFieldBuilder() {
      // Seeds the nested builder with the current payload, or the default when none is set, then
      // clears payload so that the nested builder is the only store from then on.
      if (payloadBuilder == null) {
        payloadBuilder = new com.google.protobuf.SingleFieldBuilderV3<
            Reference, ReferenceBuilder, FirstMessageOrBuilder>(
                getPayload(),
                P(),
                W());
        payload = null;
      }
      return payloadBuilder;
    }
  }

  /**
   * Created once in the static initializer and shared; newBuilder, toBuilder and mergeFromEnvelope
   * compare against it by identity.
   */
  private static final Envelope DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Envelope();
  }

  public static Envelope defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Envelope>
      PARSER = new AbstractParser<Envelope>() {
        @Override
        public Envelope i(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          // Each call fills a fresh builder, so parses share no state.
          EnvelopeBuilder builder = Envelope.newBuilder();
          try {
            builder.I(input, extensionRegistry);
          } catch (InvalidProtocolBufferException e) {
            // Every failure path attaches what was read so far through setUnfinishedMessage; a
            // plain IOException is first wrapped in InvalidProtocolBufferException.
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (UninitializedMessageException e) {
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (IOException e) {
            throw new InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          // buildPartial skips the initialization check that build performs.
          return builder.buildPartial();
        }
      };

  public static Parser<Envelope> parser() {
    return PARSER;
  }

  @Override
  public Parser<Envelope> getParserForType() {
    return PARSER;
  }

  @Override
  public Envelope getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
