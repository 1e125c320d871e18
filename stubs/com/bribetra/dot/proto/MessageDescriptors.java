// Stand-in for the capture engine's internal class MessageDescriptors, which is not in the tree.
// The descriptor holder that RecordMessage, SettingsMessage, Envelope2's builder, ProcessRequest and MapEntries name.
// Its serialized descriptor data is not in the tree either, so it holds no descriptors: those messages' reflection
// (descriptors, field accessor tables) is not available; building, writing and parsing them do not use it.
package com.bribetra.dot.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class MessageDescriptors {
    public static final Descriptors.Descriptor firstDescriptor = null;
    public static final GeneratedMessageV3.FieldAccessorTable firstAccessorTable = null;
    public static final Descriptors.Descriptor secondDescriptor = null;
    public static final GeneratedMessageV3.FieldAccessorTable secondAccessorTable = null;
    public static final Descriptors.Descriptor thirdDescriptor = null;
    public static final GeneratedMessageV3.FieldAccessorTable thirdAccessorTable = null;
    public static final Descriptors.Descriptor fourthDescriptor = null;
    public static final GeneratedMessageV3.FieldAccessorTable fourthAccessorTable = null;
    public static final Descriptors.Descriptor nestedDescriptor = null;

    private MessageDescriptors() {
    }
}
