package com.bribetra.dot.proto;

import com.bribetra.dot.protobuf.AbstractParser;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.UninitializedMessageException;

import java.io.IOException;

/**
 * Parses a BytesAndLong. Every failure carries the partially built message on the thrown
 * InvalidProtocolBufferException.
 */
public final class DefaultMessageParser
        extends AbstractParser
{
    @Override
    public final Object i(CodedInputStream input,
                                             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException
    {
        BytesAndLongBuilder builder = BytesAndLong.DEFAULT_INSTANCE.toBuilder();
        try
        {
            builder.I(input, extensionRegistry);
        }
        catch (InvalidProtocolBufferException e)
        {
            throw e.setUnfinishedMessage(builder.buildPartial());
        }
        catch (UninitializedMessageException e)
        {
            throw e.asInvalidProtocolBufferException()
                    .setUnfinishedMessage(builder.buildPartial());
        }
        catch (IOException e)
        {
            throw new InvalidProtocolBufferException(e)
                    .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial is used, not build, so no initialization check runs on the result.
        return builder.buildPartial();
    }
}
