package com.bribetra.dot.face.commons.autocapture

import com.bribetra.dot.core.geometry.PointDouble

/**
 * Where a face was detected: its [center] normalized to the image, and its [size] as a ratio of the
 * image's shorter side.
 */
data class DetectionPosition(
    val center: PointDouble,
    val size: Double,
)
