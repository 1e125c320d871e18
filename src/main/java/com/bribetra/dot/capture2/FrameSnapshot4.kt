/*
 * Holds a frame's timestamp, BGR image and optional tilt angles. Its toString decodes an empty
 * byte array, so it prints none of these fields.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

internal data class FrameSnapshot4(
    val timestamp: Long,
    val image: BgrRawImage,
    val tiltAngles: TiltAngles?,
) {
    override fun toString(): String = byteArrayOf().decodeToString()
}
