package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Parses into a SettingsMessage through RecordBuilder2.
 */
public final class FrameParser extends AbstractParser {

  @Override
  public final Object i(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Every failure path attaches the fields read so far, and a plain IOException is wrapped
    // first. The result comes from buildPartial, with no initialization check.
    RecordBuilder2 builder = SettingsMessage.DEFAULT_INSTANCE.toBuilder();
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
}
