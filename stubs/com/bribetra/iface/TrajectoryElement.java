// Stand-in for the native IFace engine's track trajectory element (the engine library is not available).
package com.bribetra.iface;

import com.bribetra.commons.geom.RectangleF;

public class TrajectoryElement {
    public final RectangleF rectangle;
    public final long timestamp;

    public TrajectoryElement(RectangleF rectangle, long timestamp) {
        this.rectangle = rectangle;
        this.timestamp = timestamp;
    }
}
