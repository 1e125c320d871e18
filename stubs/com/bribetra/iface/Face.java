// Stand-in for the native IFace engine's detected face entity (the engine library is not available).
// The stand-in engine never detects a face; were one asked, its attributes, keypoints, crop, template and
// conditions can't be evaluated without the engine, so each of those calls fails with an IFaceException.
package com.bribetra.iface;

import com.bribetra.commons.img.RawImage;
import com.bribetra.iface.enums.FaceAttributeId;
import com.bribetra.iface.enums.IFaceExceptionCode;
import com.bribetra.iface.enums.KeypointID;

public class Face extends IFaceEntity {
    private final FaceHandler defaultFaceHandler;

    public Face(FaceHandler faceHandler) {
        super(getIFaceLib().newHandle());
        this.defaultFaceHandler = faceHandler;
    }

    public FaceHandler getDefaultFaceHandler() {
        return defaultFaceHandler;
    }

    public float getAttribute(FaceAttributeId id) {
        throw notAvailable();
    }

    public Keypoint[] getKeypoints(KeypointID... ids) {
        throw notAvailable();
    }

    public FaceBasicInfo getBasicInfo() {
        throw notAvailable();
    }

    public RawImage getCropImage() {
        throw notAvailable();
    }

    public IFaceTemplate createTemplate() {
        throw notAvailable();
    }

    public ConditionsInfo[] evaluateConditionsFailFast(String conditions) {
        throw notAvailable();
    }

    static IFaceException notAvailable() {
        return new IFaceException(IFaceExceptionCode.GENERIC, "The face engine is not available");
    }
}
