/*
 * Pairs a rectangular bounds with a ratio value as one immutable record.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.RectangleDouble

internal data class DetectionRegion(
    val bounds: RectangleDouble,
    val ratio: Double,
)
