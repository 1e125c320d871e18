package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide

class FaceIntervals {
    companion object {
        // Scales the face size ratio interval by the shorter image side to get sizes in pixels
        fun toPixelInterval(image: FaceImage): IntervalFloat =
            image.bgrRawImage.size.scaleInterval(image.faceSizeRatioInterval)

        fun ImageSize.scaleInterval(id: IntervalDouble): IntervalFloat {
            val side = minSide.toDouble()
            return IntervalFloat(
                (id.min * side).toFloat(),
                (id.max * side).toFloat(),
            )
        }
    }
}
