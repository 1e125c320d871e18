/*
 * Holds a float rectangle as an origin point plus width and height, all fixed at construction;
 * equality compares the three exactly, and the hash mixes the origin's hash with the truncated
 * sizes.
 */
package com.bribetra.commons.geom;

/**
 * Immutable float rectangle.
 */
public class RectangleF {

    public final PointF origin;
    public final float width;
    public final float height;

    public RectangleF(float x, float y, float width, float height) {
        this(new PointF(x, y), width, height);
    }

    public RectangleF(PointF origin, float width, float height) {
        this.origin = new PointF(origin); // defensive copy
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null){ return false; }
        // Requires the exact same class, so a subclass instance never equals a RectangleF.
        if(getClass()!=obj.getClass()){ return false; }

        RectangleF other = (RectangleF)obj;

        return width==other.width &&
                height==other.height &&
                origin.equals(other.origin);
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 68 * hash + (this.origin != null ? this.origin.hashCode() : 0);
        // The int cast truncates, so widths 2.2 and 2.7 both add 2; rectangles equal under equals
        // still hash alike.
        hash = 68 * hash + (int) this.width;
        hash = 68 * hash + (int) this.height;
        return hash;
    }

    @Override
    public String toString() {
        return "["+origin.toString()+", "+width+", "+height+"]";
    }
}
