package com.bribetra.commons.geom;

/**
 * Immutable float point.
 */
public class PointF {

    public final float x;
    public final float y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointF(PointF other) {
        this(other.x, other.y);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null){ return false; }
        if(getClass()!=obj.getClass()){ return false; }

        PointF other = (PointF)obj;
        return x==other.x && y==other.y;
    }

    @Override
    public int hashCode() {
        return 31 * Float.floatToIntBits(x) + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "["+x+", "+y+"]";
    }
}
