/*
 * Accumulates the two message fields of a ProcessRequest, part and info, and builds the request
 * from them. Each field lives either as a plain value (firstPart, secondPart) or, once a merge or
 * a parse needs one, inside a SingleFieldBuilderV3. After that the plain value is set to null, and
 * later sets, merges and builds all go through the field builder. Bit 1 of bitField records that
 * part is present and bit 2 that info is, and buildPartial copies only fields whose bit is set.
 * Values arrive through the setters, mergeFromRequest or the stream mergeFrom.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class CompositeMessageBuilder extends GeneratedMessageV3.Builder<CompositeMessageBuilder> implements MessageOrBuilder {
    /**
     * Presence bits: 1 for part, 2 for info; set by the setters, merges and parsing, and read by
     * buildPartial.
     */
    public int bitField;
    public Envelope2 firstPart;
    /**
     * Once created, this builder owns the part value and firstPart stays null; secondPartBuilder
     * plays the same role for info.
     */
    public SingleFieldBuilderV3 firstPartBuilder;
    public IntPair secondPart;
    public SingleFieldBuilderV3 secondPartBuilder;

    public CompositeMessageBuilder() {
    }

    public CompositeMessageBuilder(Object parent) {
        super(RecordMessage.asBuilderParent(parent));
    }

    @Override
    public final CompositeMessageBuilder mergeFrom(Message message) {
        // A ProcessRequest takes the typed field-by-field merge below; any other message falls
        // back to the reflective merge of the superclass.
        if (message instanceof ProcessRequest) {
            return mergeFromRequest((ProcessRequest) message);
        }
        super.mergeFrom(message);
        return this;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessageDescriptors.fourthAccessorTable.ensureFieldAccessorsInitialized(ProcessRequest.class, CompositeMessageBuilder.class);
    }

    @Override
    public final CompositeMessageBuilder clone() {
        return (CompositeMessageBuilder) super.clone();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ProcessRequest.defaultInstance;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessageDescriptors.fourthDescriptor;
    }

    public final CompositeMessageBuilder mergeFromRequest(ProcessRequest processRequest) {
        // Merging the shared default instance would change nothing, so it returns at once.
        if (processRequest == ProcessRequest.defaultInstance) {
            return this;
        }
        Envelope2 part = processRequest.part;
        if (part != null) {
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.firstPartBuilder;
            if (singleFieldBuilderV3 == null) {
                Envelope2 currentPart = this.firstPart;
                // A real merge is needed only when part is present and differs from the default;
                // otherwise the incoming value can simply take its place.
                if ((this.bitField & 1) != 0 && currentPart != null && currentPart != Envelope2.DEFAULT_INSTANCE) {
                    // a value is already set: merge into it through a field builder
                    this.bitField |= 1;
                    onChanged();
                    this.firstPartBuilder = new SingleFieldBuilderV3(currentPart, getParentForChildren(), isClean());
                    this.firstPart = null;
                    ((RecordBuilder) this.firstPartBuilder.getBuilder()).mergeRecord(part);
                } else {
                    // With no earlier value, or only the default, the incoming part is stored as
                    // the field value itself.
                    this.firstPart = part;
                }
            } else {
                // Once a field builder exists, firstPart is null, so the merge has to go through
                // the builder.
                singleFieldBuilderV3.mergeFrom(part);
            }
            this.bitField |= 1;
            onChanged();
        }
        IntPair info = processRequest.info;
        if (info != null) {
            SingleFieldBuilderV3 singleFieldBuilderV3Info = this.secondPartBuilder;
            if (singleFieldBuilderV3Info == null) {
                IntPair currentInfo = this.secondPart;
                // Same rule as for part, using bit 2 and the IntPair default.
                if ((this.bitField & 2) != 0 && currentInfo != null && currentInfo != IntPair.DEFAULT_INSTANCE) {
                    // a value is already set: merge into it through a field builder
                    this.bitField |= 2;
                    onChanged();
                    this.secondPartBuilder = new SingleFieldBuilderV3(currentInfo, getParentForChildren(), isClean());
                    this.secondPart = null;
                    ((IntPairBuilder) this.secondPartBuilder.getBuilder()).mergeFromPair(info);
                } else {
                    this.secondPart = info;
                }
            } else {
                singleFieldBuilderV3Info.mergeFrom(info);
            }
            this.bitField |= 2;
            onChanged();
        }
        // Unknown fields of the source are merged too, so fields this builder has no accessor for
        // survive the merge.
        super.mergeUnknownFields(processRequest.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // No field here is checked for presence, so build can fail only if the built
        // ProcessRequest itself reports not initialized.
        return true;
    }

    @Override
    public final ProcessRequest build() {
        ProcessRequest buildPartial = buildPartial();
        if (buildPartial.isInitialized()) {
            return buildPartial;
        }
        throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
    }

    /**
     * Replaces part outright with no merge, writing into whichever holder is active and marking
     * bit 1.
     */
    public final void setPart(Envelope2 envelope2) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.firstPartBuilder;
        if (singleFieldBuilderV3 == null) {
            this.firstPart = envelope2;
        } else {
            singleFieldBuilderV3.setMessage(envelope2);
        }
        this.bitField |= 1;
        onChanged();
    }

    /**
     * Replaces info the same way, marking bit 2.
     */
    public final void setInfo(IntPair intPair) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.secondPartBuilder;
        if (singleFieldBuilderV3 == null) {
            this.secondPart = intPair;
        } else {
            singleFieldBuilderV3.setMessage(intPair);
        }
        this.bitField |= 2;
        onChanged();
    }

    @Override
    public final ProcessRequest buildPartial() {
        ProcessRequest processRequest = new ProcessRequest(this);
        int i = this.bitField;
        // With no bits set neither field is copied, and the request keeps whatever its constructor
        // gave part and info.
        if (i != 0) {
            if ((i & 1) != 0) {
                SingleFieldBuilderV3 singleFieldBuilderV3 = this.firstPartBuilder;
                // When a field builder holds the value, it is built now, so edits made through
                // that builder appear in the result.
                processRequest.part = singleFieldBuilderV3 == null ? this.firstPart : (Envelope2) singleFieldBuilderV3.build();
            }
            if ((i & 2) != 0) {
                SingleFieldBuilderV3 singleFieldBuilderV3Info = this.secondPartBuilder;
                processRequest.info = singleFieldBuilderV3Info == null ? this.secondPart : (IntPair) singleFieldBuilderV3Info.build();
            }
        }
        onBuilt();
        return processRequest;
    }

    @Override
    public final CompositeMessageBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        // Calling getClass on the registry throws NullPointerException at once when it is null.
        extensionRegistryLite.getClass();
        boolean done = false;
        try {
            while (!done) {
                // readTag returns 0 at the end of input, which ends the loop.
                int tag = codedInputStream.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // Tag 10 is field 1 (part), length-delimited. The field builder is created
                    // first, seeded with the current part or the default, so repeated occurrences
                    // of the field merge into one value.
                    if (this.firstPartBuilder == null) {
                        Envelope2 envelope2 = this.firstPart;
                        if (envelope2 == null) {
                            envelope2 = Envelope2.DEFAULT_INSTANCE;
                        }
                        this.firstPartBuilder = new SingleFieldBuilderV3(envelope2, getParentForChildren(), isClean());
                        this.firstPart = null;
                    }
                    // readMessage reads the length prefix and merges that many bytes into the part
                    // builder.
                    codedInputStream.readMessage(this.firstPartBuilder.getBuilder(), extensionRegistryLite);
                    this.bitField |= 1;
                } else if (tag == 18) {
                    // Tag 18 is field 2 (info), handled the same way and marked with bit 2.
                    if (this.secondPartBuilder == null) {
                        IntPair intPair = this.secondPart;
                        if (intPair == null) {
                            intPair = IntPair.DEFAULT_INSTANCE;
                        }
                        this.secondPartBuilder = new SingleFieldBuilderV3(intPair, getParentForChildren(), isClean());
                        this.secondPart = null;
                    }
                    codedInputStream.readMessage(this.secondPartBuilder.getBuilder(), extensionRegistryLite);
                    this.bitField |= 2;
                } else if (!parseUnknownField(codedInputStream, extensionRegistryLite, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // If the protobuf exception wraps an IOException, that IOException is thrown instead.
            throw e.unwrapIOException();
        } finally {
            // Inside finally, so onChanged runs whether parsing ends normally or with an exception.
            onChanged();
        }
        return this;
    }
}
