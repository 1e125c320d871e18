/*
 * Resolves wire numbers to FaceItem.Mode constants by delegating to Mode.forNumber.
 */
package com.bribetra.dot.proto;

import com.google.protobuf.Internal;

class FaceItem$Mode$EnumValueMap implements Internal.EnumLiteMap<FaceItem.Mode> {
    public FaceItem$Mode$EnumValueMap() {}

    @Override
    public FaceItem.Mode findValueByNumber(int number) {
        return FaceItem.Mode.forNumber(number);
    }
}
