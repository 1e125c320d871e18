/*
 * Converts a point given in image fractions to pixels by scaling x by width and y by height.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.image.ImageSize

object PointScaler {
    fun scalePoint(point: PointDouble, size: ImageSize): PointDouble {
        return PointDouble(x = point.x * size.width, y = point.y * size.height)
    }
}
