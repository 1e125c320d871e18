/*
 * Holds an immutable protobuf message with three optional nested message fields: image (field 1, a
 * BytesValue), face (field 2, a Response) and metadata (field 3, a BytesValue). Instances come
 * from the nested Builder, either filled by setters or by PARSER, which runs Builder.mergeFrom
 * over the wire tags and then copies the builder's values into a new message through buildPartial.
 * Presence is tracked differently on each side: the message treats image and face as present when
 * non-null but metadata through its own bit 0x1, while the builder uses bits 0x1, 0x2 and 0x4.
 * Serialized size and hash code are cached in the message after their first computation, and the
 * descriptor and accessor table come from BaseAction.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Fields are assigned only by the nested Builder while building, so a finished instance is not
 * changed afterwards; the caching of size and hash code relies on that.
 */
public final class ImageRecord extends GeneratedMessageV3 implements MessageOrBuilder {
  private static final long serialVersionUID = 0L;
  /**
   * Used by Builder.buildPartial; the three fields start unset here and are filled afterwards by
   * Builder.buildPartial0, which may write the private fields because Builder is nested in this
   * class.
   */
  private ImageRecord(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Only bit 0x1 is used on the message side, and it means metadata is present; image and face
   * presence is read from their null checks instead.
   */
  private int bitField0_;
  /**
   * Field numbers match the wire tags read in Builder.mergeFrom: each tag is the number shifted
   * left by three and ORed with wire type 2 (length-delimited), so 1 gives 10, 2 gives 18 and 3
   * gives 26.
   */
  public static final int IMAGE_FIELD_NUMBER = 1;

  private BytesValue image;

  /**
   * @return Whether the image field is set.
   */
  public boolean hasImage() {
    return image != null;
  }

  /**
   * @return The image.
   */
  public BytesValue getImage() {
    // An unset field returns the shared empty BytesValue, never null. Use hasImage to tell unset apart
    // from empty; the face and metadata getters behave the same way.
    return image == null ? BytesValue.DEFAULT_INSTANCE : image;
  }

  /**
   * Returns the same object as getImage, because an immutable message has no separate builder view
   * to hand out.
   */
  public MessageOrBuilder getImageOrBuilder() {
    return image == null ? BytesValue.DEFAULT_INSTANCE : image;
  }

  public static final int FACE_FIELD_NUMBER = 2;

  private Response face;

  /**
   * @return Whether the face field is set.
   */
  public boolean hasFace() {
    return face != null;
  }
  /**
   * @return The face.
   */
  public Response getFace() {
    return face == null ? Response.defaultInstance : face;
  }

  public MessageOrBuilder getFaceOrBuilder() {
    return face == null ? Response.defaultInstance : face;
  }
  
  public static final int METADATA_FIELD_NUMBER = 3;

  private BytesValue metadata;

  /**
   * @return Whether the metadata field is set.
   */
  public boolean hasMetadata() {
    // Unlike hasImage and hasFace, this reads the presence bit, which buildPartial0 sets only when
    // the builder had its metadata bit 0x2.
    return (bitField0_ & 0x00000001) != 0;
  }
  /**
   * @return The metadata.
   */
  public BytesValue getMetadata() {
    return metadata == null ? BytesValue.DEFAULT_INSTANCE : metadata;
  }

  public MessageOrBuilder getMetadataOrBuilder() {
    return metadata == null ? BytesValue.DEFAULT_INSTANCE : metadata;
  }
  /**
   * Each parseFrom overload hands its input to PARSER; malformed data surfaces as
   * InvalidProtocolBufferException, and the result is the partial build, since every instance
   * reports itself initialized.
   */
  public static ImageRecord parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImageRecord parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImageRecord parseFrom(com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImageRecord parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ImageRecord parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ImageRecord parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream inputs go through parseWithIOException so that an I/O failure reaches the caller as an
   * IOException instead of staying wrapped inside a parse exception.
   */
  public static ImageRecord parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ImageRecord parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Lets the protobuf runtime create a blank instance reflectively; the parameter only restricts
   * who can call it.
   */
  @Override
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new ImageRecord();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  private ImageRecord() {
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return BaseAction.fieldAccessorTable
        .ensureFieldAccessorsInitialized(ImageRecord.class, Builder.class);
  }

  /**
   * Cache states: -1 not yet checked, 1 initialized, 0 not initialized. With no required fields
   * the first check always stores 1, so the branch returning false is never reached from this
   * class.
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
    // Fields go out in ascending field number, each only when present by the same test
    // getSerializedSize uses, so the written byte count matches the computed size.
    if (image != null) {
      output.writeMessage(1, getImage());
    }
    if (face != null) {
      output.writeMessage(2, getFace());
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeMessage(3, getMetadata());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 marks a size not yet computed. For example, an image whose own encoding is 5 bytes adds
    // 7: one tag byte, one length byte and the 5 payload bytes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (image != null) {
      size += CodedOutputStream.computeMessageSize(1, getImage());
    }
    if (face != null) {
      size += CodedOutputStream.computeMessageSize(2, getFace());
    }
    if (((bitField0_ & 0x00000001) != 0)) {
      size += CodedOutputStream.computeMessageSize(3, getMetadata());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Identity short-cuts the common case; any object that is not an ImageRecord is left to the
    // base class comparison.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ImageRecord)) {
      return super.equals(obj);
    }
    ImageRecord other = (ImageRecord) obj;

    // Presence is compared before values, so an unset field and a field set to an empty BytesValue
    // make two records unequal even though both getters return equal defaults.
    if (hasImage() != other.hasImage()) return false;
    if (hasImage()) {
      if (!getImage()
          .equals(other.getImage())) return false;
    }
    if (hasMetadata() != other.hasMetadata()) return false;
    if (hasMetadata()) {
      if (!getMetadata()
          .equals(other.getMetadata())) return false;
    }
    if (hasFace() != other.hasFace()) return false;
    if (hasFace()) {
      if (!getFace()
          .equals(other.getFace())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed, so a hash that really comes out as 0 is recomputed on every
    // call rather than cached.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and folds in the descriptor hash first: 19 * 41 = 779 plus that hash, so
    // records of different message types start from different seeds.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Each present field mixes in its field number through HashUtil.combine before adding its
    // value hash, so the same value under image or metadata contributes differently; absent fields
    // contribute nothing, which matches equals.
    if (hasImage()) {
      hash = HashUtil.combine(hash, 37, 1, 53);
      hash += getImage().hashCode();
    }
    if (hasMetadata()) {
      hash = HashUtil.combine(hash, 37, 3, 53);
      hash += getMetadata().hashCode();
    }
    if (hasFace()) {
      hash = HashUtil.combine(hash, 37, 2, 53);
      hash += getFace().hashCode();
    }
    // Unknown fields are mixed in last, because equals compares them too.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return BaseAction.messageDescriptor;
  }

  public static ImageRecord parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ImageRecord parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ImageRecord parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ImageRecord parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Going through DEFAULT_INSTANCE.toBuilder yields a fresh empty Builder without any merge work.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies only the fields set in the prototype, plus its unknown fields, into a new builder.
   */
  public static Builder newBuilder(ImageRecord prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * A builder created with a parent reports its changes to that parent, which is how nested
   * builders keep an enclosing builder up to date.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Mutable counterpart of ImageRecord: each field is held either as a plain reference or, once a
   * nested builder has been requested, inside a SingleFieldBuilderV3; bitField0_ records which
   * fields the caller has set.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      MessageOrBuilder {

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return BaseAction.fieldAccessorTable
          .ensureFieldAccessorsInitialized(ImageRecord.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the runtime flag is on, all three field builders are created up front, so later reads
     * and writes always go through the SingleFieldBuilderV3 path instead of the plain references.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getImageFieldBuilder();
        getMetadataFieldBuilder();
        getFaceFieldBuilder();
      }
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return BaseAction.messageDescriptor;
    }

    @Override
    public ImageRecord getDefaultInstanceForType() {
      return ImageRecord.getDefaultInstance();
    }

    @Override
    public ImageRecord build() {
      // The message's isInitialized always ends up true, so this check never throws and build
      // returns the same thing as buildPartial.
      ImageRecord result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ImageRecord buildPartial() {
      ImageRecord result = new ImageRecord(this);
      // With no bits set, buildPartial0 is skipped; the result keeps null fields and a zero bit
      // mask, so every has-method reports false.
      if (bitField0_ != 0) { buildPartial0(result); }
      onBuilt();
      return result;
    }

    /**
     * Worked example: builder bits 0x6 (metadata and face) copy metadata and face, turn into
     * message bits 0x1, and leave image null, so hasImage is false, hasMetadata and hasFace are
     * true.
     */
    public final void buildPartial0(ImageRecord result) {
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // A field builder, once created, holds the current value, and image_ has been cleared, so
        // the value is taken from whichever holder is in use.
        result.image = imageBuilder_ == null
            ? image_
            : imageBuilder_.build();
      }
      // The builder tracks metadata in bit 0x2, the message in bit 0x1.
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.metadata = metadataBuilder_ == null
            ? metadata_
            : metadataBuilder_.build();
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.face = faceBuilder_ == null
            ? face_
            : faceBuilder_.build();
      }
      // ORs rather than assigns so the result keeps any bit already present on it.
      result.bitField0_ |= to_bitField0_;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A message of this exact type takes the typed merge below; any other Message goes through
      // the generic descriptor-based merge in the base class.
      if (other instanceof ImageRecord) {
        return mergeFrom((ImageRecord)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ImageRecord other) {
      // The default instance is detected by identity, so merging it costs nothing; an empty record
      // that is a different object still runs through and triggers onChanged.
      if (other == ImageRecord.getDefaultInstance()) return this;
      // Only fields present in the other record are merged, and each is merged into the existing
      // value rather than replacing it, so a field set here and absent there is kept.
      if (other.hasImage()) {
        mergeImage(other.getImage());
      }
      if (other.hasMetadata()) {
        mergeMetadata(other.getMetadata());
      }
      if (other.hasFace()) {
        mergeFace(other.getFace());
      }
      mergeUnknownFields(other.getUnknownFields());
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is consumed.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 at end of input, which ends the loop. The same field appearing twice
          // is merged into the same nested builder, because readMessage fills getBuilder() rather
          // than a fresh object.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              input.readMessage(
                  getImageFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              input.readMessage(
                  getFaceFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 18
            case 26: {
              input.readMessage(
                  getMetadataFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 26
            // Unrecognized tags are kept as unknown fields so they are written back out on
            // serialization; parseUnknownField returns false on an end-group tag, which also stops
            // reading.
            default: {
              if (!parseUnknownField(
                  input,
                  extensionRegistry,
                  tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // Turns a parse exception that only wraps an I/O failure back into that IOException for
        // the caller.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails partway, so a parent builder is notified of whatever fields
        // were already filled.
        onChanged();
      }
      return this;
    }
    /**
     * Bit 0x1 means image set, 0x2 metadata set and 0x4 face set; buildPartial0 maps these onto
     * the message's own presence checks.
     */
    public int bitField0_;

    /**
     * At most one of image_ and imageBuilder_ holds the value: once the field builder exists,
     * image_ is cleared and every access goes through the builder.
     */
    public BytesValue image_;
    public SingleFieldBuilderV3<
        BytesValue, com.bribetra.dot.proto.BytesBuilder, MessageOrBuilder> imageBuilder_;
    /**
     * @return The image.
     */
    public BytesValue getImage() {
      if (imageBuilder_ == null) {
        return image_ == null ? BytesValue.DEFAULT_INSTANCE : image_;
      } else {
        return imageBuilder_.getMessage();
      }
    }
    /**
     * The null check here covers only the plain-reference path; with a field builder, the value is
     * handed to setMessage as it is.
     */
    public Builder setImage(BytesValue value) {
      if (imageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        image_ = value;
      } else {
        imageBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * If image is already set to a non-default value, the new value is merged into it field by
     * field; otherwise it simply replaces the reference, so merging into an unset image just
     * stores the argument.
     */
    public Builder mergeImage(BytesValue value) {
      if (imageBuilder_ == null) {
        if (((bitField0_ & 0x00000001) != 0) &&
          image_ != null &&
          image_ != BytesValue.DEFAULT_INSTANCE) {
          getImageBuilder().mergeFrom(value);
        } else {
          image_ = value;
        }
      } else {
        imageBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000001;
      onChanged();
      return this;
    }
    /**
     * Marks image as present as soon as the nested builder is handed out, even if the caller never
     * edits it, so the built message then reports hasImage true.
     */
    public com.bribetra.dot.proto.BytesBuilder getImageBuilder() {
      bitField0_ |= 0x00000001;
      onChanged();
      return getImageFieldBuilder().getBuilder();
    }

    /**
     * Created lazily from the current value, wired to this builder's parent for change notices,
     * and image_ is then cleared so that only one holder remains.
     */
    private SingleFieldBuilderV3<
        BytesValue, com.bribetra.dot.proto.BytesBuilder, MessageOrBuilder> 
        getImageFieldBuilder() {
      if (imageBuilder_ == null) {
        imageBuilder_ = new SingleFieldBuilderV3<
            BytesValue, com.bribetra.dot.proto.BytesBuilder, MessageOrBuilder>(
                getImage(),
                getParentForChildren(),
                isClean());
        image_ = null;
      }
      return imageBuilder_;
    }

    /**
     * Same plain-reference and field-builder pair as image_, tracked by bit 0x4.
     */
    public Response face_;
    public SingleFieldBuilderV3<
        Response, com.bribetra.dot.proto.PageBuilder, MessageOrBuilder> faceBuilder_;
    /**
     * @return The face.
     */
    public Response getFace() {
      if (faceBuilder_ == null) {
        return face_ == null ? Response.defaultInstance : face_;
      } else {
        return faceBuilder_.getMessage();
      }
    }
    public Builder setFace(Response value) {
      if (faceBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        face_ = value;
      } else {
        faceBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * Same rule as mergeImage: merge into an existing non-default face, otherwise replace the
     * reference, then mark bit 0x4.
     */
    public Builder mergeFace(Response value) {
      if (faceBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0) &&
          face_ != null &&
          face_ != Response.defaultInstance) {
          getFaceBuilder().mergeFrom(value);
        } else {
          face_ = value;
        }
      } else {
        faceBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    public com.bribetra.dot.proto.PageBuilder getFaceBuilder() {
      bitField0_ |= 0x00000004;
      onChanged();
      return getFaceFieldBuilder().getBuilder();
    }

    private SingleFieldBuilderV3<
        Response, com.bribetra.dot.proto.PageBuilder, MessageOrBuilder> 
        getFaceFieldBuilder() {
      if (faceBuilder_ == null) {
        faceBuilder_ = new SingleFieldBuilderV3<
            Response, com.bribetra.dot.proto.PageBuilder, MessageOrBuilder>(
                getFace(),
                getParentForChildren(),
                isClean());
        face_ = null;
      }
      return faceBuilder_;
    }

    /**
     * Same pair pattern for metadata, tracked by bit 0x2 in the builder and by bit 0x1 once built
     * into a message.
     */
    public BytesValue metadata_;
    public SingleFieldBuilderV3<
        BytesValue, BytesBuilder, MessageOrBuilder> metadataBuilder_;
    /**
     * @return The metadata.
     */
    public BytesValue getMetadata() {
      if (metadataBuilder_ == null) {
        return metadata_ == null ? BytesValue.DEFAULT_INSTANCE : metadata_;
      } else {
        return metadataBuilder_.getMessage();
      }
    }
    public Builder setMetadata(BytesValue value) {
      if (metadataBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        metadata_ = value;
      } else {
        metadataBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }

    /**
     * Follows the mergeImage pattern for metadata: an existing non-default value is combined with
     * the argument, an unset or default one is replaced, and bit 0x2 is set either way.
     */
    public Builder mergeMetadata(BytesValue value) {
      if (metadataBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0) &&
          metadata_ != null &&
          metadata_ != BytesValue.DEFAULT_INSTANCE) {
          getMetadataBuilder().mergeFromBytes(value);
        } else {
          metadata_ = value;
        }
      } else {
        metadataBuilder_.mergeFrom(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * Handing out the metadata builder marks metadata as set, so the built message reports
     * hasMetadata true.
     */
    public BytesBuilder getMetadataBuilder() {
      bitField0_ |= 0x00000002;
      onChanged();
      return getMetadataFieldBuilder().getBuilder();
    }

    private SingleFieldBuilderV3<
        BytesValue, BytesBuilder, MessageOrBuilder> 
        getMetadataFieldBuilder() {
      if (metadataBuilder_ == null) {
        metadataBuilder_ = new SingleFieldBuilderV3<
            BytesValue, BytesBuilder, MessageOrBuilder>(
                getMetadata(),
                getParentForChildren(),
                isClean());
        metadata_ = null;
      }
      return metadataBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * All fields null and no bits set; toBuilder and Builder.mergeFrom compare against it by
   * identity to skip needless work.
   */
  private static final ImageRecord DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ImageRecord();
  }

  public static ImageRecord getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parsing always starts from an empty builder and returns buildPartial without an initialization
   * check.
   */
  private static final Parser<ImageRecord>
      PARSER = new AbstractParser<ImageRecord>() {
    @Override
    public ImageRecord parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // On any failure, the fields read so far are built and attached to the thrown exception, so
      // a caller can still inspect the partial record.
      Builder builder = newBuilder();
      try {
        builder.mergeFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        // Converts the unchecked initialization error into the checked parse exception that
        // callers of the parser expect.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        // Any other I/O failure is wrapped as a parse exception, again carrying the partial
        // record.
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  /**
   * The parser is a single shared stateless object, so both accessors return the same instance.
   */
  public static Parser<ImageRecord> parser() {
    return PARSER;
  }

  @Override
  public Parser<ImageRecord> getParserForType() {
    return PARSER;
  }

  @Override
  public ImageRecord getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
