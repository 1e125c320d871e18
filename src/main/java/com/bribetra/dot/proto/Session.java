/*
 * Defines an immutable protobuf message with two optional sub-message fields: field 1 holds a
 * Metadata and field 2 holds a Settings3, alongside the unknown fields kept from parsing. The
 * nested Builder collects field values, records which fields are set in a bit mask, and copies
 * only those fields into a new Session in buildPartial. Every parseFrom overload reaches the
 * static PARSER, which creates a fresh Builder, reads the input tag by tag and returns the
 * partially built result. Serialized size and hash code are computed on first use and then cached
 * in the message.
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
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Session extends
    GeneratedMessageV3 implements
    SessionOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Session.newBuilder() to construct.
  private Session(GeneratedMessageV3.Builder<?> builder) {
    // Both fields are still null here; Builder.buildPartial0 assigns the fields that were set
    // after this constructor returns.
    super(builder);
  }
  /**
   * Used for DEFAULT_INSTANCE and newInstance, so both fields stay null and hasMetadata and
   * hasSettings both return false.
   */
  private Session() {
  }

  public static final int METADATA_FIELD_NUMBER = 1;
  /**
   * A null value means field 1 is absent; the getters below substitute the default instance, so
   * callers never receive null.
   */
  private Metadata metadata_;
  public boolean hasMetadata() {
    return metadata_ != null;
  }
  public Metadata getMetadata() {
    // For example, a Session parsed from zero bytes returns Metadata's default instance here while
    // hasMetadata still reports false.
    return metadata_ == null ? Metadata.getDefaultInstance() : metadata_;
  }
  public MetadataOrBuilder getMetadataOrBuilder() {
    return metadata_ == null ? Metadata.getDefaultInstance() : metadata_;
  }

  public static final int SETTINGS_FIELD_NUMBER = 2;
  /**
   * Same presence rule as metadata_: null means field 2 is absent.
   */
  private Settings3 settings_;
  public boolean hasSettings() {
    return settings_ != null;
  }
  public Settings3 getSettings() {
    return settings_ == null ? Settings3.getDefaultInstance() : settings_;
  }
  public SettingsOrBuilder2 getSettingsOrBuilder() {
    return settings_ == null ? Settings3.getDefaultInstance() : settings_;
  }

  /**
   * Tri-state cache where -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No fields are required, so the first call caches 1 and every later call returns true at the
    // check above.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only present fields are written, in field-number order, and unknown fields always follow
    // them.
    if (metadata_ != null) {
      output.J0(1, getMetadata());
    }
    if (settings_ != null) {
      output.J0(2, getSettings());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    // A value of -1 means the size has not been computed yet; once stored, it is reused because
    // the message cannot change.
    if (size != -1) return size;

    size = 0;
    if (metadata_ != null) {
      size += CodedOutputStream.G(1, getMetadata());
    }
    if (settings_ != null) {
      size += CodedOutputStream.G(2, getSettings());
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
    if (!(obj instanceof Session)) {
      // Objects that are not a Session are handed to the superclass comparison.
      return super.equals(obj);
    }
    Session other = (Session) obj;

    // Presence is compared first, so an absent field and a present field holding default values
    // make two messages unequal.
    if (hasMetadata() != other.hasMetadata()) return false;
    if (hasMetadata()) {
      if (!getMetadata()
          .equals(other.getMetadata())) return false;
    }
    if (hasSettings() != other.hasSettings()) return false;
    if (hasSettings()) {
      if (!getSettings()
          .equals(other.getSettings())) return false;
    }
    // Unknown fields take part in equality, so two messages that differ only in unparsed data are
    // not equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks an uncomputed hash, so a hash that really comes out as 0 is recomputed on every
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from the descriptor's hash; each present field is folded in through
    // HashCodeUtil.combine with its field number, 1 or 2, before its own hash is added.
    int hash = getDescriptor().hashCode() + 779;
    if (hasMetadata()) {
      hash = HashCodeUtil.combine(hash, 37, 1, 53) + getMetadata().hashCode();
    }
    if (hasSettings()) {
      hash = HashCodeUtil.combine(hash, 37, 2, 53) + getSettings().hashCode();
    }
    // Unknown fields are mixed in last, which matches equals comparing them.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return ProtoDescriptors5.fifthDescriptor;
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return ProtoDescriptors5.fifthAccessorTable
        .d(Session.class, Builder.class);
  }

  /**
   * Every parseFrom overload delegates to PARSER; the stream variants go through
   * GeneratedMessageV3 helpers that surface I/O errors as IOException.
   */
  public static Session parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Session parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.h(data, extensionRegistry);
  }
  public static Session parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }
  public static Session parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.c(data, extensionRegistry);
  }
  public static Session parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Session parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.d(data, extensionRegistry);
  }
  public static Session parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Session parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * The delimited variants read a length prefix before the message bytes, so several messages can
   * be read one after another from one stream.
   */
  public static Session parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static Session parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Session parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Session parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // DEFAULT_INSTANCE takes the fast path in toBuilder and returns an empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(Session prototype) {
    // Only the prototype's present fields and its unknown fields are copied into the new builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The shared empty instance has nothing to copy, so the merge step is skipped.
    if (this == DEFAULT_INSTANCE) {
      return new Builder();
    }
    return new Builder().mergeFrom(this);
  }

  @Override
  public Builder newBuilderForType(
      GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  public Object newInstance(
      GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new Session();
  }

  public static final class Builder extends
      GeneratedMessageV3.Builder implements
      SessionOrBuilder {
    /**
     * Bit 0x1 marks metadata as set and bit 0x2 marks settings; buildPartial0 copies only the
     * fields whose bit is on.
     */
    public int bitField0_;

    // Construct using Session.newBuilder()
    private Builder() {

    }
    public Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);

    }

    /**
     * Holds the plain value until getMetadataFieldBuilder is first called; from then on
     * metadataBuilder owns the value and this field is null.
     */
    public Metadata metadata;
    public SingleFieldBuilderV3<
        Metadata, Metadata.Builder, MetadataOrBuilder> metadataBuilder;
    public Metadata getMetadata() {
      if (metadataBuilder == null) {
        return metadata == null ? Metadata.getDefaultInstance() : metadata;
      } else {
        return metadataBuilder.d();
      }
    }
    public Builder mergeMetadata(Metadata value) {
      if (metadataBuilder == null) {
        // An incoming value is merged into the existing one only if the field is already set with
        // a value other than the default; otherwise it simply replaces it. For example,
        // mergeMetadata(m) with the bit clear stores m, and a later mergeMetadata(m2) merges m2
        // into a builder seeded with m.
        if (((bitField0_ & 0x00000001) != 0) &&
            metadata != null &&
            metadata != Metadata.getDefaultInstance()) {
          getMetadataBuilder().mergeFrom(value);
        } else {
          metadata = value;
        }
      } else {
        // Once a field builder exists, the incoming value is handed to it rather than stored in
        // metadata.
        metadataBuilder.e(value);
      }
      bitField0_ |= 0x00000001;
      d0();
      return this;
    }
    public Metadata.Builder getMetadataBuilder() {
      // Asking for the nested builder marks the field as set even if the caller changes nothing,
      // so the built Session will report hasMetadata as true.
      bitField0_ |= 0x00000001;
      d0();
      return getMetadataFieldBuilder().c();
    }
    private SingleFieldBuilderV3<
        Metadata, Metadata.Builder, MetadataOrBuilder>
        getMetadataFieldBuilder() {
      if (metadataBuilder == null) {
        // Seeded with the current value, or with the default instance when nothing has been set.
        metadataBuilder = new SingleFieldBuilderV3<
            Metadata, Metadata.Builder, MetadataOrBuilder>(
                getMetadata(),
                P(),
                W());
        // Cleared so that getMetadata and buildPartial0 read the value only from metadataBuilder
        // from now on.
        metadata = null;
      }
      return metadataBuilder;
    }

    /**
     * Mirrors metadata: this plain reference is used until settingsBuilder is created, and then it
     * is cleared.
     */
    public Settings3 settings;
    public SingleFieldBuilderV3<
        Settings3, Settings3.Builder, SettingsOrBuilder2> settingsBuilder;
    public Settings3 getSettings() {
      if (settingsBuilder == null) {
        return settings == null ? Settings3.getDefaultInstance() : settings;
      } else {
        return settingsBuilder.d();
      }
    }
    public Builder mergeSettings(Settings3 value) {
      if (settingsBuilder == null) {
        // Same merge rule as mergeMetadata, using bit 0x2 to tell whether settings is already set.
        if (((bitField0_ & 0x00000002) != 0) &&
            settings != null &&
            settings != Settings3.getDefaultInstance()) {
          getSettingsBuilder().mergeFrom(value);
        } else {
          settings = value;
        }
      } else {
        settingsBuilder.e(value);
      }
      bitField0_ |= 0x00000002;
      d0();
      return this;
    }
    public Settings3.Builder getSettingsBuilder() {
      // As with getMetadataBuilder, this marks settings as set whether or not the caller modifies
      // it.
      bitField0_ |= 0x00000002;
      d0();
      return getSettingsFieldBuilder().c();
    }
    public final SingleFieldBuilderV3<
        Settings3, Settings3.Builder, SettingsOrBuilder2>
        getSettingsFieldBuilder() {
      if (settingsBuilder == null) {
        settingsBuilder = new SingleFieldBuilderV3<
            Settings3, Settings3.Builder, SettingsOrBuilder2>(
                getSettings(),
                P(),
                W());
        // Cleared so that settingsBuilder is the only holder of the value once it exists.
        settings = null;
      }
      return settingsBuilder;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable S() {
      return ProtoDescriptors5.fifthAccessorTable
          .d(Session.class, Builder.class);
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ProtoDescriptors5.fifthDescriptor;
    }

    @Override
    public Session getDefaultInstanceForType() {
      return Session.getDefaultInstance();
    }

    @Override
    public Session build() {
      Session result = buildPartial();
      // Session.isInitialized always returns true, so this branch is never taken.
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.H(result);
      }
      return result;
    }

    @Override
    public Session buildPartial() {
      Session result = new Session(this);
      // With no bits set, both fields of the result stay null and it carries no field values.
      if (bitField0_ != 0) { buildPartial0(result); }
      c0();
      return result;
    }

    public final void buildPartial0(Session result) {
      // The bits are read once into a local before both fields are checked.
      int from_bitField0_ = bitField0_;
      if (((from_bitField0_ & 0x00000001) != 0)) {
        // Takes the built value from the field builder if one was created; otherwise it takes the
        // plain reference.
        result.metadata_ =
            metadataBuilder == null
                ? metadata
                : metadataBuilder.b();
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        result.settings_ =
            settingsBuilder == null
                ? settings
                : settingsBuilder.b();
      }
    }

    @Override
    public Object clone() {
      return M_2();
    }
    @Override
    public Builder M_2() {
      return (Builder) super.M_2();
    }
    @Override
    public AbstractMessage.Builder q_3() {
      return M_2();
    }
    @Override
    public Builder a(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.f0_3(field, value);
    }
    @Override
    public GeneratedMessageV3.Builder f0_3(
        Descriptors.FieldDescriptor field,
        Object value) {
      return a(field, value);
    }
    @Override
    public Builder L_8(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.L_8(field, value);
    }
    @Override
    public Message.Builder d(
        Descriptors.FieldDescriptor field,
        Object value) {
      return L_8(field, value);
    }
    @Override
    public final Builder F(
        UnknownFieldSet unknownFields) {
      return (Builder) super.Z_2(unknownFields);
    }
    @Override
    public GeneratedMessageV3.Builder Z_2(
        UnknownFieldSet unknownFields) {
      return F(unknownFields);
    }
    @Override
    public final Builder Y(
        UnknownFieldSet unknownFields) {
      return (Builder) super.g0_3(unknownFields);
    }
    @Override
    public GeneratedMessageV3.Builder g0_3(
        UnknownFieldSet unknownFields) {
      return Y(unknownFields);
    }
    @Override
    public Builder B_2(Message other) {
      // A Session argument uses the typed merge below; any other Message goes to the superclass.
      if (other instanceof Session) {
        return mergeFrom((Session)other);
      } else {
        super.B_2(other);
        return this;
      }
    }
    @Override
    public Message.Builder X(Message other) {
      return B_2(other);
    }

    public Builder mergeFrom(Session other) {
      // Merging the shared default instance returns immediately because it has no fields to copy.
      if (other == Session.getDefaultInstance()) return this;
      // Only present fields are merged, so a field that is absent in other never clears the
      // matching field here.
      if (other.hasMetadata()) {
        mergeMetadata(other.getMetadata());
      }
      if (other.hasSettings()) {
        mergeSettings(other.getSettings());
      }
      F(other.getUnknownFields());
      d0();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No fields are required, so the builder always counts as initialized.
      return true;
    }

    @Override
    public AbstractMessageLite.Builder l(
        CodedInputStream stream,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return I(stream, extensionRegistry);
    }

    @Override
    public Builder I(
        CodedInputStream stream,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null extension registry fails with NullPointerException before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      try {
        boolean done = false;
        while (!done) {
          // Each tag is the field number shifted left three bits, OR'd with the wire type: 10 is
          // (1<<3)|2 for field 1 and 18 is (2<<3)|2 for field 2, both length-delimited. A tag of 0
          // means the input has ended.
          int tag = stream.L();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Reading into the field builder first moves any plain metadata value into
              // metadataBuilder, so repeated occurrences of field 1 all land in the same builder.
              stream.C(
                  getMetadataFieldBuilder().c(),
                  extensionRegistry);
              // The bit is set only after a successful read, so a failed read leaves presence
              // unchanged for a field that was not already set.
              bitField0_ |= 0x00000001;
              break;
            } // case 10
            case 18: {
              stream.C(
                  getSettingsFieldBuilder().c(),
                  extensionRegistry);
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            default: {
              // All other tags go to e0, and parsing stops when it returns false.
              if (!e0(stream, extensionRegistry, tag)) {
                done = true;
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (InvalidProtocolBufferException e) {
        // If the protobuf exception wraps an underlying IOException, that IOException is rethrown
        // instead.
        throw e.unwrapIOException();
      } finally {
        d0();
      }
      return this;
    }

  }

  /**
   * A shared empty message built with the no-arg constructor; getDefaultInstance, toBuilder and
   * mergeFrom all compare against it by identity.
   */
  private static final Session DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Session();
  }

  public static Session getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<Session>
      PARSER = new AbstractParser<Session>() {
    @Override
    public Session i(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call gets its own Builder, so PARSER keeps no state between parses and can be shared.
      Builder builder = newBuilder();
      try {
        builder.I(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Every failure path attaches the partial message built from whatever fields were read
        // before the error.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // buildPartial skips the initialization check; this makes no difference here because Session
      // is always initialized.
      return builder.buildPartial();
    }
  };

  public static Parser<Session> parser() {
    return PARSER;
  }

  @Override
  public Parser<Session> getParserForType() {
    return PARSER;
  }

  @Override
  public Session getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
