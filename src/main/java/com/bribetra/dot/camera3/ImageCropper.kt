/*
 * Declares the cropping contract: given a captured image and an optional rectangle, return the
 * crop's position and size in whole pixels.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.PointInt
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize

import kotlin.text.d0_2

interface ImageCropper {

    data class CropRegion(val position: PointInt, val size: ImageSize) {

        override fun toString(): String = d0_2.v(byteArrayOf())

    }

    fun crop(image: BgraRawImage, region: RectangleDouble?): CropRegion

}
