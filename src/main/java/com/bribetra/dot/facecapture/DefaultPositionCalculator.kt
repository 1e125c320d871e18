/*
 * Estimates a detection position from two eye points and a relative size, returning the center
 * normalized to image width and height.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.PointFloat
import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide

internal class DefaultPositionCalculator : DetectionStrategy {

    companion object {
        private val VERTICAL_OFFSET_RATIO: Float = 0.25F
    }

    override fun detect(imageSize: ImageSize, pair : DetectionStrategy.PointPair, size : Double): DetectionPosition {
        // The size is relative to the shorter image side: a 1000x800 image with size 0.5 gives 400
        // px and an offset of 100 px.
        val sizePx = size.toFloat() * imageSize.minSide
        // Midpoint of the two points, shifted down by a quarter of the size in pixels
        val offset = sizePx * VERTICAL_OFFSET_RATIO
        val center =
            PointFloat(
                (pair.leftEye.x + pair.rightEye.x) / 2,
                (pair.leftEye.y + pair.rightEye.y) / 2 + offset,
            )
        // Eyes at (300,300) and (500,300) in that image give a center of (400,400), so x is 0.4
        // and y is 0.5; the size is returned unchanged.
        val x = center.x.toDouble() / imageSize.width
        val y = center.y.toDouble() / imageSize.height
        return DetectionPosition(PointDouble(x, y), size)
    }
}
