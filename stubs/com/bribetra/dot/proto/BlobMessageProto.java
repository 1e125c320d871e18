// Stand-in for the capture engine's internal class BlobMessageProto, which is not in the tree.
// The descriptor holder that BlobMessage and its builder name. Its serialized descriptor data is not in the tree
// either, so it holds no descriptors: those messages' reflection (descriptors, field accessor tables) is not
// available; building, writing and parsing them do not use it.
package com.bribetra.dot.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

public final class BlobMessageProto {
    public static final Descriptors.Descriptor descriptor = null;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = null;

    private BlobMessageProto() {
    }
}
