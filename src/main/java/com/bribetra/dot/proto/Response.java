/*
 * Defines a protobuf message with a status enum (field 1), an optional label string whose presence
 * is tracked by bit 0 of presenceBits (field 5), a description string (field 6) and a one-of
 * payload whose only recognized case, 3, carries a RecordMessage. equals and hashCode look at the
 * same fields under the same presence rules. hashCode, getSerializedSize and isInitialized cache
 * their results in memo fields the first time they run. writeTo and getSerializedSize skip fields
 * under identical conditions, so the cached size matches the bytes written. Builders are
 * PageBuilder instances, and the shared parser instance is returned for parsing.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Response extends GeneratedMessageV3 implements MessageOrBuilder {
    public static final Response defaultInstance = new Response();
    public static final DoubleValuesParser parser = new DoubleValuesParser();
    /**
     * Only bit 0 is read: it marks label as set, which decides whether label text takes part in
     * equality and hashing and whether field 5 is written even when empty.
     */
    public int presenceBits;
    /**
     * Read as a RecordMessage only while payloadCase is 3; in any other case its contents are
     * ignored.
     */
    public Object payload;
    /**
     * 0 means no payload is set; 3 means payload holds the field-3 RecordMessage.
     */
    public int payloadCase = 0;
    /**
     * Numeric enum value, left out of the output when it equals the number of StatusCode.DEFAULT.
     */
    public int code = 0;
    public volatile String label;
    public volatile String description;
    /**
     * -1 means not yet computed, 1 initialized, 0 not initialized.
     */
    public byte memoizedIsInitialized;

    /**
     * Puts every field at its empty default with the initialization memo unknown; defaultInstance
     * and newInstance both use this constructor.
     */
    public Response() {
        Integer.parseInt("-66");
        this.label = kotlin.text.d0_2.v(new byte[0]);
        Integer.parseInt("-48");
        this.description = kotlin.text.d0_2.v(new byte[0]);
        this.memoizedIsInitialized = -1;
        this.code = 0;
        Integer.parseInt("124");
        this.label = kotlin.text.d0_2.v(new byte[0]);
        Integer.parseInt("109");
        this.description = kotlin.text.d0_2.v(new byte[0]);
    }

    /**
     * Hands the builder to the superclass, then resets the two string fields and the
     * initialization memo; code, payload and presenceBits keep their Java defaults here.
     */
    public Response(PageBuilder pageBuilder) {
        super(pageBuilder);
        Integer.parseInt("9");
        this.label = kotlin.text.d0_2.v(new byte[0]);
        Integer.parseInt("-113");
        this.description = kotlin.text.d0_2.v(new byte[0]);
        this.memoizedIsInitialized = -1;
    }

    @Override
    public final PageBuilder toBuilder() {
        // The default instance has nothing to copy, so a fresh builder is returned instead of
        // merging an empty message.
        if (this == defaultInstance) {
            return new PageBuilder();
        }
        return new PageBuilder().mergeMessage(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Response)) {
            return super.equals(obj);
        }
        Response message = (Response)obj;
        // Cheap checks run first: code, then label presence, so label text is compared only when
        // both messages have it set.
        if (code != message.code) {
            return false;
        }
        int hasLabel = presenceBits & 1;
        if ((hasLabel != 0) != ((message.presenceBits & 1) != 0)) {
            return false;
        }
        // When neither side has label set, the stored label values are not compared, so differing
        // leftovers still count as equal.
        if (hasLabel != 0) {
            // A value that is not a String is decoded as UTF-8 and stored back, so later calls
            // skip the decode; the other message's field is updated the same way.
            String label = this.label;
            if (!(label instanceof String)) {
                label = ((ByteString) (Object) label).toStringUtf8();
                this.label = label;
            }
            String otherLabel = message.label;
            if (!(otherLabel instanceof String)) {
                otherLabel = ((ByteString) (Object) otherLabel).toStringUtf8();
                message.label = otherLabel;
            }
            if (!label.equals(otherLabel)) {
                return false;
            }
        }
        // description has no presence bit, so it is always compared.
        String description = this.description;
        if (!(description instanceof String)) {
            description = ((ByteString) (Object) description).toStringUtf8();
            this.description = description;
        }
        String otherDescription = message.description;
        if (!(otherDescription instanceof String)) {
            otherDescription = ((ByteString) (Object) otherDescription).toStringUtf8();
            message.description = otherDescription;
        }
        if (!description.equals(otherDescription)) {
            return false;
        }
        // Case 0 maps to PAYLOAD_NOT_SET and case 3 to DETAIL; the payloads themselves are
        // compared only after both cases agree.
        PayloadCase thisCase;
        if (payloadCase != 0) {
            if (payloadCase == 3) {
                thisCase = PayloadCase.DETAIL;
            } else {
                PayloadCase unused = PayloadCase.DETAIL;
                thisCase = null;
            }
        } else {
            thisCase = PayloadCase.PAYLOAD_NOT_SET;
        }
        int otherPayloadCase = message.payloadCase;
        PayloadCase otherCase = otherPayloadCase != 0 ? otherPayloadCase == 3 ? PayloadCase.DETAIL : null : PayloadCase.PAYLOAD_NOT_SET;
        if (!thisCase.equals(otherCase)) {
            return false;
        }
        // Both cases already agree at this point, so testing only this message's case is enough
        // before comparing payloads.
        if (payloadCase == 3 && !(payloadCase == 3 ? (RecordMessage) payload : RecordMessage.DEFAULT_INSTANCE)
                .equals(message.payloadCase == 3 ? (RecordMessage) message.payload : RecordMessage.DEFAULT_INSTANCE)) {
            return false;
        }
        return this.unknownFields.equals(message.unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        int readMessage;
        // -1 marks the size as not yet computed; once stored, later calls return the cached value
        // without walking the fields.
        int i = this.memoizedSize;
        if (i != -1) {
            return i;
        }
        // Each field adds its tag and payload bytes under the same condition writeTo uses; for
        // example, description "ok" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
        if (code != StatusCode.DEFAULT.getNumber()) {
            readMessage = CodedOutputStream.computeEnumSize(1, code);
        } else {
            readMessage = 0;
        }
        if (payloadCase == 3) {
            readMessage += CodedOutputStream.computeMessageSize(3, (RecordMessage)payload);
        }
        // label counts whenever its presence bit is set, even if the text is empty, unlike
        // description below.
        if (((presenceBits & 1) != 0)) {
            readMessage += GeneratedMessageV3.computeStringSize(5, label);
        }
        if (!GeneratedMessageV3.isStringEmpty(description)) {
            readMessage += GeneratedMessageV3.computeStringSize(6, description);
        }
        int serializedSize = this.unknownFields.getSerializedSize() + readMessage;
        this.memoizedSize = serializedSize;
        return serializedSize;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        int hashCode;
        // 0 marks the hash as not yet computed, so the stored result is reused on later calls.
        int i = this.memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // The seed mixes the descriptor's hash with field number 1 and the code value; for code 2,
        // the result is 2 more than for code 0.
        int hashCode2 = ((CommonFileDescriptors.messageDescriptor.hashCode() + 779) * 37 + 1) * 53 + code;
        // label adds to the hash only when its bit is set, matching when equals compares it.
        if (((presenceBits & 1) != 0)) {
            int combined = HashUtil.combine(hashCode2, 37, 5, 53);
            String label = this.label;
            if (!(label instanceof String)) {
                label = ((ByteString) (Object) label).toStringUtf8();
                this.label = label;
            }
            hashCode2 = combined + label.hashCode();
        }
        // description is always mixed in, as equals always compares it.
        int combined = HashUtil.combine(hashCode2, 37, 6, 53);
        String description = this.description;
        if (!(description instanceof String)) {
            description = ((ByteString) (Object) description).toStringUtf8();
            this.description = description;
        }
        hashCode2 = description.hashCode() + combined;
        if (payloadCase == 3) {
            int recordCombined = HashUtil.combine(hashCode2, 37, 3, 53);
            hashCode2 = (payloadCase == 3 ? (RecordMessage) payload : RecordMessage.DEFAULT_INSTANCE).hashCode() + recordCombined;
        }
        // Unknown fields are folded in last, so messages that differ only in unknown fields hash
        // apart, as they do in equals.
        hashCode = hashCode2 * 29 + this.unknownFields.hashCode();
        this.memoizedHashCode = hashCode;
        return hashCode;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        FieldAccessorTable d = CommonFileDescriptors.fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, PageBuilder.class);
        return d;
    }

    @Override
    public final boolean isInitialized() {
        byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        } else if (memoizedIsInitialized == 0) {
            return false;
        } else {
            // No required fields are checked, so the first call with an unknown memo records 1 and
            // returns true.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        // Returns a plain builder; the given parent is not attached.
        return new PageBuilder();
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
        return new Response();
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in number order 1, 3, 5, 6, each under the same skip rule that
        // getSerializedSize counted.
        if (code != StatusCode.DEFAULT.getNumber()) {
            codedOutputStream.writeEnum(1, code);
        }
        if (payloadCase == 3) {
            codedOutputStream.writeMessage(3, (RecordMessage)payload);
        }
        if (((presenceBits & 1) != 0)) {
            GeneratedMessageV3.writeString(codedOutputStream, 5, label);
        }
        if (!GeneratedMessageV3.isStringEmpty(description)) {
            GeneratedMessageV3.writeString(codedOutputStream, 6, description);
        }
        this.unknownFields.writeTo(codedOutputStream);
    }
}
