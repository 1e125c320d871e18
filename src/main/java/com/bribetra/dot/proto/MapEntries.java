/*
 * Holds the default entry for the attributes map, read by ConfigurationBuilder when parsing and
 * creating that map: string keys and IntListMessage values.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.MapEntry;
import com.google.protobuf.WireFormat;

public abstract class MapEntries {

    public static final MapEntry attributeEntry;

    static {
        Descriptors.Descriptor descriptor = MessageDescriptors.nestedDescriptor;
        Integer.parseInt("70");
        // The value default is IntListMessage.defaultInstance, and the entry type comes from the
        // nested descriptor.
        attributeEntry =
                MapEntry.newDefaultInstance(
                        descriptor,
                        WireFormat.FieldType.STRING,
                        kotlin.text.d0_2.v(new byte[0]),
                        WireFormat.FieldType.MESSAGE,
                        IntListMessage.defaultInstance);
    }
}
