/*
 * Converts a rectangle given in image fractions to pixels, scaling left and right by width and top
 * and bottom by height. For example, right 0.75 on a 640-wide image becomes 480.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize

object RectangleScaler {
    fun scaleRectangle(rectangle: RectangleDouble, size: ImageSize): RectangleDouble {
        return RectangleDouble(
            left = rectangle.left * size.width, top = rectangle.top * size.height,
            right = rectangle.right * size.width, bottom = rectangle.bottom * size.height
        )
    }
}
