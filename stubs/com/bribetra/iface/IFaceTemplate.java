// Stand-in for the native IFace engine's face template entity (the engine library is not available):
// no template can be made (Face.createTemplate) or read back (deserialize), so none is ever serialized.
package com.bribetra.iface;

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
        throw Face.notAvailable();
    }
}
