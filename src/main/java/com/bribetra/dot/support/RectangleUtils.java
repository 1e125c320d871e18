/*
 * Tells whether a rectangle has been pulled in from any edge of the 0..1 square.
 */
package com.bribetra.dot.support;

import com.bribetra.dot.core.geometry.RectangleDouble;

public final class RectangleUtils {
    public static final boolean isClipped(RectangleDouble rectangleDouble) {
        if (rectangleDouble != null) {
            // For example, left 0.0, top 0.1, right 1.0, bottom 1.0 gives true because top is
            // above 0. Exactly 0, 0, 1, 1 gives false, as does a null rectangle.
            return rectangleDouble.getLeft() > 0.0d || rectangleDouble.getTop() > 0.0d || rectangleDouble.getRight() < 1.0d || rectangleDouble.getBottom() < 1.0d;
        }
        return false;
    }
}
