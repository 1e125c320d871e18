/*
 * Defines an immutable protocol buffer message with four fields: an image payload (1), a type enum
 * kept as its raw number (2), session metadata (3) and options held as a Response (4). Values are
 * assembled in the nested Builder, which flags each set field in bitField0_ and hands nested
 * messages to lazily created field builders. buildPartial copies only the flagged fields into a
 * new Template3. PARSER reads bytes by driving a fresh Builder through its tag loop and then
 * calling buildPartial. Serialized size and hash code are cached on the message, and unknown
 * fields read from input are kept and written back out.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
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

public final class Template3 extends
    com.google.protobuf.GeneratedMessageV3 implements
    Template3Factory {
private static final long serialVersionUID = 0L;
  // Use Template3.newBuilder() to construct.
  private Template3(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // Every field starts at its default here; Builder.buildPartial0 then assigns only the fields
    // whose bits are set on the builder.
    super(builder);
    this.memoizedIsInitialized = -1;
  }
  /**
   * Builds the empty message used as DEFAULT_INSTANCE and by newInstance: all three message fields
   * are null and type is 0.
   */
  private Template3() {
    this.type_ = 0;
    this.memoizedIsInitialized = -1;
  }

  @Override
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new Template3();
  }

  /**
   * Builder.getDescriptorForType returns this same descriptor, and hashCode mixes its hash in, so
   * pointing it elsewhere changes every hash value.
   */
  public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
    return ProtoDescriptors5.firstDescriptor;
  }

  @Override
  public FieldAccessorTable internalGetFieldAccessorTable() {
    // Builder.S() returns the same lookup with the same two classes, so the message and its
    // builder share one accessor table.
    return ProtoDescriptors5.firstAccessorTable
        .d(Template3.class, Builder.class);
  }

  public static final int IMAGE_FIELD_NUMBER = 1;
  private PayloadMessage image_;
  /**
   * Presence is tracked by null alone: an unset image is null, while getImage hands back the
   * shared default instance instead, so hasImage is the only way to tell unset from
   * set-to-default.
   */
  public boolean hasImage() {
    return image_ != null;
  }
  public PayloadMessage getImage() {
    return image_ == null ? PayloadMessage.getDefaultInstance() : image_;
  }
  public PayloadMessageOrBuilder getImageOrBuilder() {
    return image_ == null ? PayloadMessage.getDefaultInstance() : image_;
  }

  public static final int TYPE_FIELD_NUMBER = 2;
  /**
   * Raw wire number of the type enum, and it may hold any int, including numbers with no matching
   * constant. A value of 0 is treated as unset by writeTo, getSerializedSize and
   * Builder.mergeFrom.
   */
  private int type_ = 0;
  /**
   * @return The enum numeric value on the wire for type.
   */
  public int getTypeValue() {
    return type_;
  }
  /**
   * @return The type, or UNRECOGNIZED for values outside the known range.
   */
  public TemplateType getType() {
    TemplateType result;
    // Only 0, 1 and 2 have constants; any other stored number, for example 5 or -1, reaches the
    // default branch and is reported as UNRECOGNIZED, while getTypeValue still returns the 5 or
    // -1.
    switch (type_) {
      case 0:
        result = TemplateType.UNSPECIFIED;
        break;
      case 1:
        result = TemplateType.PRIMARY;
        break;
      case 2:
        result = TemplateType.SECONDARY;
        break;
      default:
        result = null;
        break;
    }
    return result == null ? TemplateType.UNRECOGNIZED : result;
  }

  public static final int METADATA_FIELD_NUMBER = 3;
  private Session metadata_;
  /**
   * Same null-means-unset rule as image, with the Session default instance as the fallback.
   */
  public boolean hasMetadata() {
    return metadata_ != null;
  }
  public Session getMetadata() {
    return metadata_ == null ? Session.getDefaultInstance() : metadata_;
  }
  public SessionOrBuilder getMetadataOrBuilder() {
    return metadata_ == null ? Session.getDefaultInstance() : metadata_;
  }

  public static final int OPTIONS_FIELD_NUMBER = 4;
  private Response options_;
  /**
   * Same null-means-unset rule; the fallback is the Response.DEFAULT_INSTANCE field, and the
   * OrBuilder view is typed as ExtraOrBuilder.
   */
  public boolean hasOptions() {
    return options_ != null;
  }
  public Response getOptions() {
    return options_ == null ? Response.DEFAULT_INSTANCE : options_;
  }
  public ExtraOrBuilder getOptionsOrBuilder() {
    return options_ == null ? Response.DEFAULT_INSTANCE : options_;
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // No field is required, so the first call caches 1 and every later call returns true at once.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields are written in field-number order 1 to 4; unset message fields and an unspecified
    // type are left out, and unknown fields kept from parsing go last so they survive a
    // read-then-write round trip.
    if (image_ != null) {
      output.J0(1, getImage());
    }
    if (type_ != TemplateType.UNSPECIFIED.getNumber()) {
      output.t0(2, type_);
    }
    if (metadata_ != null) {
      output.J0(3, getMetadata());
    }
    if (options_ != null) {
      output.J0(4, getOptions());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize of -1 means not yet computed. Template3 has no setters, so the cached size
    // stays valid once stored. Each term mirrors one branch of writeTo, so a field added to one
    // method must be added to the other.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (image_ != null) {
      size += CodedOutputStream
        .G(1, getImage());
    }
    if (type_ != TemplateType.UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .l(2, type_);
    }
    if (metadata_ != null) {
      size += CodedOutputStream
        .G(3, getMetadata());
    }
    if (options_ != null) {
      size += CodedOutputStream
        .G(4, getOptions());
    }
    // Unknown fields count toward the size because writeTo emits them too.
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
    // Presence is compared before contents, so a message with no image is not equal to one whose
    // image was set to the default instance. An argument that is not a Template3 is passed to the
    // superclass equals.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Template3)) {
      return super.equals(obj);
    }
    Template3 other = (Template3) obj;

    if (hasImage() != other.hasImage()) return false;
    if (hasImage()) {
      if (!getImage()
          .equals(other.getImage())) return false;
    }
    // Compared as raw numbers, so two messages holding different unrecognized numbers, say 7 and
    // 9, are unequal even though both getType calls give UNRECOGNIZED.
    if (type_ != other.type_) return false;
    if (hasMetadata() != other.hasMetadata()) return false;
    if (hasMetadata()) {
      if (!getMetadata()
          .equals(other.getMetadata())) return false;
    }
    if (hasOptions() != other.hasOptions()) return false;
    if (hasOptions()) {
      if (!getOptions()
          .equals(other.getOptions())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A stored 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on
    // each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasImage()) {
      hash = HashUtil.combine(hash, 37, 1, 53) + getImage().hashCode();
    }
    // Type is mixed in even when 0, while message fields are mixed in only when present, matching
    // the presence rules equals uses.
    hash = HashUtil.combine(hash, 37, 2, 53) + type_;
    if (hasMetadata()) {
      hash = HashUtil.combine(hash, 37, 3, 53) + getMetadata().hashCode();
    }
    if (hasOptions()) {
      hash = HashUtil.combine(hash, 37, 4, 53) + getOptions().hashCode();
    }
    // Unknown fields take part in the hash, as they do in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload hands the data to PARSER; buffer, ByteString and array forms report
   * malformed input as InvalidProtocolBufferException, and stream forms may also throw
   * IOException.
   */
  public static Template3 parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Template3 parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.h(data, extensionRegistry);
  }
  public static Template3 parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.a(data);
  }
  public static Template3 parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.c(data, extensionRegistry);
  }
  public static Template3 parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Template3 parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.d(data, extensionRegistry);
  }
  public static Template3 parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Template3 parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static Template3 parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Delimited forms expect a varint length prefix before the message, so several messages can be
    // read from one stream in turn.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Template3 parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Template3 parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Template3 parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Goes through toBuilder on the default instance, which takes the branch that makes a new,
    // empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Template3 prototype) {
    // Copies the prototype with mergeFrom, so its default-valued parts (unset messages, type 0)
    // are simply left at the builder's defaults.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Merging the default instance would change nothing, so it gets a plain new Builder; mergeFrom
    // also returns early for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message sits inside another builder; the parent is passed to the superclass
    // constructor.
    Builder builder = new Builder(parent);
    return builder;
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder implements
      Template3Factory {

    @Override
    public FieldAccessorTable
        S() {
      return ProtoDescriptors5.firstAccessorTable
          .d(Template3.class, Builder.class);
    }

    // Construct using Template3.newBuilder()
    private Builder() {

    }

    public Builder(
        BuilderParent parent) {
      super(parent);
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return ProtoDescriptors5.firstDescriptor;
    }

    @Override
    public Template3 getDefaultInstanceForType() {
      return Template3.getDefaultInstance();
    }

    @Override
    public Template3 build() {
      // Template3 has no required fields, so the check passes and build returns the same message
      // as buildPartial.
      Template3 result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.H(result);
      }
      return result;
    }

    @Override
    public Template3 buildPartial() {
      Template3 result = new Template3(this);
      // With no bits set, buildPartial0 is skipped and the result keeps every default from the
      // constructor.
      if (bitField0_ != 0) { buildPartial0(result); }
      c0();
      return result;
    }

    public final void buildPartial0(Template3 result) {
      // Only flagged fields are copied. For a message field, the value comes from its field
      // builder when one exists, because creating that builder set the plain field to null;
      // reading image_ after getImageBuilder() would lose the caller's edits.
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.image_ = imageBuilder == null
            ? image_
            : imageBuilder.b();
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.type_ = type_;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.metadata_ = metadataBuilder == null
            ? metadata_
            : metadataBuilder.b();
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.options_ = optionsBuilder == null
            ? options_
            : optionsBuilder.b();
      }
    }

    @Override
    public Object clone() {
      return M_2();
    }

    @Override
    public AbstractMessage.Builder q_3() {
      return M_2();
    }

    @Override
    public Builder M_2() {
      return (Builder) super.M_2();
    }

    @Override
    public com.google.protobuf.GeneratedMessageV3.Builder g0_3(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return Y(unknownFields);
    }

    @Override
    public com.google.protobuf.GeneratedMessageV3.Builder f0_3(
        final Descriptors.FieldDescriptor field,
        final java.lang.Object value) {
      return a(field, value);
    }

    @Override
    public Builder a(
        final com.google.protobuf.Descriptors.FieldDescriptor field,
        final java.lang.Object value) {
      return (Builder) super.f0_3(field, value);
    }
    @Override
    public Builder L_8(
        final com.google.protobuf.Descriptors.FieldDescriptor field,
        final java.lang.Object value) {
      return (Builder) super.L_8(field, value);
    }
    @Override
    public Message.Builder d(
        final com.google.protobuf.Descriptors.FieldDescriptor field,
        final java.lang.Object value) {
      return L_8(field, value);
    }
    @Override
    public Message.Builder X(Message other) {
      return B_2(other);
    }

    @Override
    public Builder B_2(Message other) {
      // A Template3 takes the typed mergeFrom path; any other message type falls back to the
      // superclass merge.
      if (other instanceof Template3) {
        return mergeFrom((Template3)other);
      } else {
        super.B_2(other);
        return this;
      }
    }

    public Builder mergeFrom(Template3 other) {
      // Identity check against the single default instance, which has nothing to merge.
      if (other == Template3.getDefaultInstance()) return this;
      if (other.hasImage()) {
        mergeImage(other.getImage());
      }
      // Type is overwritten only when the source's type is nonzero: merging a source with type 0
      // into a builder holding 2 leaves 2.
      if (other.type_ != 0) {
        setType(other.getTypeValue());
      }
      if (other.hasMetadata()) {
        mergeMetadata(other.getMetadata());
      }
      if (other.hasOptions()) {
        mergeOptions(other.getOptions());
      }
      F(other.getUnknownFields());
      d0();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Always true, matching the message, since no field is required.
      return true;
    }

    @Override
    public AbstractMessageLite.Builder l(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return I(input, extensionRegistry);
    }

    @Override
    public Builder I(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // The registry is checked before any byte is read, so a null registry fails without touching
      // the input.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          int tag = input.L();
          // Each tag is field number times 8 plus wire type: 10 is field 1 length-delimited
          // (1*8+2), 16 is field 2 varint (2*8+0), 26 and 34 are fields 3 and 4 length-delimited.
          // Tag 0 ends the loop; other tags go to the default branch, which stops the loop when e0
          // returns false.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // The field builder is reused if it already exists, so a field 1 that appears twice
              // in the input merges into the same nested builder rather than replacing it.
              input.C(
                  getImageFieldBuilder().c(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 16: {
              // The number is stored as read, without checking it against the enum, so unknown
              // values are kept and later surface as UNRECOGNIZED.
              type_ = input.u();
              bitField0_ |= 0x00000002;
              break;
            } // case 16
            case 26: {
              input.C(
                  getMetadataFieldBuilder().c(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            case 34: {
              input.C(
                  getOptionsFieldBuilder().c(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            default: {
              if (!e0(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.unwrapIOException();
      } finally {
        d0();
      }
      return this;
    }
    // Bit flags marking which fields were set on this builder.
    public int bitField0_;

    /**
     * Holds the image only until a field builder is created; after that imageBuilder owns the
     * value and this field is null.
     */
    public PayloadMessage image_;
    public com.google.protobuf.SingleFieldBuilderV3<
        PayloadMessage, PayloadMessage.PayloadBuilder, PayloadMessageOrBuilder> imageBuilder;
    public PayloadMessage getImage() {
      if (imageBuilder == null) {
        return image_ == null ? PayloadMessage.getDefaultInstance() : image_;
      } else {
        return imageBuilder.d();
      }
    }
    /**
     * With an image already set and not the default instance, the new value is merged into it
     * field by field; otherwise it simply replaces what is there. Once a field builder exists, the
     * value goes to it instead.
     */
    public Builder mergeImage(PayloadMessage value) {
      if (imageBuilder == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          image_ != null &&
          image_ != PayloadMessage.getDefaultInstance()) {
          getImageBuilder().mergeFromMessage(value);
        } else {
          image_ = value;
        }
      } else {
        imageBuilder.e(value);
      }
      bitField0_ |= 0x00000001;
      d0();
      return this;
    }
    public PayloadMessage.PayloadBuilder getImageBuilder() {
      // The bit is set even if the caller changes nothing, so a later build takes its image from
      // the field builder and the result reports hasImage true.
      bitField0_ |= 0x00000001;
      d0();
      return getImageFieldBuilder().c();
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        PayloadMessage, PayloadMessage.PayloadBuilder, PayloadMessageOrBuilder>
        getImageFieldBuilder() {
      // Created lazily from the current getImage() value, which may be the default instance;
      // image_ is then nulled so only the field builder holds the value, and later reads must go
      // through getImage.
      if (imageBuilder == null) {
        imageBuilder = new com.google.protobuf.SingleFieldBuilderV3<
            PayloadMessage, PayloadMessage.PayloadBuilder, PayloadMessageOrBuilder>(
                getImage(),
                P(),
                W());
        image_ = null;
      }
      return imageBuilder;
    }

    /**
     * Any int is accepted here and by setType, with no range check; a value outside 0 to 2 reads
     * back as UNRECOGNIZED from the built message.
     */
    public int type_ = 0;
    /**
     * @param value The enum numeric value on the wire for type to set.
     * @return This builder for chaining.
     */
    public Builder setType(int value) {
      type_ = value;
      bitField0_ |= 0x00000002;
      d0();
      return this;
    }

    public Session metadata_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Session, Session.Builder, SessionOrBuilder> metadataBuilder;
    public Session getMetadata() {
      if (metadataBuilder == null) {
        return metadata_ == null ? Session.getDefaultInstance() : metadata_;
      } else {
        return metadataBuilder.d();
      }
    }
    /**
     * Same rules as mergeImage, merging through Session.Builder.mergeFrom when a metadata value
     * already exists.
     */
    public Builder mergeMetadata(Session value) {
      if (metadataBuilder == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          metadata_ != null &&
          metadata_ != Session.getDefaultInstance()) {
          getMetadataBuilder().mergeFrom(value);
        } else {
          metadata_ = value;
        }
      } else {
        metadataBuilder.e(value);
      }
      bitField0_ |= 0x00000004;
      d0();
      return this;
    }
    public Session.Builder getMetadataBuilder() {
      // Marks metadata as set even without edits, as getImageBuilder does for image.
      bitField0_ |= 0x00000004;
      d0();
      return getMetadataFieldBuilder().c();
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        Session, Session.Builder, SessionOrBuilder>
        getMetadataFieldBuilder() {
      // Same lazy hand-over as getImageFieldBuilder: metadata_ is nulled once the field builder
      // owns the value.
      if (metadataBuilder == null) {
        metadataBuilder = new com.google.protobuf.SingleFieldBuilderV3<
            Session, Session.Builder, SessionOrBuilder>(
                getMetadata(),
                P(),
                W());
        metadata_ = null;
      }
      return metadataBuilder;
    }

    public Response options_;
    public com.google.protobuf.SingleFieldBuilderV3<
        Response, PageBuilder, ExtraOrBuilder> optionsBuilder;
    public Response getOptions() {
      if (optionsBuilder == null) {
        return options_ == null ? Response.DEFAULT_INSTANCE : options_;
      } else {
        return optionsBuilder.d();
      }
    }
    /**
     * Same rules as mergeImage, merging through the PageBuilder's mergeMessage when an options
     * value already exists.
     */
    public Builder mergeOptions(Response value) {
      if (optionsBuilder == null) {
        if (((bitField0_ & 0x00000008) != 0) &&
          options_ != null &&
          options_ != Response.DEFAULT_INSTANCE) {
          getOptionsBuilder().mergeMessage(value);
        } else {
          options_ = value;
        }
      } else {
        optionsBuilder.e(value);
      }
      bitField0_ |= 0x00000008;
      d0();
      return this;
    }
    public PageBuilder getOptionsBuilder() {
      bitField0_ |= 0x00000008;
      d0();
      return getOptionsFieldBuilder().c();
    }
    private com.google.protobuf.SingleFieldBuilderV3<
        Response, PageBuilder, ExtraOrBuilder>
        getOptionsFieldBuilder() {
      if (optionsBuilder == null) {
        // Same lazy hand-over: options_ is nulled once the field builder owns the value.
        optionsBuilder = new com.google.protobuf.SingleFieldBuilderV3<
            Response, PageBuilder, ExtraOrBuilder>(
                getOptions(),
                P(),
                W());
        options_ = null;
      }
      return optionsBuilder;
    }
    @Override
    public final Builder Y(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return (Builder) super.g0_3(unknownFields);
    }

    @Override
    public com.google.protobuf.GeneratedMessageV3.Builder Z_2(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return F(unknownFields);
    }

    @Override
    public final Builder F(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return (Builder) super.Z_2(unknownFields);
    }
  }

  private static final Template3 DEFAULT_INSTANCE;
  static {
    // Built once from the private constructor; mergeFrom and toBuilder compare against it by
    // identity, so there must be only this one instance.
    DEFAULT_INSTANCE = new Template3();
  }

  public static Template3 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Template3>
      PARSER = new AbstractParser<Template3>() {
          @Override
          public Template3 i(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
              // A fresh builder is used for each parse, so no state carries over between calls.
              Builder builder = newBuilder();
              try {
                  builder.I(input, extensionRegistry);
              } catch (InvalidProtocolBufferException e) {
                  // Each failure path attaches whatever was read so far as the unfinished message,
                  // and the UninitializedMessageException and plain IOException paths are turned
                  // into InvalidProtocolBufferException.
                  throw e.setUnfinishedMessage(builder.buildPartial());
              } catch (UninitializedMessageException e) {
                  throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
              } catch (IOException e) {
                  throw new InvalidProtocolBufferException(e)
                          .setUnfinishedMessage(builder.buildPartial());
              }
              // buildPartial rather than build, so no initialization check runs on parsed input.
              return builder.buildPartial();
          }
      };

  public static Parser<Template3> parser() {
    return PARSER;
  }

  @Override
  public Parser<Template3> getParserForType() {
    return PARSER;
  }

  @Override
  public Template3 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
