/*
 * Computes a centered rectangle for a requested region, in coordinates where 0 to 1 spans the
 * image. fitRectangle picks the image's orientation axis and caps the region at the full image.
 * centerRectangle turns the capped size back into a fraction along that axis, derives the cross
 * length from it, and buildRectangle places both spans.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.ImageSizeDouble
import com.bribetra.dot.image.aspectRatio
import com.bribetra.dot.image.orientation

class ImageRegionCalculator(private val scale: Double) {

    /**
     * Cross-axis length as a fraction: the axis fraction times aspectRatio times scale.
     */
    fun ImageSize.toPixels(ratio: Double) = ((aspectRatio * ratio) * scale)

    fun Axis.buildRectangle(axisLength: Double, axisOffset: Double, crossLength: Double, crossOffset: Double): RectangleDouble {
        return when (this) {
            Axis.X -> RectangleDouble(left = axisOffset, top = crossOffset, right = axisOffset + axisLength, bottom = crossOffset + crossLength)
            Axis.Y -> RectangleDouble(top = axisOffset, left = crossOffset, right = crossOffset + crossLength, bottom = axisOffset + axisLength)
        }
    }

    fun fitRectangle(imageSize: ImageSize, regionSize: RectangleDouble): RectangleDouble {
        val axis = imageSize.orientation
        // Only the region's extent along axis matters, because computeRatio reads that one
        // dimension and ignores the other.
        return centerRectangle(imageSize, axis, imageSize.clampedSize(regionSize))
    }

    fun centerRectangle(imageSize: ImageSize, axis: Axis, regionSize: ImageSizeDouble): RectangleDouble {
        val ratio = imageSize.computeRatio(axis, regionSize)
        val length = imageSize.toPixels(ratio)

        // With ratio 0.5 the offset is 0.25, so the span runs from 0.25 to 0.75. With aspectRatio
        // 0.75 and scale 1, the length is 0.375 and crossOffset is 0.3125.
        val axisOffset = (1.0 - ratio) / 2.0
        val crossOffset = (1.0 - length) / 2.0
        return axis.buildRectangle(ratio, axisOffset, length, crossOffset)
    }

    fun ImageSize.computeRatio(axis: Axis, imageSize: ImageSizeDouble): Double {
        val numerator: Double
        val denominator: Int
        when (axis) {
            Axis.X -> {
                numerator = imageSize.width
                denominator = width
            }
            Axis.Y -> {
                numerator = imageSize.height
                denominator = height
            }
        }
        return numerator / denominator
    }

    fun ImageSize.clampedSize(region: RectangleDouble) =
        ImageSizeDouble(width * region.width.coerceAtMost(1.0), height * region.height.coerceAtMost(1.0))
}
