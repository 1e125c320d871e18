/*
 * Defines an immutable protobuf message with four optional nested-message fields numbered 1 to 4
 * (primary, secondary, extra, options), along with unknown fields, and a mutable Builder that
 * assembles it. Callers get a Builder from newBuilder or toBuilder and fill it with setters,
 * merges or the wire-format reader I. They then call build or buildPartial, which copy the
 * builder's values into a fresh instance through the package-level static setters. Presence is
 * tracked in two ways: primary, secondary and extra count as set when they are non-null, while
 * options counts as set only when bit 1 of presenceBits is on. The parseFrom and
 * parseDelimitedFrom overloads hand off to PARSER, directly or through GeneratedMessageV3 helpers,
 * and PARSER decodes by driving the same Builder.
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

public final class BitMixer extends GeneratedMessageV3
    implements ClientAndScope {
  private static final long serialVersionUID = 0L;
  // Use BitMixer.newBuilder() to construct.
  private BitMixer(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance. Every field stays null and presenceBits stays 0, so
   * each has method returns false.
   */
  private BitMixer() {
  }
  /**
   * Null means unset. getPrimary then substitutes Header.DEFAULT_INSTANCE, so readers never see
   * null.
   */
  private Header primary;
  private Header secondary;
  /**
   * Unlike the other three fields, presence of options is decided by presenceBits rather than by
   * null. buildPartial0 sets the value and the bit together.
   */
  private z2 options;
  /**
   * Only bit 1 is used, and it marks options as set. It is written by buildPartial0 through
   * setPresenceBits.
   */
  private int presenceBits;
  public static final int OPTIONS_FIELD_NUMBER = 4;
  private Response extra;
  /**
   * Cache for isInitialized: -1 means not yet computed and 1 means computed true. Nothing here
   * stores 0.
   */
  private byte memoizedInitialized = -1;
  public static final int EXTRA_FIELD_NUMBER = 3;
  public static final int SECONDARY_FIELD_NUMBER = 2;

  /**
   * @return Whether the primary field is set.
   */
  public boolean hasPrimary() {
    return primary != null;
  }
  public static final int PRIMARY_FIELD_NUMBER = 1;

  /**
   * @return Whether the secondary field is set.
   */
  public boolean hasSecondary() {
    return secondary != null;
  }

  /**
   * @return Whether the options field is set.
   */
  public boolean hasOptions() {
    // Bit 1 is the only presence bit. For example, presenceBits 1 makes this true, and
    // presenceBits 0 makes it false regardless of the options reference.
    return (presenceBits & 1) != 0;
  }

  /**
   * @return Whether the extra field is set.
   */
  public boolean hasExtra() {
    return extra != null;
  }

  /**
   * Starts from an empty builder and merges prototype, so fields absent in prototype stay unset
   * rather than being copied as defaults.
   */
  public static Builder newBuilder(BitMixer prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static BitMixer getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static boolean usesFieldBuilders() {
    return GeneratedMessageV3.alwaysUseFieldBuilders;
  }

  /**
   * These static accessors let Builder.buildPartial0 write into a freshly built message. Changing
   * a message after getSerializedSize or hashCode has cached a value would leave that cache stale.
   */
  public static int getPresenceBits(BitMixer message) {
    return message.presenceBits;
  }

  public static void setPresenceBits(BitMixer message, int value) {
    message.presenceBits = value;
  }

  public static void setPrimary(BitMixer message, Header value) {
    message.primary = value;
  }

  public static void setSecondary(BitMixer message, Header value) {
    message.secondary = value;
  }

  public static void setOptions(BitMixer message, z2 value) {
    message.options = value;
  }

  public static void setExtra(BitMixer message, Response value) {
    message.extra = value;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return Payload.internal_static_dot_api_BitMixer_descriptor;
  }

  public static BitMixer parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }

  public static BitMixer parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.c(data, extensionRegistry);
  }

  public static BitMixer parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static BitMixer parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static BitMixer parseDelimitedFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static BitMixer parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static BitMixer parseFrom(
      InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static BitMixer parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static BitMixer parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BitMixer parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.h(data, extensionRegistry);
  }

  public static BitMixer parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.d(data, extensionRegistry);
  }

  /**
   * @return The primary.
   */
  public Header getPrimary() {
    // Returns the shared default Header when unset, so this getter cannot tell unset from empty.
    // hasPrimary makes that distinction.
    return primary == null ? Header.DEFAULT_INSTANCE : primary;
  }

  public ImageOrBuilder getPrimaryOrBuilder() {
    return primary == null ? Header.DEFAULT_INSTANCE : primary;
  }

  /**
   * @return The secondary.
   */
  public Header getSecondary() {
    return secondary == null ? Header.DEFAULT_INSTANCE : secondary;
  }

  public ImageOrBuilder getSecondaryOrBuilder() {
    return secondary == null ? Header.DEFAULT_INSTANCE : secondary;
  }

  /**
   * @return The options.
   */
  public z2 getOptions() {
    // Reads the options reference directly and ignores presenceBits, so hasOptions, not this
    // getter, decides presence.
    return options == null ? z2.DEFAULT_INSTANCE : options;
  }

  public BytesMessageOrBuilder getOptionsOrBuilder() {
    return options == null ? z2.DEFAULT_INSTANCE : options;
  }

  /**
   * @return The extra.
   */
  public Response getExtra() {
    return extra == null ? Response.DEFAULT_INSTANCE : extra;
  }

  public ExtraOrBuilder getExtraOrBuilder() {
    return extra == null ? Response.DEFAULT_INSTANCE : extra;
  }

  @Override
  public BitMixer getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public MessageLite getDefaultInstanceForType_2() {
    return getDefaultInstanceForType();
  }

  @Override
  public Parser<BitMixer> getParserForType() {
    return PARSER;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return Payload.internal_static_dot_api_BitMixer_fieldAccessorTable
        .d(BitMixer.class, Builder.class);
  }

  @Override
  public final boolean isInitialized() {
    // No field is required. The first call caches 1, and every later call returns true from the
    // cache.
    byte isInitialized = memoizedInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }
    memoizedInitialized = 1;
    return true;
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize -1 means not computed. The result is cached, so the sum is worked out once per
    // instance.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Uses the same presence tests and field numbers as writeTo, so the computed size matches the
    // bytes written.
    if (primary != null) {
      size += CodedOutputStream
        .G(1, getPrimary());
    }
    if (secondary != null) {
      size += CodedOutputStream
        .G(2, getSecondary());
    }
    if (extra != null) {
      size += CodedOutputStream
        .G(3, getExtra());
    }
    // Options is field 4 and is gated on presenceBits, not on null.
    if ((1 & presenceBits) != 0) {
      size += CodedOutputStream
        .G(4, getOptions());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Writes fields in ascending field number, extra (3) before options (4), then appends the
    // unknown fields kept from parsing.
    if (primary != null) {
      output.J0(1, getPrimary());
    }
    if (secondary != null) {
      output.J0(2, getSecondary());
    }
    if (extra != null) {
      output.J0(3, getExtra());
    }
    if ((1 & presenceBits) != 0) {
      output.J0(4, getOptions());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity is a shortcut. An argument that is not a BitMixer is handed to the superclass
    // comparison.
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof BitMixer)) {
      return super.equals(obj);
    }
    BitMixer other = (BitMixer) obj;

    // For each field, presence is compared first and contents only when both sides have it set, so
    // an unset field and a set-but-empty one are unequal.
    if (hasPrimary() != other.hasPrimary()) return false;
    if (hasPrimary()) {
      if (!getPrimary()
          .equals(other.getPrimary())) return false;
    }
    if (hasSecondary() != other.hasSecondary()) return false;
    if (hasSecondary()) {
      if (!getSecondary()
          .equals(other.getSecondary())) return false;
    }
    if (hasOptions() != other.hasOptions()) return false;
    if (hasOptions()) {
      if (!getOptions()
          .equals(other.getOptions())) return false;
    }
    if (hasExtra() != other.hasExtra()) return false;
    if (hasExtra()) {
      if (!getExtra()
          .equals(other.getExtra())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode 0 means not yet computed, so a hash that works out to 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds with 41 and the descriptor's hash, then mixes in each present field with its field
    // number through HashCodes.mix, and the unknown fields last. Equal messages therefore get
    // equal hashes.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasPrimary()) {
      hash = HashCodes.mix(hash, 37, PRIMARY_FIELD_NUMBER, 53) + getPrimary().hashCode();
    }
    if (hasSecondary()) {
      hash = HashCodes.mix(hash, 37, SECONDARY_FIELD_NUMBER, 53) + getSecondary().hashCode();
    }
    if (hasOptions()) {
      hash = HashCodes.mix(hash, 37, OPTIONS_FIELD_NUMBER, 53) + getOptions().hashCode();
    }
    if (hasExtra()) {
      hash = HashCodes.mix(hash, 37, EXTRA_FIELD_NUMBER, 53) + getExtra().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * buildPartial calls this. The marker argument only selects this overload and is ignored.
   */
  public BitMixer(GeneratedMessageV3.Builder builder, ConstructorMarkers.MessageMarker unused) {
    this(builder);
  }

  public static BitMixer parseFrom(
      byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static Parser<BitMixer> parser() {
    return PARSER;
  }

  @Override
  public MessageLite.Builder newBuilderForType_2() {
    return newBuilderForType();
  }

  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    return new Builder(parent, null);
  }

  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
    return new BitMixer();
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so an empty builder is returned without a merge.
    if (this == DEFAULT_INSTANCE) {
      return new Builder((ConstructorMarkers.BuilderMarker) null);
    }
    return new Builder((ConstructorMarkers.BuilderMarker) null).mergeFrom(this);
  }

  @Override
  public MessageLite.Builder toBuilder_2() {
    return toBuilder();
  }

  /**
   * Builder for {@link BitMixer}.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder implements
      ClientAndScope {
    // Bits 1, 2, 4 and 8 mark primary, secondary, options and extra as set.
    public int bitField0;
    /**
     * Each field is held either as the plain value here or, once its SingleFieldBuilderV3 exists,
     * only by that builder. The getXFieldBuilder methods null the plain value when they create the
     * builder.
     */
    public Header primary;
    public SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> primaryBuilder_;
    public Header secondary;
    public SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> secondaryBuilder_;
    public z2 options;
    public SingleFieldBuilderV3<z2, y2, BytesMessageOrBuilder> optionsBuilder_;
    public Response extra;
    public SingleFieldBuilderV3<Response, ResponseBuilder, ExtraOrBuilder> extraBuilder_;

    @Override
    public GeneratedMessageV3.FieldAccessorTable S() {
      return Payload.internal_static_dot_api_BitMixer_fieldAccessorTable
          .d(BitMixer.class, Builder.class);
    }

    /**
     * Both constructors call maybeForceBuilderInitialization, which creates all four field
     * builders up front only when usesFieldBuilders returns true.
     */
    private Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent,
        ConstructorMarkers.BuilderMarker unusedValue) {this(parent);}

    public Builder(ConstructorMarkers.BuilderMarker unusedValue) {
      this();
    }

    public final void maybeForceBuilderInitialization() {
      if (BitMixer.usesFieldBuilders()) {
        getPrimaryFieldBuilder();
        getSecondaryFieldBuilder();
        getOptionsFieldBuilder();
        getExtraFieldBuilder();
      }
    }

    public final SingleFieldBuilderV3<Header, HeaderBuilder,
        ImageOrBuilder>
        getPrimaryFieldBuilder() {
      // The field builder is created lazily and seeded with the current value. primary is then
      // nulled so the builder becomes the single holder, and getPrimaryValue reads from it
      // afterwards.
      if (primaryBuilder_ == null) {
        primaryBuilder_ = new SingleFieldBuilderV3<>(
            getPrimaryValue(),
            P(),
            W());
        primary = null;
      }
      return primaryBuilder_;
    }

    /**
     * Falls back to Header.DEFAULT_INSTANCE while the plain field is in use and empty, so it does
     * not return null on that path.
     */
    public Header getPrimaryValue() {
      if (primaryBuilder_ == null) {
        return primary == null ? Header.DEFAULT_INSTANCE
            : primary;
      } else {
        return primaryBuilder_.d();
      }
    }

    @Override
    public Builder M_2() {
      return (Builder) super.M_2();
    }

    @Override
    public Object clone() {
      return M_2();
    }

    @Override
    public AbstractMessage.Builder q_3() {
      return M_2();
    }

    public Builder mergePrimary(Header value) {
      // Merges into an existing non-default value through its nested builder. Otherwise value
      // simply replaces it, so with bit 1 clear an earlier primary is overwritten rather than
      // merged.
      if (primaryBuilder_ == null) {
        if (((bitField0 & 0x00000001) != 0) &&
            primary != null &&
            primary != Header.DEFAULT_INSTANCE) {
          getPrimaryBuilder().mergeFrom(value);
        } else {
          primary = value;
        }
      } else {
        primaryBuilder_.e(value);
      }
      // The bit is set on both branches, so any merge marks primary as present.
      bitField0 |= 0x00000001;
      d0();
      return this;
    }

    public Builder setPrimary(Header value) {
      if (primaryBuilder_ == null) {
        // getClass throws NullPointerException for a null value, so null is rejected before it is
        // stored.
        value.getClass();
        primary = value;
      } else {
        primaryBuilder_.g(value);
      }
      bitField0 |= 0x00000001;
      d0();
      return this;
    }

    public HeaderBuilder getPrimaryBuilder() {
      // Asking for the nested builder marks primary as present even if the caller never changes
      // it, so buildPartial0 will copy it.
      bitField0 |= 0x00000001;
      d0();
      return getPrimaryFieldBuilder()
          .c();
    }

    public Header getSecondaryValue() {
      if (secondaryBuilder_ == null) {
        return secondary == null ? Header.DEFAULT_INSTANCE
            : secondary;
      } else {
        return secondaryBuilder_.d();
      }
    }

    public final SingleFieldBuilderV3<Header, HeaderBuilder,
        ImageOrBuilder>
        getSecondaryFieldBuilder() {
      if (secondaryBuilder_ == null) {
        secondaryBuilder_ = new SingleFieldBuilderV3<>(
            getSecondaryValue(),
            P(),
            W());
        secondary = null;
      }
      return secondaryBuilder_;
    }

    /**
     * Same rules as mergePrimary, using bit 2.
     */
    public Builder mergeSecondary(Header value) {
      if (secondaryBuilder_ == null) {
        if (((bitField0 & 0x00000002) != 0) &&
            secondary != null &&
            secondary != Header.DEFAULT_INSTANCE) {
          getSecondaryBuilder().mergeFrom(value);
        } else {
          secondary = value;
        }
      } else {
        secondaryBuilder_.e(value);
      }
      bitField0 |= 0x00000002;
      d0();
      return this;
    }

    public Builder setSecondary(Header value) {
      if (secondaryBuilder_ == null) {
        // A null value is rejected here by the NullPointerException from getClass.
        value.getClass();
        secondary = value;
      } else {
        secondaryBuilder_.g(value);
      }
      bitField0 |= 0x00000002;
      d0();
      return this;
    }

    public HeaderBuilder getSecondaryBuilder() {
      bitField0 |= 0x00000002;
      d0();
      return getSecondaryFieldBuilder()
          .c();
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Payload.internal_static_dot_api_BitMixer_descriptor;
    }

    /**
     * Like getPrimaryValue, this falls back to z2.DEFAULT_INSTANCE when nothing is stored.
     */
    public z2 getOptionsValue() {
      if (optionsBuilder_ == null) {
        return options == null ? z2.DEFAULT_INSTANCE
            : options;
      } else {
        return optionsBuilder_.d();
      }
    }

    public Response getExtraValue() {
      if (extraBuilder_ == null) {
        return extra == null ? Response.DEFAULT_INSTANCE
            : extra;
      } else {
        return extraBuilder_.d();
      }
    }

    @Override
    public BitMixer build() {
      // Builds first, then checks initialization on the result. With no required fields, the check
      // passes.
      BitMixer result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.H(result);
      }
      return result;
    }

    public final SingleFieldBuilderV3<z2, y2,
        BytesMessageOrBuilder>
        getOptionsFieldBuilder() {
      if (optionsBuilder_ == null) {
        optionsBuilder_ = new SingleFieldBuilderV3<>(
            getOptionsValue(),
            P(),
            W());
        options = null;
      }
      return optionsBuilder_;
    }

    @Override
    public BitMixer buildPartial() {
      BitMixer result = new BitMixer(this, null);
      // A builder with no bits set leaves every field at its null default and presenceBits at 0,
      // so buildPartial0 is skipped.
      if (bitField0 != 0) {
        buildPartial0(result);
      }
      c0();
      return result;
    }

    public final void buildPartial0(BitMixer result) {
      // Copies each set field from whichever currently holds it: the plain value, or the field
      // builder once one exists.
      int from_bitField0 = bitField0;
      if (((from_bitField0 & 0x00000001) != 0)) {
        BitMixer.setPrimary(result, primaryBuilder_ == null
            ? primary
            : primaryBuilder_.b());
      }
      if (((from_bitField0 & 0x00000002) != 0)) {
        BitMixer.setSecondary(result, secondaryBuilder_ == null
            ? secondary
            : secondaryBuilder_.b());
      }
      // Builder bit 4 for options maps to message presence bit 1. For example, bitField0 0b0101
      // sets primary and options and yields presenceBits 1.
      int result_presenceBits = 0;
      if (((from_bitField0 & 0x00000004) != 0)) {
        BitMixer.setOptions(result, optionsBuilder_ == null
            ? options
            : optionsBuilder_.b());
        result_presenceBits |= 0x00000001;
      }
      if (((from_bitField0 & 0x00000008) != 0)) {
        BitMixer.setExtra(result, extraBuilder_ == null
            ? extra
            : extraBuilder_.b());
      }
      // ORs into the result's existing bits, which start at 0 because result is fresh.
      BitMixer.setPresenceBits(result, BitMixer.getPresenceBits(result) | result_presenceBits);
    }

    @Override
    public final Builder F(UnknownFieldSet unknownFields) {
      return (Builder) super.Z_2(unknownFields);
    }

    @Override
    public GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFields) {
      return F(unknownFields);
    }

    @Override
    public Builder I(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected up front with NullPointerException.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is (field number << 3) | 2 for a length-delimited field, so 10, 18, 26 and 34
          // are fields 1 to 4. A tag of 0 means end of input.
          int tag = input.L();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The nested message is read into the builder from getPrimaryFieldBuilder, which is
              // created if needed. The bit is set only after the read succeeds, so a failing read
              // leaves it unset.
              input.C(
                  getPrimaryFieldBuilder().c(),
                  extensionRegistry);
              bitField0 |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.C(
                  getSecondaryFieldBuilder().c(),
                  extensionRegistry);
              bitField0 |= 0x00000002;
              break;
            } // case 18
            // Field 3 is extra and sets bit 8, while field 4 below is options and sets bit 4, so
            // bit order does not follow field order.
            case 26: {
              input.C(
                  getExtraFieldBuilder().c(),
                  extensionRegistry);
              bitField0 |= 0x00000008;
              break;
            } // case 26
            case 34: {
              input.C(
                  getOptionsFieldBuilder().c(),
                  extensionRegistry);
              bitField0 |= 0x00000004;
              break;
            } // case 34
            default: {
              // Tags not listed above go to e0, and reading stops when it returns false.
              if (!e0(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Rethrows the wrapped IOException, if there is one, so callers see the underlying I/O
        // failure.
        throw e.unwrapIOException();
      } finally {
        // Runs d0 whether parsing finished or failed.
        d0();
      }
      return this;
    }

    @Override
    public AbstractMessageLite.Builder l(CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return I(input, extensionRegistry);
    }

    @Override
    public Builder a(Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.f0_3(field, value);
    }

    @Override
    public GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field,
        Object value) {
      return a(field, value);
    }

    @Override
    public Builder L_8(Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.L_8(field, value);
    }

    @Override
    public Message.Builder d(Descriptors.FieldDescriptor field,
        Object value) {
      return L_8(field, value);
    }

    @Override
    public final Builder Y(
        final UnknownFieldSet unknownFields) {
      return (Builder) super.g0_3(unknownFields);
    }

    @Override
    public GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFields) {
      return Y(unknownFields);
    }

    private SingleFieldBuilderV3<Response, ResponseBuilder,
        ExtraOrBuilder>
        getExtraFieldBuilder() {
      // Lazy creation works the same way as in getPrimaryFieldBuilder: the builder is seeded with
      // the current value and extra is then nulled.
      if (extraBuilder_ == null) {
        extraBuilder_ = new SingleFieldBuilderV3<>(
            getExtraValue(),
            P(),
            W());
        extra = null;
      }
      return extraBuilder_;
    }

    public y2 getOptionsBuilder() {
      bitField0 |= 0x00000004;
      d0();
      return getOptionsFieldBuilder()
          .c();
    }

    @Override
    public BitMixer getDefaultInstanceForType() {
      return BitMixer.getDefaultInstance();
    }

    @Override
    public MessageLite getDefaultInstanceForType_2() {
      return getDefaultInstanceForType();
    }

    /**
     * Same merge rules as mergePrimary using bit 4, except that the nested merge goes through
     * mergeFromBytes on the options builder.
     */
    public Builder mergeOptions(z2 value) {
      if (optionsBuilder_ == null) {
        if (((bitField0 & 0x00000004) != 0) &&
            options != null &&
            options != z2.DEFAULT_INSTANCE) {
          getOptionsBuilder().mergeFromBytes(value);
        } else {
          options = value;
        }
      } else {
        optionsBuilder_.e(value);
      }
      bitField0 |= 0x00000004;
      d0();
      return this;
    }

    public ResponseBuilder getExtraBuilder() {
      // Like getPrimaryBuilder, asking for the nested builder marks extra as present.
      bitField0 |= 0x00000008;
      d0();
      return getExtraFieldBuilder()
          .c();
    }

    public Builder setOptions(z2 value) {
      if (optionsBuilder_ == null) {
        value.getClass();
        options = value;
      } else {
        optionsBuilder_.g(value);
      }
      bitField0 |= 0x00000004;
      d0();
      return this;
    }

    public Builder setExtra(Response value) {
      if (extraBuilder_ == null) {
        value.getClass();
        extra = value;
      } else {
        extraBuilder_.g(value);
      }
      bitField0 |= 0x00000008;
      d0();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Same merge rules as mergePrimary, using bit 8.
     */
    public Builder mergeExtra(Response value) {
      if (extraBuilder_ == null) {
        if (((bitField0 & 0x00000008) != 0) &&
            extra != null &&
            extra != Response.DEFAULT_INSTANCE) {
          getExtraBuilder().mergeFrom(value);
        } else {
          extra = value;
        }
      } else {
        extraBuilder_.e(value);
      }
      bitField0 |= 0x00000008;
      d0();
      return this;
    }

    @Override
    public Builder B_2(Message other) {
      // Another BitMixer takes the field-by-field merge below. Any other message falls back to the
      // superclass merge.
      if (other instanceof BitMixer) {
        return mergeFrom((BitMixer)other);
      } else {
        super.B_2(other);
        return this;
      }
    }

    @Override
    public Message.Builder X(Message other) {
      return B_2(other);
    }

    public Builder mergeFrom(BitMixer other) {
      // Merging the default instance would change nothing, so it returns early.
      if (other == BitMixer.getDefaultInstance()) return this;
      // Only fields set in other are merged, each through its own merge method, so fields unset
      // there keep this builder's values.
      if (other.hasPrimary()) {
        mergePrimary(other.getPrimary());
      }
      if (other.hasSecondary()) {
        mergeSecondary(other.getSecondary());
      }
      if (other.hasOptions()) {
        mergeOptions(other.getOptions());
      }
      if (other.hasExtra()) {
        mergeExtra(other.getExtra());
      }
      // The unknown fields of other are passed to F after the known fields are merged.
      this.F(other.getUnknownFields());
      d0();
      return this;
    }
  }

  private static final class PatchImageMessage extends AbstractParser<BitMixer> {
    @Override
    public BitMixer i(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Decodes by running the builder's reader I. On any failure, the fields read so far are
      // attached through setUnfinishedMessage so callers can inspect the partial result.
      Builder builder = newBuilder();
      try {
        builder.I(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // A missing-field error is converted into InvalidProtocolBufferException, so this method
        // throws a single exception type.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial, so no initialization check runs on success.
      return builder.buildPartial();
    }
  }

  private static final BitMixer DEFAULT_INSTANCE;
  private static final Parser<BitMixer> PARSER;

  static {
    // DEFAULT_INSTANCE must exist before any parse, because the parser calls newBuilder, which
    // starts from it.
    DEFAULT_INSTANCE = new BitMixer();
    PARSER = new PatchImageMessage();
  }
}
