/*
 * Rejects a minimum face size below 3 pixels, or below a bound that grows with the image's larger
 * side.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.maxSide

internal class FaceSizeValidator : ImageSizeListener {

    override fun onImageSize(minFaceSize: Int, imageSize: ImageSize) {
        requireMinPixels(minFaceSize)
        requireMinFaceSizeForImage(minFaceSize, imageSize)
    }

    companion object {

        fun requireMinPixels(minFaceSize: Int) {
            if (minFaceSize < 3) throw IllegalArgumentException("Min valid face size is ${3} pixels, but was $minFaceSize")
        }

        fun requireMinFaceSizeForImage(minFaceSize: Int, imageSize: ImageSize) {
            // Integer division truncates, so a larger side of 1920 gives 16 pixels and 1000 gives
            // 8.
            val minFaceSizeForImage = 10 * imageSize.maxSide / 1200
            if (minFaceSize < minFaceSizeForImage) throw IllegalArgumentException("Min valid face size is $minFaceSizeForImage pixels, but was $minFaceSize")
        }
    }
}
