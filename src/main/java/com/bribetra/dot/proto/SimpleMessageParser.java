/*
 * Parses DoubleValuesMessage data by merging the stream into a builder taken from the default
 * instance and returning that builder's partial build.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import java.io.IOException;

public final class SimpleMessageParser
    extends AbstractParser<DoubleValuesMessage>
{


    /**
     * Each failure, whether an InvalidProtocolBufferException, an UninitializedMessageException or
     * any other IOException, is rethrown as InvalidProtocolBufferException carrying what had been
     * read so far. On success it returns buildPartial's result without an initialization check of
     * its own.
     */
    @Override
    public final DoubleValuesMessage parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException
    {
        DetailBuilder builder1 = DoubleValuesMessage.DEFAULT_INSTANCE.toBuilder();
        try
        {
            builder1.mergeFrom(codedinputstream, extensionregistrylite);
        }
        catch(InvalidProtocolBufferException invalidprotocolbufferexception)
        {
            throw invalidprotocolbufferexception.setUnfinishedMessage(builder1.buildPartial());
        }
        catch(UninitializedMessageException uninitializedmessageexception)
        {
            throw uninitializedmessageexception.asInvalidProtocolBufferException().setUnfinishedMessage(builder1.buildPartial());
        }
        catch(IOException ioexception)
        {
            throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(builder1.buildPartial());
        }
        return builder1.buildPartial();
    }
}
