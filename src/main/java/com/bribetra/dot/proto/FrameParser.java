/*
 * Parses SettingsMessage from a protobuf stream by filling a builder taken from the default
 * instance and returning its partial build. On any failure the exception carries the partly parsed
 * message through setUnfinishedMessage, and a plain IOException is wrapped in
 * InvalidProtocolBufferException.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class FrameParser extends AbstractParser<SettingsMessage> {

  @Override
  public final SettingsMessage parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // A new builder per call, so concurrent parses share no state.
    RecordBuilder2 builder = SettingsMessage.DEFAULT_INSTANCE.toBuilder();
    try {
      builder.mergeFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(builder.buildPartial());
    } catch (UninitializedMessageException e) {
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(builder.buildPartial());
    }
    // buildPartial skips the initialization check, so a message with unset fields is still
    // returned.
    return builder.buildPartial();
  }
}
