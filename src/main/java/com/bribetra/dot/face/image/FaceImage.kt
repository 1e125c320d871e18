/*
 * Holds a BGR image together with the allowed face-size ratio range, which is validated on
 * construction. The init block checks that both bounds lie within 0..1. It then scales the range
 * to the image size, rounds the lower end, and reports that value with the size to the resolved
 * listener.
 */
package com.bribetra.dot.face.image

import com.bribetra.dot.capture2.FaceIntervals
import com.bribetra.dot.capture2.ListenerResolver
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageSize
import math.MathRounder

data class FaceImage(

    val bgrRawImage: BgrRawImage,

    val faceSizeRatioInterval: IntervalDouble,
) {
    init {
        require(faceSizeRatioInterval.min >= 0.0) { "'faceSizeRatioInterval.min' must not be < 0.0" }
        require(faceSizeRatioInterval.max <= 1.0) { "'faceSizeRatioInterval.max' must not be > 1.0" }

        checkMinFaceSizeRatio(bgrRawImage.size, faceSizeRatioInterval)
    }

    fun checkFaceSize(imageSize: ImageSize, faceSizeRatioInterval: IntervalDouble) {
        val faceSizeInterval = with(FaceIntervals) { imageSize.scaleInterval(faceSizeRatioInterval) }
        val minEyeGuidanceDistance = MathRounder.round(faceSizeInterval.min)

        ListenerResolver.resolveListener().onImageSize(minEyeGuidanceDistance, imageSize)
    }

    /**
     * Any IllegalArgumentException thrown by scaling, rounding or the listener is rethrown with a
     * message about a too-low minimum, and the original exception is kept as the cause.
     */
    fun checkMinFaceSizeRatio(imageSize: ImageSize, faceSizeRatioInterval: IntervalDouble) {
        @Suppress("SwallowedException")
        return try {
            checkFaceSize(imageSize, faceSizeRatioInterval)
        } catch (ex: IllegalArgumentException) {
            throw IllegalArgumentException("'faceSizeRatioInterval.min' is too low.", ex)
        }
    }
}
