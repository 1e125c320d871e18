// Stand-in for the native IFace engine's basic face info (the engine library is not available): the eye positions.
package com.bribetra.iface;

import com.bribetra.commons.geom.PointF;

public class FaceBasicInfo {
    public final PointF leftEye;
    public final PointF rightEye;

    public FaceBasicInfo(PointF leftEye, PointF rightEye) {
        this.leftEye = leftEye;
        this.rightEye = rightEye;
    }
}
