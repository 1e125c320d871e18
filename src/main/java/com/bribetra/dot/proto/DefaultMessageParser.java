/*
 * Parses a BytesAndLong by merging the coded input into a fresh builder. Any failure is rethrown
 * as an InvalidProtocolBufferException that carries the partial message read so far.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class DefaultMessageParser
        extends AbstractParser<BytesAndLong>
{
    @Override
    public final BytesAndLong parsePartialFrom(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        BytesAndLongBuilder builder = BytesAndLong.DEFAULT_INSTANCE.toBuilder();
        try
        {
            builder.mergeFrom(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
            // The partial message lets a caller see the fields that were read before the error.
            throw e.setUnfinishedMessage(builder.buildPartial());
        }
        catch (UninitializedMessageException e)
        {
            // A missing-field error is turned into the same protocol exception type, so callers
            // only need to handle one kind.
            throw e.asInvalidProtocolBufferException()
                    .setUnfinishedMessage(builder.buildPartial());
        }
        catch (IOException e)
        {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial is used instead of build, so the message returned here has not been checked
        // for initialization.
        return builder.buildPartial();
    }
}
