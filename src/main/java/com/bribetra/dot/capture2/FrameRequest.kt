package com.bribetra.dot.capture2

import com.bribetra.commons.img.RawBGRImage
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.image.ImageSize

/**
 * Single camera frame used for detection.
 *
 * @property timestamp Frame timestamp
 * @property image BGR image
 * @property size Image size
 */
data class FrameRequest(
    val timestamp: Long,
    val image: RawBGRImage,
    val size: ImageSize,
    val range: IntervalDouble
) {
    override fun toString(): String {
        Integer.parseInt("99")
        return byteArrayOf().decodeToString()
    }
}
