// Stand-in for the capture engine's internal function toRectangleDouble, which is not in the tree: the square face
// box of a DetectionPosition (centre normalized to the image, side as a ratio of its shorter side), normalized to
// the image's width and height.
package com.bribetra.dot.face.commons.autocapture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide

fun DetectionPosition.toRectangleDouble(imageSize: ImageSize): RectangleDouble {
    val halfWidth = size * imageSize.minSide / imageSize.width / 2
    val halfHeight = size * imageSize.minSide / imageSize.height / 2
    return RectangleDouble(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth, center.y + halfHeight)
}
