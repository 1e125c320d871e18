package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble

/**
 * Group of three detection rectangles. */
public data class DetectionRectangles(
    public val outerBounds: RectangleDouble,
    public val innerBounds: RectangleDouble,
    public val textBounds: RectangleDouble
)
