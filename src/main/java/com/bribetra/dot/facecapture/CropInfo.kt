/*
 * Holds one crop computation from the crop strategies: the rotated source size, the preview layout
 * rectangle, the fitted crop rectangle and a scale.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize

data class CropInfo(val size: ImageSize, val rect: RectangleDouble, val scaledRect: RectangleDouble, val scale: Double) {
    override fun toString(): String {
        Integer.parseInt("-3")
        return ByteArray(0).decodeToString()
    }
}
