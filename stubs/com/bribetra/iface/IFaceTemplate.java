// Stand-in for the native IFace engine's face template entity (the engine library is not available):
// it serializes as the stand-in engine's entities do, to no bytes, and nothing can be deserialized.
package com.bribetra.iface;

import com.sun.jna.ptr.IntByReference;

public class IFaceTemplate extends IFaceEntity {
    public IFaceTemplate() {
        super(getIFaceLib().newHandle());
    }

    public static IFaceTemplate deserialize(byte[] bytes) {
        IFaceTemplate template = new IFaceTemplate();
        check(getIFaceLib().IFACE_DeserializeEntity(template.entityNative, bytes.length, bytes));
        return template;
    }

    public byte[] serialize() {
        IntByReference length = new IntByReference();
        check(getIFaceLib().IFACE_SerializeEntity(entityNative, length, null));
        byte[] data = new byte[length.getValue()];
        check(getIFaceLib().IFACE_SerializeEntity(entityNative, length, data));
        return data;
    }
}
