/*
 * Declares a pluggable detection step that maps an image size, a pair of left and right eye
 * points, and an eye distance to a detection position.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.image.ImageSize

internal interface DetectionStrategy {
    fun detect(imageSize: ImageSize, roi: PointPair, eyeDist: Double): DetectionPosition

    data class PointPair(val leftEye: PointFloat, val rightEye: PointFloat)
}
