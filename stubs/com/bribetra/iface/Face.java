// Stand-in for the native IFace engine's detected face entity (the engine library is not available).
package com.bribetra.iface;

public class Face extends IFaceEntity {
    public Face(FaceHandler faceHandler) {
        super(getIFaceLib().newHandle());
    }
}
