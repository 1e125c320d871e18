/*
 * Converts a normalized detection position between image sizes, shifting the center by half the
 * size difference and scaling the size.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide

class DetectionPositionScaler {

    // Maps a normalized position from the source size into a target size centered on it
    fun rescale(position : DetectionPosition, source: ImageSize, target: ImageSize): DetectionPosition {
        // With source width 1000 and target 500, xOffset is 0.25, so a center x of 0.5 maps to
        // 0.25 + 0.25 = 0.5.
        val xOffset = (1.0 - target.width.toDouble() / source.width) / 2.0
        val x = xOffset + position.center.x * target.width / source.width
        val yOffset = (1.0 - target.height.toDouble() / source.height) / 2.0
        val y = yOffset + position.center.y * target.height / source.height
        val center = PointDouble(x, y)

        // The size scales by the ratio of the shorter sides, so 0.4 from a 1000x800 source into
        // 500x400 gives 0.2.
        val size = position.size * target.minSide / source.minSide
        return DetectionPosition(center, size)
    }

}
