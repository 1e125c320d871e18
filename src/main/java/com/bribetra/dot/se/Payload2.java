/*
 * Mutable builder for BlobMessage, with two byte strings at field numbers 1 and 2, a 32-bit
 * integer at 3 and another byte string at 4. Values enter through the setters, through merging
 * another BlobMessage, or by parsing wire-format input, and each path sets the matching bit in
 * bitField. buildPartial copies only fields whose bit is set into a new BlobMessage, and build
 * adds an initialization check on top. The descriptor and accessor table come from
 * BlobMessageProto and are bound to this builder class on first use.
 */
package com.bribetra.dot.se;

import com.bribetra.dot.proto.BlobMessage;
import com.bribetra.dot.proto.BlobMessageProto;
import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Payload2 extends GeneratedMessageV3.Builder<Payload2> implements MessageOrBuilder {

    // Bits 1, 2, 4 and 8 mark which of the four fields were set.
    public int bitField;
    /**
     * Value for field 1; it is never null, because the constructor starts it at ByteString.EMPTY
     * and the setter rejects null.
     */
    public ByteString firstBytes;
    public ByteString secondBytes;
    /**
     * Value for field 3; it starts at 0, and an explicit 0 still counts as set once bit 4 is on.
     */
    public int number;
    public ByteString fourthBytes;

    /**
     * The byte-string fields start as ByteString.EMPTY rather than null, so buildPartial never
     * copies null even for fields that were never set.
     */
    public Payload2() {
        super();
        ByteString byteString = ByteString.EMPTY;
        this.firstBytes = byteString;
        this.secondBytes = byteString;
        this.fourthBytes = byteString;
    }

    /**
     * Copies only non-default values: a field is skipped when the source holds the shared
     * ByteString.EMPTY instance or a count of 0, so merging cannot clear a value. Example: with
     * number 5 already set, merging a message whose count_ is 0 leaves number at 5. The checks
     * compare references, so an empty byte string that is a different instance is still copied.
     */
    public final Payload2 mergeFrom(BlobMessage blobMessage) {
        ByteString byteString;
        // Merging the default instance has nothing to copy, so it returns before onChanged fires.
        if (blobMessage == BlobMessage.DEFAULT_INSTANCE) {
            return this;
        }
        ByteString keyBytes = blobMessage.keyBytes_;
        if (keyBytes != ByteString.EMPTY) {
            this.setFirstBytes(keyBytes);
        }
        if ((byteString = blobMessage.valueBytes_) != ByteString.EMPTY) {
            this.setSecondBytes(byteString);
        }
        if (blobMessage.count_ != 0) {
            this.setNumber(blobMessage.count_);
        }
        if ((byteString = blobMessage.extraBytes_) != ByteString.EMPTY) {
            this.setFourthBytes(byteString);
        }
        // Unknown fields of the source are added to those the builder already holds.
        super.mergeUnknownFields(blobMessage.getUnknownFields());
        this.onChanged();
        return this;
    }

    @Override
    public final Payload2 mergeFrom(Message message) {
        // A BlobMessage goes to the typed merge above; any other message uses the superclass
        // merge, which works through descriptors.
        if (message instanceof BlobMessage) {
            return this.mergeFrom((BlobMessage)message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the table's accessors to BlobMessage and this builder class the first time they
        // are needed.
        return BlobMessageProto.fieldAccessorTable.ensureFieldAccessorsInitialized(BlobMessage.class, Payload2.class);
    }

    /**
     * The superclass copy, cast to Payload2.
     */
    @Override
    public final Payload2 clone() {
        return (Payload2)super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BlobMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return BlobMessageProto.descriptor;
    }

    @Override
    public final boolean isInitialized() {
        // Always true, so build fails only if the built message itself reports that it is not
        // initialized.
        return true;
    }

    @Override
    public final BlobMessage build() {
        BlobMessage blobMessage = this.buildPartial();
        if (!blobMessage.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(blobMessage);
        }
        return blobMessage;
    }

    /**
     * getClass() serves as a null check: a null argument throws NullPointerException before any
     * field or bit changes.
     */
    public final Payload2 setFirstBytes(ByteString byteString) {
        byteString.getClass();
        this.firstBytes = byteString;
        this.bitField |= 1;
        this.onChanged();
        return this;
    }

    public final Payload2 setSecondBytes(ByteString byteString) {
        byteString.getClass();
        this.secondBytes = byteString;
        this.bitField |= 2;
        this.onChanged();
        return this;
    }

    /**
     * Bit 4 is set even for 0, so buildPartial will copy an explicit 0 into count_.
     */
    public final Payload2 setNumber(int number) {
        this.number = number;
        this.bitField |= 4;
        this.onChanged();
        return this;
    }

    public final Payload2 setFourthBytes(ByteString byteString) {
        byteString.getClass();
        this.fourthBytes = byteString;
        this.bitField |= 8;
        this.onChanged();
        return this;
    }

    @Override
    public final BlobMessage buildPartial() {
        // Fields whose bit is clear are not written, so the message keeps whatever value its
        // constructor gave them.
        BlobMessage blobMessage = new BlobMessage(this);
        int bits = this.bitField;
        if (bits != 0) {
            if ((bits & 1) != 0) {
                blobMessage.keyBytes_ = this.firstBytes;
            }
            if ((bits & 2) != 0) {
                blobMessage.valueBytes_ = this.secondBytes;
            }
            if ((bits & 4) != 0) {
                blobMessage.count_ = this.number;
            }
            if ((bits & 8) != 0) {
                blobMessage.extraBytes_ = this.fourthBytes;
            }
        }
        // Marks the builder clean, so the next change through onChanged notifies a parent builder
        // again.
        this.onBuilt();
        return blobMessage;
    }

    @Override
    public final Payload2 mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        extensionRegistryLite.getClass();
        boolean done = false;
        do {
            if (done) break;
            try {
                try {
                    // readTag returns 0 at the end of the input, which ends the loop.
                    int tag = codedInputStream.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag != 18) {
                                if (tag != 24) {
                                    if (tag != 34) {
                                        // Any other tag is handed to parseUnknownField. When it returns false,
                                        // the loop ends just as it does for tag 0.
                                        if (this.parseUnknownField(codedInputStream, extensionRegistryLite, tag)) continue;
                                    } else {
                                        this.fourthBytes = codedInputStream.readBytes();
                                        this.bitField |= 8;
                                        continue;
                                    }
                                } else {
                                    // A negative int32 arrives as a ten-byte varint, and readInt32
                                    // truncates it back to 32 bits.
                                    this.number = codedInputStream.readInt32();
                                    this.bitField |= 4;
                                    continue;
                                }
                            } else {
                                this.secondBytes = codedInputStream.readBytes();
                                this.bitField |= 2;
                                continue;
                            }
                        } else {
                            this.firstBytes = codedInputStream.readBytes();
                            this.bitField |= 1;
                            continue;
                        }
                    }
                    done = true;
                }
                catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // When the parse error wraps an underlying IOException, that exception is
                    // rethrown in its place.
                    throw invalidProtocolBufferException.unwrapIOException();
                }
            }
            catch (Throwable throwable) {
                // Fields read before the failure stay in the builder, so onChanged still runs
                // before the exception propagates.
                this.onChanged();
                throw throwable;
            }
        } while (true);
        this.onChanged();
        return this;
    }
}
