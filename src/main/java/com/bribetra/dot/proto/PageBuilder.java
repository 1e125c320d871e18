/*
 * Assembles Response messages by setters, by merging another Response, or by parsing protobuf wire
 * data from a CodedInputStream. bitField0 records which of type, name and description have been
 * set, and buildPartial copies only those fields into the new Response. The detail payload lives
 * either directly in detail or, once getDetailFieldBuilder has been called, inside detailBuilder,
 * with detailCase 3 marking it present. Mutators call onChanged so a parent builder learns of the
 * change.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.MessageOrBuilder;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import kotlin.text.StringsKt;

import java.io.IOException;

public final class PageBuilder extends GeneratedMessageV3.Builder<PageBuilder> implements MessageOrBuilder {
    /**
     * Presence mask for the scalar fields: bit 1 is type, bit 2 is name, bit 4 is description; set
     * by the setters, mergeMessage and parsing.
     */
    public int bitField0;
    /**
     * Tells which payload is set: 0 for none, 3 for the detail message; buildPartial copies it
     * into Response.payloadCase.
     */
    public int detailCase;
    public RecordMessage detail;
    /**
     * When non-null it owns the detail value, and detail is kept null.
     */
    public SingleFieldBuilderV3 detailBuilder;
    public String description;
    public String name;
    /**
     * Held as the enum's wire number, so a value read by readEnum is stored even if no StatusCode
     * constant has that number.
     */
    public int type;

    public PageBuilder() {
        this.detailCase = 0;
        this.type = 0;
        Integer.parseInt("-109");
        this.name = StringsKt.decodeToString(new byte[0]);
        Integer.parseInt("66");
        this.description = StringsKt.decodeToString(new byte[0]);
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return CommonFileDescriptors.fieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, PageBuilder.class);
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return CommonFileDescriptors.messageDescriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Response.defaultInstance;
    }

    @Override
    public final Response build() {
        // Throws if the built Response reports itself uninitialized, which is the only way build
        // differs from buildPartial.
        Response result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    @Override
    public final Response buildPartial() {
        Response result = new Response(this);
        // Only flagged fields are copied; unflagged ones keep whatever the Response constructor
        // gave them.
        int bitField0_ = this.bitField0;
        if (bitField0_ != 0) {
            int to_bitField0_ = 0;
            if ((bitField0_ & 1) != 0) {
                result.code = this.type;
            }
            if ((bitField0_ & 2) != 0) {
                result.label = this.name;
                // Name alone gets a presence bit in the result (bit 1 of presenceBits), which
                // mergeMessage tests to tell a set name from an absent one.
                to_bitField0_ = 0 | 1;
            }
            if ((bitField0_ & 4) != 0) {
                result.description = this.description;
            }
            result.presenceBits |= to_bitField0_;
        }
        result.payloadCase = this.detailCase;
        Object obj = this.detail;
        result.payload = obj;
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.detailBuilder;
        // When a nested builder exists, its built message replaces the null detail copied just
        // above.
        if (singleFieldBuilderV3 != null && this.detailCase == 3) {
            result.payload = singleFieldBuilderV3.build();
        }
        onBuilt();
        return result;
    }

    @Override
    public final PageBuilder clone() {
        return (PageBuilder) super.clone();
    }

    public final void setType(StatusCode value) {
        // Forces a NullPointerException on null before any state changes.
        value.getClass();
        this.bitField0 |= 1;
        this.type = value.getNumber();
        onChanged();
    }

    public final void setName(String value) {
        this.name = value;
        this.bitField0 |= 2;
        onChanged();
    }

    public final void setDescription(String value) {
        value.getClass();
        this.description = value;
        this.bitField0 |= 4;
        onChanged();
    }

    public final void setDetail(RecordMessage value) {
        SingleFieldBuilderV3 singleFieldBuilderV3 = this.detailBuilder;
        if (singleFieldBuilderV3 == null) {
            this.detail = value;
            onChanged();
        } else {
            singleFieldBuilderV3.setMessage(value);
        }
        // Sets case 3 in both branches so buildPartial and mergeMessage treat the detail as
        // present.
        this.detailCase = 3;
    }

    public final SingleFieldBuilderV3 getDetailFieldBuilder() {
        if (this.detailBuilder == null) {
            // With no detail set, the builder starts from the default RecordMessage rather than a
            // stale or null value.
            if (this.detailCase != 3) {
                this.detail = RecordMessage.DEFAULT_INSTANCE;
            }
            this.detailBuilder = new SingleFieldBuilderV3<>(this.detail, getParentForChildren(), isClean());
            // From here the builder owns the value.
            this.detail = null;
        }
        this.detailCase = 3;
        onChanged();
        return this.detailBuilder;
    }

    @Override
    public final PageBuilder mergeFrom(Message other) {
        if (other instanceof Response) {
            return mergeMessage((Response) other);
        }
        super.mergeFrom(other);
        return this;
    }

    public final PageBuilder mergeMessage(Response other) {
        String ref;
        // Merging the default instance would change nothing, so it returns early.
        if (other == Response.defaultInstance) {
            return this;
        }
        int v = other.code;
        // Zero counts as unset, so a zero code never overwrites this builder's type; a code of 2
        // replaces type and sets bit 1.
        if (v != 0) {
            this.type = v;
            this.bitField0 |= 1;
            onChanged();
        }
        if ((other.presenceBits & 1) != 0) {
            this.name = other.label;
            this.bitField0 |= 2;
            onChanged();
        }
        // The description may be held as a raw ByteString; it is decoded as UTF-8 and cached back
        // into other so later reads skip decoding.
        Object obj = other.description;
        if (obj instanceof String) {
            ref = (String) obj;
        } else {
            ByteString bs = (ByteString) obj;
            String s = bs.toStringUtf8();
            other.description = s;
            ref = s;
        }
        // An empty description counts as unset and leaves this builder's value alone.
        if (!ref.isEmpty()) {
            this.description = other.description;
            this.bitField0 |= 4;
            onChanged();
        }
        // Payload case 3 carries the detail message; any other non-zero case is unknown.
        int otherCase = other.payloadCase;
        PayloadCase payloadCase;
        if (otherCase != 0) {
            if (otherCase != 3) {
                PayloadCase ignored = PayloadCase.DETAIL;
                payloadCase = null;
            } else {
                payloadCase = PayloadCase.DETAIL;
            }
        } else {
            payloadCase = PayloadCase.PAYLOAD_NOT_SET;
        }
        if (payloadCase.ordinal() == 0) {
            RecordMessage value;
            // Only a Response whose payload case is 3 supplies its own RecordMessage; otherwise
            // the default instance is merged in.
            if (other.payloadCase == 3) {
                value = (RecordMessage) other.payload;
            } else {
                value = RecordMessage.DEFAULT_INSTANCE;
            }
            SingleFieldBuilderV3 singleFieldBuilderV3 = this.detailBuilder;
            if (singleFieldBuilderV3 == null) {
                if (this.detailCase == 3) {
                    RecordMessage current = this.detail;
                    RecordMessage defaultDetail = RecordMessage.DEFAULT_INSTANCE;
                    // An existing non-default detail is combined through a fresh builder, merging
                    // current first and then value.
                    if (current != defaultDetail) {
                        this.detail = defaultDetail.toBuilder().mergeSettings(current).mergeSettings(value).buildPartial();
                    } else {
                        this.detail = value;
                    }
                } else {
                    this.detail = value;
                }
                onChanged();
            } else if (this.detailCase == 3) {
                singleFieldBuilderV3.mergeFrom(value);
            } else {
                singleFieldBuilderV3.setMessage(value);
            }
            this.detailCase = 3;
        }
        // Unknown fields of other are carried over so they survive re-serialization.
        super.mergeUnknownFields(other.getUnknownFields());
        onChanged();
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final PageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        extensionRegistry.getClass();
        boolean done = false;
        while (!done) {
            try {
                try {
                    // Each tag is (field number << 3) | wire type: 8 is field 1 as a varint, while
                    // 26, 42 and 50 are fields 3, 5 and 6, all length-delimited.
                    int tag = input.readTag();
                    // A zero tag means the end of input.
                    if (tag != 0) {
                        if (tag == 8) {
                            this.type = input.readEnum();
                            this.bitField0 |= 1;
                            continue;
                        } else if (tag == 26) {
                            // Parses the nested message straight into the detail builder, which
                            // getDetailFieldBuilder creates on first use.
                            input.readMessage(getDetailFieldBuilder().getBuilder(), extensionRegistry);
                            this.detailCase = 3;
                            continue;
                        } else if (tag == 42) {
                            this.name = input.readStringRequireUtf8();
                            this.bitField0 |= 2;
                            continue;
                        } else if (tag == 50) {
                            this.description = input.readStringRequireUtf8();
                            this.bitField0 |= 4;
                            continue;
                        } else if (parseUnknownField(input, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = true;
                } catch (InvalidProtocolBufferException e) {
                    // Rethrows the underlying IOException when the protobuf exception wraps one.
                    throw e.unwrapIOException();
                }
            } catch (Throwable th) {
                // Fields read before the failure stay set, and the parent is still notified.
                onChanged();
                throw th;
            }
        }
        onChanged();
        return this;
    }
}
