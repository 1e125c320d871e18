/*
 * Holds one camera frame: its timestamp and BGR image, plus an optional camera2 capture result, a
 * CameraX image proxy and tilt angles. Equality is the data-class default over all five
 * properties, and hashCode is written by hand.
 */
package com.bribetra.dot.capture2

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

internal data class CaptureFrame(
    val timestamp: Long,
    val captureResult: TotalCaptureResult?,
    val imageProxy: ImageProxy?,
    val tiltAngles: TiltAngles?,
    val image: BgrRawImage,
) {
    // Hash combines timestamp, image, tilt angles, capture result and image proxy in that order.
    override fun hashCode(): Int {
        // Each null member adds 0, so a frame with no tilt, result or proxy hashes from its
        // timestamp and image alone.
        var result = timestamp.hashCode()
        result = result * 31 + image.hashCode()
        result = result * 31 + (tiltAngles?.hashCode() ?: 0)
        result = result * 31 + (captureResult?.hashCode() ?: 0)
        result = result * 31 + (imageProxy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = kotlin.text.d0_2.v(byteArrayOf())
}
