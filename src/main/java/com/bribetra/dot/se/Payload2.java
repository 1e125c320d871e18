package com.bribetra.dot.se;

import com.bribetra.dot.protobuf.AbstractMessage;
import com.bribetra.dot.protobuf.AbstractMessageLite;
import com.bribetra.dot.protobuf.ByteString;
import com.bribetra.dot.protobuf.CodedInputStream;
import com.bribetra.dot.protobuf.Descriptors;
import com.bribetra.dot.protobuf.ExtensionRegistryLite;
import com.bribetra.dot.protobuf.GeneratedMessageV3;
import com.bribetra.dot.protobuf.InvalidProtocolBufferException;
import com.bribetra.dot.protobuf.Message;
import com.bribetra.dot.protobuf.MessageLite;
import com.bribetra.dot.protobuf.MessageOrBuilder;
import com.bribetra.dot.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for BlobMessage with four fields. Each setter and each parsed field sets one bit in
 * bitField, and buildPartial copies only the fields whose bit is set.
 */
public final class Payload2 extends GeneratedMessageV3.Builder implements MessageOrBuilder {

    // Bits 1, 2, 4 and 8 mark which of the four fields were set.
    public int bitField;
    /**
     * The three ByteString fields start as ByteString.EMPTY rather than null, so buildPartial
     * never copies a null. number starts at 0.
     */
    public ByteString firstBytes;
    public ByteString secondBytes;
    public int number;
    public ByteString fourthBytes;

    /**
     * Fields start at their empty defaults with no bits set, so a build before any set yields
     * values chosen by the BlobMessage constructor alone.
     */
    public Payload2() {
        super();
        ByteString byteString = ByteString.EMPTY;
        this.firstBytes = byteString;
        this.secondBytes = byteString;
        this.fourthBytes = byteString;
    }

    /**
     * Same defaults as the no-argument constructor. The parent goes to the superclass unchanged.
     */
    public Payload2(GeneratedMessageV3.BuilderParent builderParent) {
        super(builderParent);
        ByteString byteString = ByteString.EMPTY;
        this.firstBytes = byteString;
        this.secondBytes = byteString;
        this.fourthBytes = byteString;
    }

    /**
     * Merging the shared default instance returns at once. Otherwise a field is copied only when
     * it differs from its default, so a merge never resets a field to empty or 0.
     */
    public final Payload2 mergeFrom(BlobMessage blobMessage) {
        ByteString byteString;
        if (blobMessage == BlobMessage.defaultInstance) {
            return this;
        }
        ByteString keyBytes = blobMessage.keyBytes;
        // This is an identity comparison. An empty ByteString that is not the shared EMPTY
        // instance is still copied and sets bit 1. The same holds for the checks on valueBytes and
        // extraBytes.
        if (keyBytes != ByteString.EMPTY) {
            this.setFirstBytes(keyBytes);
        }
        if ((byteString = blobMessage.valueBytes) != ByteString.EMPTY) {
            this.setSecondBytes(byteString);
        }
        // A count of 0 is skipped, so merging cannot overwrite a nonzero number with 0.
        if (blobMessage.count != 0) {
            this.setNumber(blobMessage.count);
        }
        if ((byteString = blobMessage.extraBytes) != ByteString.EMPTY) {
            this.setFourthBytes(byteString);
        }
        // The source's unknown fields are merged after the four known fields have been copied.
        super.Z_2(blobMessage.getUnknownFields());
        this.d0();
        return this;
    }

    @Override
    public final AbstractMessage.Builder B_2(Message message) {
        // BlobMessage takes the field-by-field merge above. Any other message type goes through
        // the superclass merge.
        if (message instanceof BlobMessage) {
            return this.mergeFrom((BlobMessage)message);
        }
        super.B_2(message);
        return this;
    }

    @Override
    public final AbstractMessage.Builder F(UnknownFieldSet unknownFields) {
        return (Payload2)super.Z_2(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder L_8(Descriptors.FieldDescriptor field, Object value) {
        return (Payload2)super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder M_2() {
        return (Payload2)super.M_2();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable S() {
        return RecordDescriptors.blobMessageFieldAccessorTable.d(BlobMessage.class, Payload2.class);
    }

    @Override
    public final Message.Builder X(Message message) {
        // Same dispatch as B_2. Both entry points must stay in step.
        if (message instanceof BlobMessage) {
            return this.mergeFrom((BlobMessage)message);
        }
        super.B_2(message);
        return this;
    }

    @Override
    public final Message.Builder Y(UnknownFieldSet unknownFields) {
        return (Payload2)super.g0_3(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder Z_2(UnknownFieldSet unknownFields) {
        return (Payload2)super.Z_2(unknownFields);
    }

    @Override
    public final Message.Builder a(Descriptors.FieldDescriptor field, Object value) {
        return (Payload2)super.f0_3(field, value);
    }

    /**
     * Delegates to the same superclass call as M_2 and q_3, cast to Payload2.
     */
    @Override
    public final Object clone() {
        return (Payload2)super.M_2();
    }

    @Override
    public final Message.Builder d(Descriptors.FieldDescriptor field, Object value) {
        return (Payload2)super.L_8(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder f0_3(Descriptors.FieldDescriptor field, Object value) {
        return (Payload2)super.f0_3(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder g0_3(UnknownFieldSet unknownFields) {
        return (Payload2)super.g0_3(unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BlobMessage.defaultInstance;
    }

    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return BlobMessage.defaultInstance;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return RecordDescriptors.blobMessageDescriptor;
    }

    /**
     * Always true, because none of the four fields is required.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessageLite.Builder l(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        return this.I(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final BlobMessage build() {
        BlobMessage blobMessage = this.buildPartial();
        if (!blobMessage.isInitialized()) {
            throw AbstractMessage.Builder.H(blobMessage);
        }
        return blobMessage;
    }

    /**
     * getClass() throws NullPointerException on null before anything is assigned. The bit is set
     * even for an empty value, so an explicitly set empty value is still copied by buildPartial.
     */
    public final Payload2 setFirstBytes(ByteString byteString) {
        byteString.getClass();
        this.firstBytes = byteString;
        this.bitField |= 1;
        this.d0();
        return this;
    }

    public final Payload2 setSecondBytes(ByteString byteString) {
        byteString.getClass();
        this.secondBytes = byteString;
        this.bitField |= 2;
        this.d0();
        return this;
    }

    /**
     * Any int is accepted, including 0 and negatives. Bit 4 is set, so an explicit 0 is copied by
     * buildPartial, unlike the 0 skipped by mergeFrom.
     */
    public final Payload2 setNumber(int number) {
        this.number = number;
        this.bitField |= 4;
        this.d0();
        return this;
    }

    public final Payload2 setFourthBytes(ByteString byteString) {
        byteString.getClass();
        this.fourthBytes = byteString;
        this.bitField |= 8;
        this.d0();
        return this;
    }

    @Override
    public final AbstractMessage.Builder q_3() {
        return (Payload2)super.M_2();
    }

    /**
     * A field whose bit is clear keeps whatever value the BlobMessage constructor gave it. The
     * builder's own value for that field is ignored.
     */
    @Override
    public final BlobMessage buildPartial() {
        BlobMessage blobMessage = new BlobMessage(this);
        int bits = this.bitField;
        if (bits != 0) {
            if ((bits & 1) != 0) {
                blobMessage.keyBytes = this.firstBytes;
            }
            if ((bits & 2) != 0) {
                blobMessage.valueBytes = this.secondBytes;
            }
            if ((bits & 4) != 0) {
                blobMessage.count = this.number;
            }
            if ((bits & 8) != 0) {
                blobMessage.extraBytes = this.fourthBytes;
            }
        }
        this.c0();
        return blobMessage;
    }

    /**
     * Reads tag/value pairs until tag 0 or until an unrecognised tag is rejected. A field that
     * appears more than once keeps the last value read.
     */
    @Override
    public final Payload2 I(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // A null registry fails here with NullPointerException before any input is consumed.
        extensionRegistryLite.getClass();
        boolean done = false;
        do {
            if (done) break;
            try {
                try {
                    int tag = codedInputStream.L();
                    // Tag 0 ends the loop normally. Each other tag is the field number shifted
                    // left 3 bits, OR'd with the wire type.
                    if (tag != 0) {
                        // 10 = (1 << 3) | 2, field 1 length-delimited. 18 = (2 << 3) | 2, field 2.
                        // 24 = (3 << 3) | 0, field 3 varint. 34 = (4 << 3) | 2, field 4.
                        if (tag != 10) {
                            if (tag != 18) {
                                if (tag != 24) {
                                    if (tag != 34) {
                                        // Any other tag is handed to e0. When e0 returns false,
                                        // the loop ends just as it does for tag 0.
                                        if (this.e0(codedInputStream, extensionRegistryLite, tag)) continue;
                                    } else {
                                        this.fourthBytes = codedInputStream.s();
                                        this.bitField |= 8;
                                        continue;
                                    }
                                } else {
                                    this.number = codedInputStream.z();
                                    this.bitField |= 4;
                                    continue;
                                }
                            } else {
                                this.secondBytes = codedInputStream.s();
                                this.bitField |= 2;
                                continue;
                            }
                        } else {
                            this.firstBytes = codedInputStream.s();
                            this.bitField |= 1;
                            continue;
                        }
                    }
                    done = true;
                }
                catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                    // The protobuf exception is rethrown as the IOException it wraps, when it
                    // wraps one.
                    throw invalidProtocolBufferException.unwrapIOException();
                }
            }
            catch (Throwable throwable) {
                // On failure the fields and bits read so far stay in the builder. A partly parsed
                // builder can still be built.
                this.d0();
                throw throwable;
            }
        } while (true);
        this.d0();
        return this;
    }
}
