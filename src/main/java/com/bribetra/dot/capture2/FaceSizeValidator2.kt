package com.bribetra.dot.capture2

import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide

/**
 * Verifies that the face is large enough in the provided image based on the image size.
 *
 * It fails if the size of the face in pixels is less than `0.01` of the size
 * of the image.
 */
internal class FaceSizeValidator2 : ImageSizeListener {

    override fun onImageSize(faceSize: Int, size: ImageSize) {
        val min = size.minSide * 0.01
        require(faceSize >= min) {
            "Min valid face size is $min pixels, but was $faceSize"
        }
    }
}
