/*
 * Converts a four-corner detection position into the axis-aligned rectangle that encloses it.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.document.autocapture.DetectionPosition

/**
 * Geometry helpers for converting detection outputs into capture regions.
 */
object DetectionGeometry {

    /**
     * Each side takes the outermost of the two corners on that side; for example, topLeft.x 10 and
     * bottomLeft.x 8 give left 8.
     */
    @JvmStatic
    fun boundingRectangle(position: DetectionPosition): RectangleDouble = RectangleDouble(
        left = minOf(position.topLeft.x, position.bottomLeft.x),
        top = minOf(position.topLeft.y, position.topRight.y),
        right = maxOf(position.bottomRight.x, position.topRight.x),
        bottom = maxOf(position.bottomLeft.y, position.bottomRight.y),
    )
}
