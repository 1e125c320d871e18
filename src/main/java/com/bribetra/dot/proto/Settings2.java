/*
 * Message holding a raw mode number as field 1 and an optional nested Header as field 2, with a
 * mutable builder, parsers, serialization, equality and hashing around them. Parsing goes through
 * PARSER, which runs a fresh builder's tag loop and then buildPartial. Building copies only the
 * fields whose presence bits the builder has set, so every other field keeps its constructor
 * default. Inside the builder the Header is held either as a plain value or, once created, by a
 * lazily made field builder that takes it over. Serialized size and hash code are computed once
 * and cached on the instance.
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

public final class Settings2 extends
    GeneratedMessageV3 implements
    SettingsOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Settings2.newBuilder() to construct.
  private Settings2(GeneratedMessageV3.Builder<?> builder) {
    // Field values are not taken here; buildPartial0 copies them into the new instance afterwards.
    super(builder);
  }
  private Settings2() {
    // Used only for the default instance and for newInstance, so mode starts at 0, which
    // getModeEnum reports as MODE_0.
    mode = 0;
  }

  @SuppressWarnings({"unused"})
  @Override
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new Settings2();
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return SettingsProto.descriptor;
  }

  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return SettingsProto.fieldAccessorTable
        .d(
            Settings2.class, SettingsBuilder.class);
  }

  public static final int MODE_FIELD_NUMBER = 1;
  /**
   * Holds the number exactly as read or set, even when it matches no Mode constant, so unknown
   * values survive being written out again.
   */
  private int mode = 0;
  /**
   * @return The enum numeric value on the wire for mode.
   */
  public int getModeValue() {
    return mode;
  }
  /**
   * @return The mode.
   */
  public Mode getModeEnum() {
    // Numbers outside 0 to 3 yield UNRECOGNIZED rather than null; for example, mode 7 gives
    // UNRECOGNIZED while getModeValue still returns 7.
    Mode result;
    switch (mode) {
      case 0:
        result = Mode.MODE_0;
        break;
      case 1:
        result = Mode.MODE_1;
        break;
      case 2:
        result = Mode.MODE_2;
        break;
      case 3:
        result = Mode.MODE_3;
        break;
      default:
        result = null;
        break;
    }
    if (result == null) {
      result = Mode.UNRECOGNIZED;
    }
    return result;
  }

  public static final int SETTINGS_FIELD_NUMBER = 2;
  /**
   * Null means unset, but getSettings hides that behind the default Header, so only hasSettings
   * tells an unset field from an explicitly set default.
   */
  private Header settings;
  /**
   * @return Whether the settings field is set.
   */
  public boolean hasSettings() {
    return settings != null;
  }
  /**
   * @return The settings.
   */
  public Header getSettings() {
    return settings == null ? Header.DEFAULT_INSTANCE : settings;
  }
  public ImageOrBuilder getSettingsOrBuilder() {
    return settings == null ? Header.DEFAULT_INSTANCE : settings;
  }

  /**
   * Caches the initialization check: -1 means not computed yet, 1 means true and 0 means false.
   * With no required fields, the first call stores 1.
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
    // Mode is skipped when it equals MODE_0's number, so a default mode adds no bytes.
    if (mode != Mode.MODE_0.getNumber()) {
      output.t0(1, mode);
    }
    // Field 2 is written whenever a Header was set, including a set default Header.
    if (settings != null) {
      output.J0(2, getSettings());
    }
    // Unknown fields kept from parsing are written last, so they round-trip unchanged.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // A memoizedSize of -1 means the size has not been computed yet; any other value is returned
    // as is.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // These conditions must match writeTo exactly, or the reported size and the bytes actually
    // written will disagree.
    if (mode != Mode.MODE_0.getNumber()) {
      size += CodedOutputStream
        .l(1, mode);
    }
    if (settings != null) {
      size += CodedOutputStream
        .G(2, getSettings());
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
    if (!(obj instanceof Settings2)) {
      // An object of another type is handed to the base class comparison instead of being rejected
      // here.
      return super.equals(obj);
    }
    Settings2 other = (Settings2) obj;

    // Compares raw numbers, so two different unrecognized modes are unequal even though both map
    // to UNRECOGNIZED.
    if (mode != other.mode) return false;
    // Presence is compared before value, so an unset Header and an explicitly set default Header
    // make two messages unequal.
    if (hasSettings() != other.hasSettings()) return false;
    if (hasSettings()) {
      if (!getSettings()
          .equals(other.getSettings())) return false;
    }
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not computed, so a hash that really comes out as 0 is recomputed on
    // every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor and the field numbers keeps equal values in different fields or
    // message types from hashing alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MODE_FIELD_NUMBER;
    hash = (53 * hash) + mode;
    // The Header contributes only when present, which matches equals ignoring an absent one.
    if (hasSettings()) {
      hash = HashUtil.combine(hash, 37, SETTINGS_FIELD_NUMBER, 53) + getSettings().hashCode();
    }
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static Settings2 parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Reads the buffer's remaining bytes as one whole message, and any parse error surfaces as
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static Settings2 parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.h(data, extensionRegistry);
  }
  public static Settings2 parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.a(data);
  }
  public static Settings2 parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.c(data, extensionRegistry);
  }
  public static Settings2 parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Settings2 parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.d(data, extensionRegistry);
  }
  public static Settings2 parseFrom2(InputStream input)
      throws IOException {
    // Reads the entire stream as one message with no length prefix, unlike the
    // parseFrom(InputStream) overloads below.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Settings2 parseFrom2(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static Settings2 parseFrom(InputStream input)
      throws IOException {
    // Expects a varint length prefix and reads only that many bytes, so several messages can
    // follow each other on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Settings2 parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Settings2 parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from an already wrapped coded stream, and failures surface as IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Settings2 parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public SettingsBuilder newBuilderForType() {
    return newBuilder();
  }
  public static SettingsBuilder newBuilder() {
    // Every new builder starts from the default instance, which toBuilder turns into an empty
    // builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static SettingsBuilder newBuilder(Settings2 prototype) {
    // Copies the prototype's set fields into a fresh builder, so fields left at their defaults in
    // the prototype stay unset.
    return DEFAULT_INSTANCE.toBuilder().mergeFromSettings(prototype);
  }
  @Override
  public SettingsBuilder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new SettingsBuilder() : new SettingsBuilder().mergeFromSettings(this);
  }

  @Override
  public SettingsBuilder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder attached to a parent builder, for use when this message is nested inside
    // another builder.
    SettingsBuilder builder = new SettingsBuilder(parent);
    return builder;
  }

  /**
   * Mutable builder that records in bitField0 which fields were set and copies only those fields
   * into the built message.
   */
  public static final class SettingsBuilder extends
      GeneratedMessageV3.Builder implements
      SettingsOrBuilder {
    /**
     * Presence bits: 1 means mode was set and 2 means settings was set.
     */
    public int bitField0;
    /**
     * Plain Header value, used only while settingsBuilder is null; once the field builder exists
     * this is cleared and all reads go through the field builder.
     */
    public Header settings;
    public SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> settingsBuilder;
    public int mode = 0;

    private SettingsBuilder() {
    }

    public SettingsBuilder(
        GeneratedMessageV3.BuilderParent parent) {
      super(parent);
    }

    private SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder>
        getSettingsFieldBuilder() {
      // Created lazily and seeded with the current Header; settings is then cleared so the field
      // builder alone owns the value.
      if (settingsBuilder == null) {
        settingsBuilder = new SingleFieldBuilderV3<>(
            getSettings(), P(), W());
        settings = null;
      }
      return settingsBuilder;
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable S() {
      return SettingsProto.fieldAccessorTable
          .d(
              Settings2.class, SettingsBuilder.class);
    }

    @Override
    public Message.Builder X(Message message) {
      return B_2(message);
    }

    @Override
    public GeneratedMessageV3.Builder Z_2(UnknownFieldSet set) {
      return F(set);
    }

    @Override
    public Object clone() {
      return M_2();
    }

    @Override
    public Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
      return L_8(field, value);
    }

    @Override
    public GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
      return a(field, value);
    }

    @Override
    public GeneratedMessageV3.Builder g0_3(UnknownFieldSet set) {
      return Y(set);
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
      return SettingsProto.descriptor;
    }

    public SettingsBuilder setModeValue(int value) {
      // Accepts any number, including ones that match no Mode constant, and marks mode as set even
      // when the value is 0.
      mode = value;
      bitField0 |= 1;
      d0();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // There are no required fields, so a builder is always complete.
      return true;
    }

    public SettingsBuilder mergeSettings(Header value) {
      SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> fieldBuilder = settingsBuilder;
      // With no field builder, the value is stored as is unless a non-default Header is already
      // present. In that case the value's fields are merged into the existing Header through a
      // newly created field builder. Once a field builder exists, the merge is left to it.
      if (fieldBuilder == null) {
        if ((bitField0 & 2) != 0) {
          Header current = settings;
          if (current != null && current != Header.DEFAULT_INSTANCE) {
            getSettingsBuilder().mergeFromHeader(value);
          } else {
            settings = value;
          }
        } else {
          settings = value;
        }
      } else {
        fieldBuilder.e(value);
      }
      bitField0 |= 2;
      d0();
      return this;
    }

    @Override
    public Settings2 build() {
      Settings2 result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.H(result);
      }
      return result;
    }

    @Override
    public AbstractMessageLite.Builder l(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return I(input, extensionRegistry);
    }

    public final void buildPartial0(Settings2 result) {
      // Fields whose bits are clear keep the constructor defaults in the result: mode 0 and a null
      // Header.
      int from = bitField0;
      if ((from & 1) != 0) {
        result.mode = mode;
      }
      if ((from & 2) != 0) {
        SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> fieldBuilder = settingsBuilder;
        // When a field builder is in use, the Header comes from it; otherwise the plain value is
        // used.
        result.settings = fieldBuilder == null ? settings : fieldBuilder.b();
      }
    }

    @Override
    public SettingsBuilder L_8(Descriptors.FieldDescriptor field, Object value) {
      return (SettingsBuilder) super.L_8(field, value);
    }

    @Override
    public Settings2 buildPartial() {
      Settings2 result = new Settings2(this);
      // If nothing was set, copying is skipped and the result has only default field values.
      if (bitField0 != 0) {
        buildPartial0(result);
      }
      c0();
      return result;
    }

    @Override
    public SettingsBuilder M_2() {
      return (SettingsBuilder) super.M_2();
    }

    @Override
    public Settings2 getDefaultInstanceForType() {
      return Settings2.getDefaultInstance();
    }

    @Override
    public AbstractMessage.Builder q_3() {
      return M_2();
    }

    public Header getSettings() {
      SingleFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> fieldBuilder = settingsBuilder;
      // Without a field builder, the plain value is returned, or the default Header when none was
      // set.
      if (fieldBuilder == null) {
        Header current = settings;
        return current == null ? Header.DEFAULT_INSTANCE : current;
      }
      return fieldBuilder.d();
    }

    public HeaderBuilder getSettingsBuilder() {
      // Asking for the nested builder marks settings as set, so a later build reports hasSettings
      // true even if nothing in the Header changed.
      bitField0 |= 2;
      d0();
      return (HeaderBuilder) getSettingsFieldBuilder().c();
    }

    @Override
    public SettingsBuilder I(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      boolean done = false;
      try {
        while (!done) {
          // Each tag packs the field number and wire type as field << 3 | type: 8 is field 1 with
          // type 0, 18 is field 2 with type 2, and 0 means the input has ended.
          int tag = input.L();
          switch (tag) {
            case 0:
              done = true;
              break;
            // field 1 (mode), varint
            case 8:
              // The value is stored as read, without checking it against the Mode constants.
              mode = input.u();
              bitField0 |= 1;
              break;
            // field 2 (settings), length-delimited
            case 18:
              // A repeated occurrence of field 2 is read into the same field builder rather than
              // into a new Header.
              input.C(getSettingsFieldBuilder().c(), extensionRegistry);
              bitField0 |= 2;
              break;
            default:
              // Any other tag is passed on, and parsing stops when that call returns false.
              if (!e0(input, extensionRegistry, tag)) {
                done = true;
              }
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // An exception that wraps an IOException is turned back into that IOException before
        // leaving.
        throw e.unwrapIOException();
      } finally {
        // Runs on every exit, including when parsing throws, after the bits for fields already
        // read have been set.
        d0();
      }
      return this;
    }

    @Override
    public SettingsBuilder B_2(Message other) {
      // A Settings2 is merged field by field, while any other message goes through the base
      // class's generic merge.
      if (other instanceof Settings2) {
        return mergeFromSettings((Settings2) other);
      }
      super.B_2(other);
      return this;
    }

    public SettingsBuilder mergeFromSettings(Settings2 other) {
      // Merging the default instance would change nothing, so it returns early.
      if (other == Settings2.getDefaultInstance()) {
        return this;
      }
      // Mode is copied only when nonzero, so merging a message with mode 0 never overwrites a mode
      // already set here.
      if (other.mode != 0) {
        setModeValue(other.getModeValue());
      }
      // A present Header is merged into any existing one rather than replacing it.
      if (other.hasSettings()) {
        mergeSettings(other.getSettings());
      }
      F(other.getUnknownFields());
      d0();
      return this;
    }

    @Override
    public final SettingsBuilder F(UnknownFieldSet set) {
      return (SettingsBuilder) super.Z_2(set);
    }

    @Override
    public SettingsBuilder a(Descriptors.FieldDescriptor field, Object value) {
      return (SettingsBuilder) super.f0_3(field, value);
    }

    @Override
    public final SettingsBuilder Y(UnknownFieldSet set) {
      return (SettingsBuilder) super.g0_3(set);
    }
  }

  public static Settings2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Settings2 DEFAULT_INSTANCE;

  static {
    // Built with the private constructor, so every field is at its default.
    DEFAULT_INSTANCE = new Settings2();
  }

  private static final Parser<Settings2>
      PARSER = new AbstractParser<Settings2>() {
    @Override
    public Settings2 i(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Same pattern as ProtoParser: each failure carries the partly built message, and a success
      // is returned without an initialization check.
      SettingsBuilder builder = newBuilder();
      try {
        builder.I(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (UninitializedMessageException e) {
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      return builder.buildPartial();
    }
  };

  public static Parser<Settings2> parser() {
    return PARSER;
  }

  @Override
  public Parser<Settings2> getParserForType() {
    return PARSER;
  }

  @Override
  public Settings2 getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
