/*
 * Holds a protobuf message with a repeated Header field (number 1), an optional Response (2) and
 * an optional BytesValue (3), together with its parser and builder. Bytes enter through the static
 * parseFrom methods, which hand them to PARSER. PARSER fills a Builder through its tag loop and
 * finishes with buildPartial, which moves the builder's list and sub-messages into a new instance
 * through the static setters. Built instances cache their size and hash. The builder moves a
 * field's value into a field builder the first time one is needed and then nulls the plain field;
 * its bitField0 records list ownership and field presence.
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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.util.DesugarCollections;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordList
    extends GeneratedMessageV3
    implements RecordListOrBuilder
{

  /**
   * Shared empty instance, built in the static block by the private no-arg constructor; toBuilder
   * and mergeFrom compare against it by identity to skip work.
   */
  private static final RecordList DEFAULT_INSTANCE;
  /**
   * Field numbers as written on the wire; writeTo and getSerializedSize use the same numbers as
   * literals, so a change here has to be made there as well.
   */
  public static final int INFO_FIELD_NUMBER = 2;
  public static final int ITEMS_FIELD_NUMBER = 1;
  public static final int META_FIELD_NUMBER = 3;
  /**
   * Created in the static block; every parse overload reaches it, either directly or through the
   * GeneratedMessageV3 helpers.
   */
  private static final Parser<RecordList> PARSER;
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0 records that meta is present; info presence is tracked by info being non-null instead,
   * so the two optional fields use different tests.
   */
  private int bitField0;
  private Response info;
  /**
   * -1 means not yet computed and 1 means initialized; isInitialized fills it on first call.
   */
  private byte memoizedIsInitialized;
  /**
   * Starts as an empty list in the no-arg constructor; a built message holds whatever list the
   * builder passed to setItems, which may also be referenced by that builder or by another
   * message.
   */
  private List<Header> items;
  private BytesValue meta;

  /**
   * Reached through the public marker constructor below; items and the optional fields are set by
   * the builder afterwards.
   */
  private RecordList(GeneratedMessageV3.Builder<?> builder){
    super(builder);
    memoizedIsInitialized = -1;
  }

  /**
   * Entry point for Builder.buildPartial, which passes null for the marker; the marker only
   * selects this overload.
   */
  public RecordList(GeneratedMessageV3.Builder builder, ProtoInternal.ConstructorMarker constructormarker)
  {

    this(builder);

  }
  /**
   * Builds the default instance and the instances from newInstance, with no items and both
   * optional fields absent.
   */
  private RecordList()
  {
    memoizedIsInitialized = -1;
    items = Collections.emptyList();
  }

  /**
   * Starts from an empty builder and merges the given message in, giving a builder preloaded with
   * its fields.
   */
  public static Builder newBuilder(RecordList recordList)
  {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(recordList);
  }

  /**
   * Byte-based overloads report only InvalidProtocolBufferException, while the stream overloads
   * below go through GeneratedMessageV3 helpers that report IOException.
   */
  public static RecordList parseFrom(ByteString bytestring)
    throws InvalidProtocolBufferException
  {
    return PARSER.a(bytestring);
  }

  public static RecordList parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
    throws InvalidProtocolBufferException
  {
    return PARSER.c(bytestring, extensionregistrylite);
  }

  public static RecordList parseFrom(CodedInputStream codedinputstream)
    throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream);
  }

  public static RecordList parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
    throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream, extensionregistrylite);
  }

  /**
   * Reads one length-prefixed message, so several messages can follow one another on a single
   * stream.
   */
  public static RecordList parseDelimitedFrom(InputStream inputstream)
    throws IOException
  {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream);
  }

  public static RecordList parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
    throws IOException
  {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream, extensionregistrylite);
  }

  public static RecordList parseFrom(ByteBuffer bytebuffer)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(bytebuffer);
  }

  public static RecordList parseFrom(ByteBuffer bytebuffer, ExtensionRegistryLite extensionregistrylite)
    throws InvalidProtocolBufferException
  {
    return PARSER.h(bytebuffer, extensionregistrylite);
  }

  public static RecordList parseFrom(byte[] bytes)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(bytes);
  }

  public static RecordList parseFrom(byte[] bytes, ExtensionRegistryLite extensionregistrylite)
    throws InvalidProtocolBufferException
  {
    return PARSER.d(bytes, extensionregistrylite);
  }

  public static RecordList parseFrom(InputStream inputstream)
    throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, inputstream);
  }

  public static RecordList parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
    throws IOException
  {
    return GeneratedMessageV3.parseWithIOException(PARSER, inputstream, extensionregistrylite);
  }

  public static Builder newBuilder()
  {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static Parser<RecordList> parser()
  {
    return PARSER;
  }

  /**
   * The descriptor comes from CredentialMapper, which also holds the accessor table used by
   * internalGetFieldAccessorTable.
   */
  public static final Descriptors.Descriptor getDescriptor()
  {
    return CredentialMapper.descriptor;
  }

  @Override
  public RecordList getDefaultInstanceForType()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Bridge overload with the wider MessageLite return type; newBuilderForType_2 and toBuilder_2
   * follow the same shape.
   */
  @Override
  public MessageLite getDefaultInstanceForType_2()
  {
    return getDefaultInstanceForType();
  }

  public static RecordList getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  /**
   * Compares the items in order, then the presence and value of meta and info, then unknown
   * fields; any other type falls to the superclass comparison. Example: two messages with equal
   * items where only one has meta set are unequal, even if the other's default getMeta would
   * match.
   */
  @Override
  public boolean equals(Object obj)
  {
    if(obj == this)
      return true;
    if(!(obj instanceof RecordList))
      return super.equals(obj);
    RecordList other = (RecordList)obj;
    if(!getItemsList().equals(other.getItemsList()))
      return false;
    if(hasMeta() != other.hasMeta())
      return false;
    if(hasMeta() && !getMeta().equals(other.getMeta()))
      return false;
    if(hasInfo() != other.hasInfo())
      return false;
    if(hasInfo() && !getInfo().equals(other.getInfo()))
      return false;
    if(!getUnknownFields().equals(other.getUnknownFields()))
      return false;
    return true;
  }

  /**
   * Throws IndexOutOfBoundsException for i outside 0 to getItemsCount() - 1, as List.get does.
   */
  public Header getItems(int i)
  {
    return items.get(i);
  }

  public int getItemsCount()
  {
    return items.size();
  }

  /**
   * Returns the stored list itself rather than a copy.
   */
  public List<Header> getItemsList()
  {
    return items;
  }

  public ImageOrBuilder getItemsOrBuilder(int i)
  {
    return items.get(i);
  }

  /**
   * Each Header serves as the ImageOrBuilder here, so the same list is returned under the wider
   * element type.
   */
  public List<? extends ImageOrBuilder> getItemsOrBuilderList()
  {
    return items;
  }

  /**
   * Never returns null: an absent info reads as Response.DEFAULT_INSTANCE, so callers need hasInfo
   * to tell absence from an empty value.
   */
  public Response getInfo()
  {
    Response response = info;
    return response != null ? response : Response.DEFAULT_INSTANCE;
  }

  public ExtraOrBuilder getInfoOrBuilder()
  {
    Response response = info;
    return response != null ? response : Response.DEFAULT_INSTANCE;
  }

  /**
   * Same default rule as getInfo, with hasMeta, which reads the flag bit, telling absence apart.
   */
  public BytesValue getMeta()
  {
    BytesValue bytesvalue = meta;
    return bytesvalue != null ? bytesvalue : BytesValue.DEFAULT_INSTANCE;
  }

  public BytesMessageOrBuilder getMetaOrBuilder()
  {
    BytesValue bytesvalue = meta;
    return bytesvalue != null ? bytesvalue : BytesValue.DEFAULT_INSTANCE;
  }

  @Override
  public Parser<RecordList> getParserForType()
  {
    return PARSER;
  }

  /**
   * Sums the G result for each item under field 1, for info under field 2 and for meta under field
   * 3, plus the unknown fields' size. The total is cached in memoizedSize, where -1 means not yet
   * computed. Example: two items and no optional fields give G(1, item0) + G(1, item1) + the
   * unknown-field size.
   */
  @Override
  public int getSerializedSize()
  {
    int i = memoizedSize;
    if(i != -1){
      return i;
    }else{
      i = 0;
      int j;
      for(j = 0; j < items.size(); j++)
      {
        i += CodedOutputStream.G(1, items.get(j));
      }

      // Info is tested by nullness and meta by the flag bit, matching hasInfo, hasMeta and
      // writeTo; if these tests differ, the computed size and the written bytes disagree.
      if(info != null)
      {
        j = i + CodedOutputStream.G(2, getInfo());
      } else
      {
        j = i;
      }
      i = j;
      if((bitField0 & 1) != 0)
      {
        i = j + CodedOutputStream.G(3, getMeta());
      }
      j = i + getUnknownFields().getSerializedSize();
      memoizedSize = j;
      return j;
    }
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public boolean hasInfo()
  {
    boolean flag;
    if(info != null)
      flag = true;
    else
      flag = false;
    return flag;
  }

  /**
   * Reads bit 0 of bitField0, which buildPartialMeta sets when the builder held meta.
   */
  public boolean hasMeta()
  {
    int i = bitField0;
    boolean flag = true;
    if((i & 1) == 0)
      flag = false;
    return flag;
  }

  /**
   * Computed once and cached in memoizedHashCode, where 0 means not yet computed, so a hash that
   * really is 0 is recomputed on each call. Starts from the descriptor's hash and folds in field 1
   * with the item list only when it is non-empty. Then field 3 with meta and field 2 with info are
   * folded in when present, each through HashUtil.combine, and unknown fields come last. It uses
   * the same presence tests as equals.
   */
  @Override
  public int hashCode()
  {
    int i = memoizedHashCode;
    if(i == 0) {
      i = getDescriptor().hashCode() + 779;
      int j;
      if(getItemsCount() > 0)
        j = HashUtil.combine(i, 37, 1, 53) + getItemsList().hashCode();
      else
        j = i;
      i = j;
      if(hasMeta())
      {
        i = HashUtil.combine(j, 37, 3, 53);
        i += getMeta().hashCode();
      }
      j = i;
      if(hasInfo())
      {
        j = HashUtil.combine(i, 37, 2, 53);
        j += getInfo().hashCode();
      }
      i = getUnknownFields().hashCode() + j * 29;
      memoizedHashCode = i;
      return i;
    }else{
      return i;
    }
  }

  @Override
  public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CredentialMapper.fieldAccessorTable.d(RecordList.class, Builder.class);
  }

  /**
   * No field is checked, so the first call stores 1 and later calls return true from the cache.
   */
  @Override
  public final boolean isInitialized()
  {
    byte isInit = memoizedIsInitialized;
    if(isInit == 1){
      return true;
      }
    if(isInit == 0){
      return false;
    }
    memoizedIsInitialized = 1;
    return true;

  }

  @Override
  public Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  public MessageLite.Builder newBuilderForType_2()
  {
    return newBuilderForType();
  }

  /**
   * Returns a new empty message on each call rather than DEFAULT_INSTANCE.
   */
  @Override
  public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedprivateparameter)
  {
    return new RecordList();
  }

  /**
   * Builder attached to a parent builder; the null marker picks the public constructor that
   * forwards to the parent-taking one.
   */
  @Override
  public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderparent)
  {
    return new Builder(builderparent, null);
  }

  /**
   * The default instance gets a plain new builder, skipping a merge that would add nothing; any
   * other message is merged into a new builder.
   */
  @Override
  public Builder toBuilder()
  {
    RecordList recordlist = this;
    Builder obj = (recordlist == DEFAULT_INSTANCE) ? new Builder(((ProtoInternal.BuilderMarker) (null))) : (new Builder((ProtoInternal.BuilderMarker) null)).mergeFrom(recordlist);
    return obj;
  }

  @Override
  public MessageLite.Builder toBuilder_2()
  {
    return toBuilder();
  }

  /**
   * Writes field 1 once per item in list order, then fields 2 and 3 under the same presence tests
   * as getSerializedSize, then unknown fields, so fields appear in ascending number order.
   */
  @Override
  public void writeTo(CodedOutputStream codedoutputstream)
    throws IOException
  {
    for(int i = 0; i < items.size(); i++)
    {
      codedoutputstream.J0(1, items.get(i));
    }

    if(info != null)
     codedoutputstream.J0(2, getInfo());
    if((bitField0 & 1) != 0)
    {
      codedoutputstream.J0(3, getMeta());
    }
    getUnknownFields().writeTo(codedoutputstream);
  }



  /**
   * Both report the inherited alwaysUseFieldBuilders flag. The builder uses it to create field
   * builders up front in maybeForceBuilderInitialization, and after adopting a list in mergeFrom.
   */
  public static boolean isFieldBuilderInitForced()
  {
    return alwaysUseFieldBuilders;
  }

  public static boolean usesFieldBuilders()
  {
    return alwaysUseFieldBuilders;
  }

  /**
   * These static accessors give Builder access to the private fields: buildPartialItems and
   * buildPartialMeta fill a new message through them, and mergeFrom reads another message's list
   * through getItems.
   */
  public static int getFlags(RecordList recordlist)
  {
    return recordlist.bitField0;
  }

  public static List getItems(RecordList recordlist)
  {
    return recordlist.items;
  }

  public static void setFlags(RecordList recordlist, int i)
  {
    recordlist.bitField0 = i;
  }

  public static void setInfo(RecordList recordlist, Response response)
  {
    recordlist.info = response;
  }

  public static void setItems(RecordList recordlist, List list)
  {
    recordlist.items = list;
  }

  public static void setMeta(RecordList recordlist, BytesValue bytesvalue)
  {
    recordlist.meta = bytesvalue;
  }

  /**
   * DEFAULT_INSTANCE is assigned before PARSER because PARSER's newBuilder call goes through
   * DEFAULT_INSTANCE.toBuilder().
   */
  static
  {
    DEFAULT_INSTANCE = new RecordList();
    PARSER = new AbstractParser<RecordList>() {

      // Feeds the stream to a fresh builder's tag loop I. On any failure it rethrows as
      // InvalidProtocolBufferException carrying buildPartial's message, so callers can see what
      // was read before the error. Success also returns buildPartial, so the initialization check
      // in build is not applied.
      @Override
      public RecordList i(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
      {
        Builder builder = RecordList.newBuilder();
        try
        {
          builder.I(codedinputstream, extensionregistrylite);
        }
        catch(InvalidProtocolBufferException invalidprotocolbufferexception)
        {
          throw invalidprotocolbufferexception.setUnfinishedMessage(builder.buildPartial());
        }
        catch(UninitializedMessageException uninitializedmessageexception)
        {
          throw uninitializedmessageexception.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        }
        catch(IOException ioexception)
        {
          throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
      }

    };
  }

  /**
   * Mutable counterpart that collects fields until buildPartial moves them into a RecordList.
   */
  public static final class Builder extends GeneratedMessageV3.Builder
    implements RecordListOrBuilder
  {

    // bit 0: items list is mutable, bit 1: meta set, bit 2: info set
    public int bitField0;
    /**
     * Null until getItemsFieldBuilder runs; once it is set, items is null and all item access goes
     * through it.
     */
    public RepeatedFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> itemsFieldBuilder;
    /**
     * Used only while infoFieldBuilder is null; getInfoFieldBuilder moves the value into the field
     * builder and nulls this field, and meta works the same way with metaFieldBuilder.
     */
    public Response info;
    public SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> infoFieldBuilder;
    public List<Header> items;
    public BytesValue meta;
    public SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder> metaFieldBuilder;

    /**
     * Seeds the field builder with getInfo(), so an unset info starts as the default instance,
     * then nulls info so the field builder becomes the only holder.
     */
    private SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> getInfoFieldBuilder()
    {
      if(infoFieldBuilder == null) {
        infoFieldBuilder = new SingleFieldBuilderV3<>(getInfo(), P(), W());
        info = null;
      }
      return infoFieldBuilder;
    }

    /**
     * Same hand-over as getInfoFieldBuilder, for meta.
     */
    private SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder> getMetaFieldBuilder()
    {
      if(metaFieldBuilder == null) {
        metaFieldBuilder = new SingleFieldBuilderV3<>(getMeta(), P(), W());
        meta = null;
      }
      return metaFieldBuilder;
    }

    /**
     * F and Z_2 form a pair: Z_2 forwards to F, which calls the superclass Z_2 and narrows the
     * result to Builder. Y with g0_3 and a with f0_3 follow the same shape, so callers of either
     * name get the superclass behavior.
     */
    @Override
    public final Builder F(UnknownFieldSet u) {
      return (Builder)super.Z_2(u);
    }

    @Override
    public final Builder Y(UnknownFieldSet u) {
      return (Builder)super.g0_3(u);
    }

    @Override
    public Builder a(Descriptors.FieldDescriptor descriptor, Object o) {
      return (Builder)super.f0_3(descriptor, o);
    }

    /**
     * d forwards to L_8, which returns the superclass result cast to Builder.
     */
    @Override
    public Builder L_8(Descriptors.FieldDescriptor descriptor, Object o) {
      return (Builder)super.L_8(descriptor, o);
    }

    /**
     * Message-typed merge routed to B_2, which picks the typed mergeFrom for RecordList arguments.
     */
    @Override
    public Message.Builder X(Message message) {
      return B_2(message);
    }

    @Override
    public GeneratedMessageV3.Builder Z_2(UnknownFieldSet u) {
      return F(u);
    }

    @Override
    public Message.Builder d(Descriptors.FieldDescriptor descriptor, Object o) {
      return L_8(descriptor, o);
    }

    @Override
    public GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor descriptor, Object o) {
      return a(descriptor, o);
    }

    @Override
    public GeneratedMessageV3.Builder g0_3(UnknownFieldSet u) {
      return Y(u);
    }

    /**
     * Stream merge routed to the tag loop I.
     */
    @Override
    public AbstractMessageLite.Builder l(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
      throws IOException
    {
      return I(codedinputstream, extensionregistrylite);
    }

    /**
     * q_3 and clone both return the result of M_2, which is the superclass result cast to Builder.
     */
    @Override
    public AbstractMessage.Builder q_3()
    {
      return M_2();
    }

    /**
     * Builds with buildPartial and then checks isInitialized; a fresh RecordList reports true, so
     * build returns the same message buildPartial made.
     */
    @Override
    public RecordList build()
    {
      RecordList recordlist = buildPartial();
      if(!recordlist.isInitialized())
      {
        throw H(recordlist);
      } else
      {
        return recordlist;
      }
    }

    /**
     * Turns builder bits into message state: builder bit 1 (meta set) becomes message bit 0, while
     * info is stored only when builder bit 2 is set and otherwise stays null, which hasInfo reads
     * as absent. Each value comes from the field builder when one exists, otherwise from the plain
     * field. Example: builder bitField0 = 6 copies both fields and ORs 1 into the message's flags.
     */
    public final void buildPartialMeta(RecordList recordlist)
    {
      int j = 0;
      int i = bitField0;
      if((i & 2) != 0)
      {
        RecordList.setMeta(recordlist, metaFieldBuilder == null ? meta : metaFieldBuilder.b());
        j = 1;
      }
      if((i & 4) != 0)
      {
        RecordList.setInfo(recordlist, infoFieldBuilder == null ? info : infoFieldBuilder.b());
      }
      RecordList.setFlags(recordlist, RecordList.getFlags(recordlist) | j);
    }

    /**
     * Items go first because buildPartialItems clears builder bit 0; buildPartialMeta then runs
     * only when some presence bit remains. Example: with only bit 0 set, the list is wrapped,
     * bitField0 becomes 0 and no optional field is copied.
     */
    @Override
    public RecordList buildPartial()
    {
      RecordList obj = new RecordList(this, null);
      buildPartialItems(obj);
      if(bitField0 != 0)
        buildPartialMeta(obj);
      c0();
      return obj;
    }

    /**
     * Without a field builder, a list the builder owns (bit 0) is wrapped as unmodifiable and
     * ownership is dropped. The message and builder can then share it, and the next add through
     * ensureItemsIsMutable copies it first. With a field builder, the list comes from its d().
     */
    public final void buildPartialItems(RecordList recordlist)
    {
      if(itemsFieldBuilder == null)
      {
        if((bitField0 & 1) != 0)
        {
          items = DesugarCollections.unmodifiableList(items);
          bitField0 = bitField0 & -2;
        }
        RecordList.setItems(recordlist, items);
      } else
      {
        RecordList.setItems(recordlist, itemsFieldBuilder.d());
      }
    }

    @Override
    public Object clone()
    {
      return M_2();
    }

    @Override
    public Builder M_2()
    {
      return (Builder)super.M_2();
    }

    @Override
    public RecordList getDefaultInstanceForType()
    {
      return RecordList.getDefaultInstance();
    }

    @Override
    public MessageLite getDefaultInstanceForType_2()
    {
      return getDefaultInstanceForType();
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType()
    {
      return CredentialMapper.descriptor;
    }

    /**
     * Reads from the field builder when one exists, otherwise from the plain field, with the
     * default instance standing in for null.
     */
    public Response getInfo()
    {
      SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> singlefieldbuilderv3 = infoFieldBuilder;
      Response r;
      if(singlefieldbuilderv3 == null)
      {
        Response response;
        if(info == null)
          response = Response.DEFAULT_INSTANCE;
        else
          response = info;
        r = response;
      } else
      {
        r = singlefieldbuilderv3.d();
      }
      return r;
    }

    /**
     * Marks info present (bit 2) before handing out the nested builder, so edits through it are
     * copied by buildPartialMeta even if no value was set before; creating the field builder moves
     * any plain value into it.
     */
    public PageBuilder getInfoBuilder()
    {
      bitField0 = bitField0 | 4;
      d0();
      return (PageBuilder)getInfoFieldBuilder().c();
    }

    public BytesValue getMeta()
    {
      SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder> singlefieldbuilderv3 = metaFieldBuilder;
      BytesValue bytesvalue;
      if(singlefieldbuilderv3 == null)
      {
        if(meta == null)
          bytesvalue = BytesValue.DEFAULT_INSTANCE;
        else
          bytesvalue = meta;
      } else
      {
        bytesvalue = singlefieldbuilderv3.d();
      }
      return bytesvalue;
    }

    /**
     * Same as getInfoBuilder for meta, setting bit 1.
     */
    public BytesBuilder getMetaBuilder()
    {
      bitField0 = bitField0 | 2;
      d0();
      return (BytesBuilder)getMetaFieldBuilder().c();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable S()
    {
      return CredentialMapper.fieldAccessorTable.d(RecordList.class, Builder.class);
    }

    /**
     * Returns true unconditionally, matching the message's own check.
     */
    @Override
    public final boolean isInitialized()
    {
      return true;
    }

    /**
     * Runs from the constructors; when alwaysUseFieldBuilders is set, all three field builders are
     * created up front.
     */
    public final void maybeForceBuilderInitialization()
    {
      if(RecordList.isFieldBuilderInitForced())
      {
        getItemsFieldBuilder();
        getMetaFieldBuilder();
        getInfoFieldBuilder();
      }
    }

    /**
     * Passes the current list along with bit 0, which says whether the builder owns that list,
     * then nulls items so later item access goes through the field builder.
     */
    public final RepeatedFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> getItemsFieldBuilder()
    {
      if(itemsFieldBuilder == null)
      {
        itemsFieldBuilder = new RepeatedFieldBuilderV3<>(items, (bitField0 & 1) != 0, P(), W());
        items = null;
      }
      return itemsFieldBuilder;
    }

    /**
     * A null header throws NullPointerException from getClass before the list changes; without a
     * field builder, a list the builder does not own is copied first. Items keep insertion order.
     */
    public Builder addItems(Header header)
    {
      RepeatedFieldBuilderV3<Header, HeaderBuilder, ImageOrBuilder> repeatedfieldbuilderv3 = itemsFieldBuilder;
      if(repeatedfieldbuilderv3 == null)
      {
        header.getClass();
        ensureItemsIsMutable();
        items.add(header);
        d0();
        return this;
      }
      repeatedfieldbuilderv3.c(header);
      return this;
    }

    /**
     * Reads tags until a tag of 0, or until e0 returns false for a tag not handled here. A tag is
     * field number * 8 + wire type, so 10, 18 and 26 are fields 1, 2 and 3 with wire type 2
     * (length-delimited). Each Header is appended, while info and meta are read into their field
     * builders and their presence bits are set afterwards.
     */
    @Override
    public Builder I(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
      throws IOException
    {
      // A null registry throws NullPointerException before anything is read.
      extensionregistrylite.getClass();
      boolean done = false;
      try
      {
        while(!done)
        {
          int tag = codedinputstream.L();
          if(tag == 0)
          {
            done = true;
          } else
          if(tag == 10)
          {
            Header header = (Header)codedinputstream.B(Header.PARSER, extensionregistrylite);
            if(itemsFieldBuilder == null)
            {
              ensureItemsIsMutable();
              items.add(header);
            } else
            {
              itemsFieldBuilder.c(header);
            }
          } else
          if(tag == 18)
          {
            codedinputstream.C(getInfoFieldBuilder().c(), extensionregistrylite);
            bitField0 = bitField0 | 4;
          } else
          if(tag == 26)
          {
            codedinputstream.C(getMetaFieldBuilder().c(), extensionregistrylite);
            bitField0 = bitField0 | 2;
          } else
          if(!e0(codedinputstream, extensionregistrylite, tag))
          {
            done = true;
          }
        }
      }
      catch(InvalidProtocolBufferException invalidprotocolbufferexception)
      {
        // unwrapIOException rethrows the underlying IOException when the parse error wraps one, so
        // stream failures surface as a plain IOException.
        throw invalidprotocolbufferexception.unwrapIOException();
      }
      finally
      {
        // Runs whether parsing finished or failed partway, so fields read before an error are
        // still followed by this call.
        d0();
      }
      return this;
    }

    /**
     * RecordList arguments take the typed mergeFrom; any other message goes to the superclass
     * merge.
     */
    @Override
    public Builder B_2(Message message)
    {
      if(message instanceof RecordList)
        return mergeFrom((RecordList)message);
      super.B_2(message);
      return this;
    }

    /**
     * Merging the default instance does nothing. Items are appended after the current ones, and
     * when this builder has none, the source's list is adopted as is with bit 0 cleared, so
     * ensureItemsIsMutable copies it before any later add. Meta and info merge only when present
     * in the source, and unknown fields then go through F. Example: merging a message with two
     * items into an empty builder leaves items as that same two-element list.
     */
    public Builder mergeFrom(RecordList recordlist)
    {
      if(recordlist == RecordList.getDefaultInstance())
        return this;
      if(itemsFieldBuilder == null) {
        if(!RecordList.getItems(recordlist).isEmpty())
        {
          if(items.isEmpty())
          {
            items = RecordList.getItems(recordlist);
            bitField0 = bitField0 & -2;
          } else
          {
            ensureItemsIsMutable();
            items.addAll(RecordList.getItems(recordlist));
          }
          d0();
        }
      } else {
        // With a field builder, k() chooses between dropping it to adopt the source list directly
        // and handing the list to its b(); in the first case the field builder is re-created only
        // when usesFieldBuilders is set.
        if(!RecordList.getItems(recordlist).isEmpty()) {
          if(itemsFieldBuilder.k()) {
            itemsFieldBuilder.e();
            itemsFieldBuilder = null;
            items = RecordList.getItems(recordlist);
            bitField0 = bitField0 & -2;
            if(RecordList.usesFieldBuilders())
              itemsFieldBuilder = getItemsFieldBuilder();
          } else {
            itemsFieldBuilder.b(RecordList.getItems(recordlist));
          }
        }
      }
      if(recordlist.hasMeta())
        mergeMeta(recordlist.getMeta());
      if(recordlist.hasInfo())
        mergeInfo(recordlist.getInfo());
      F(recordlist.getUnknownFields());
      d0();
      return this;
    }

    /**
     * When info already holds a non-default plain value, the incoming value is merged into it
     * through getInfoBuilder, which also moves it into a field builder; otherwise the incoming
     * value replaces it. Either way bit 2 ends up set.
     */
    public Builder mergeInfo(Response response)
    {
      SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> singlefieldbuilderv3 = infoFieldBuilder;
      if(singlefieldbuilderv3 == null)
      {
        if((bitField0 & 4) != 0 && info != null && info != Response.DEFAULT_INSTANCE)
          getInfoBuilder().mergeMessage(response);
        else
          info = response;
      } else
      {
        singlefieldbuilderv3.e(response);
      }
      bitField0 = bitField0 | 4;
      d0();
      return this;
    }

    /**
     * Same rule as mergeInfo for meta, merging through getMetaBuilder and setting bit 1.
     */
    public Builder mergeMeta(BytesValue bytesvalue)
    {
      SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder> singlefieldbuilderv3 = metaFieldBuilder;
      if(singlefieldbuilderv3 == null)
      {
        if((bitField0 & 2) != 0 && meta != null && meta != BytesValue.DEFAULT_INSTANCE)
          getMetaBuilder().mergeFromBytes(bytesvalue);
        else
          meta = bytesvalue;
      } else
      {
        singlefieldbuilderv3.e(bytesvalue);
      }
      bitField0 = bitField0 | 2;
      d0();
      return this;
    }

    /**
     * Replaces rather than merges. A null response throws NullPointerException when no field
     * builder exists, and bit 2 is set either way.
     */
    public Builder setInfo(Response response)
    {
      SingleFieldBuilderV3<Response, PageBuilder, ExtraOrBuilder> singlefieldbuilderv3 = infoFieldBuilder;
      if(singlefieldbuilderv3 == null)
      {
        response.getClass();
        info = response;
      } else
      {
        singlefieldbuilderv3.g(response);
      }
      bitField0 = bitField0 | 4;
      d0();
      return this;
    }

    /**
     * Same as setInfo for meta and bit 1.
     */
    public Builder setMeta(BytesValue bytesvalue)
    {
      SingleFieldBuilderV3<BytesValue, BytesBuilder, BytesMessageOrBuilder> singlefieldbuilderv3 = metaFieldBuilder;
      if(singlefieldbuilderv3 == null)
      {
        bytesvalue.getClass();
        meta = bytesvalue;
      } else
      {
        singlefieldbuilderv3.g(bytesvalue);
      }
      bitField0 = bitField0 | 2;
      d0();
      return this;
    }

    /**
     * Items start as the shared empty list with bit 0 clear, so the first add copies it into an
     * ArrayList instead of adding to Collections.emptyList(), which would throw.
     */
    private Builder()
    {
      items = Collections.emptyList();
      maybeForceBuilderInitialization();
    }

    public Builder(GeneratedMessageV3.BuilderParent builderparent)
    {
      super(builderparent);
      items = Collections.emptyList();
      maybeForceBuilderInitialization();
    }

    /**
     * Marker overloads only select a constructor; the marker value is not used.
     */
    public Builder(GeneratedMessageV3.BuilderParent builderparent, ProtoInternal.BuilderMarker buildermarker)
    {

      this(builderparent);
    }

    public Builder(ProtoInternal.BuilderMarker buildermarker)
    {

      this();
    }

    /**
     * Copies the list into a new ArrayList the first time the builder has to change it, and sets
     * bit 0. Later calls do nothing until buildPartialItems or mergeFrom clears the bit, since the
     * list may then be shared with a message.
     */
    public final void ensureItemsIsMutable()
    {
      if((bitField0 & 1) == 0)
      {
        items = new ArrayList<>(items);
        bitField0 = bitField0 | 1;
      }
    }

  }

}
