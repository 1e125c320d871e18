/*
 * Reads an IntPair from coded input by merging into a builder made from the default instance.
 * Every failure becomes an InvalidProtocolBufferException that carries whatever had been parsed
 * before the error.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Parses an IntPair from coded input.
 */
public final class ProtoParser extends AbstractParser<IntPair> {
  @Override
  public final IntPair parsePartialFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    IntPairBuilder builder = IntPair.DEFAULT_INSTANCE.toBuilder();
    try {
      builder.mergeFrom(input, extensionRegistry);
    } catch (InvalidProtocolBufferException e) {
      // Attaching the partly built message lets callers inspect the fields that were read before
      // the input went bad.
      throw e.setUnfinishedMessage(builder.buildPartial());
    } catch (UninitializedMessageException e) {
      throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
    } catch (IOException e) {
      // Plain I/O failures are wrapped too, so callers deal with a single exception type.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(builder.buildPartial());
    }
    // buildPartial skips the initialization check, so a message missing required parts is still
    // returned.
    return builder.buildPartial();
  }
}
