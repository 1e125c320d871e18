// Stand-in for the native IFace engine's face keypoint (the engine library is not available).
package com.bribetra.iface;

import com.bribetra.commons.geom.PointF;
import com.bribetra.iface.enums.KeypointID;

public class Keypoint {
    public final KeypointID keypointID;
    public final PointF pos;
    public final float score;

    public Keypoint(KeypointID keypointID, PointF pos, float score) {
        this.keypointID = keypointID;
        this.pos = pos;
        this.score = score;
    }
}
