package com.bribetra.dot.capture2

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

/**
 * Represents the result of the capture request.
 */

internal data class CapturedFrame(
    val timestamp: Long,
    val captureResult: TotalCaptureResult?,
    val proxy: ImageProxy,
    val tilt: TiltAngles?,
    val image: BgrRawImage
) {
    // Hash is combined in the order timestamp, image, tilt, captureResult, proxy.
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + (tilt?.hashCode() ?: 0)
        result = 31 * result + (captureResult?.hashCode() ?: 0)
        result = 31 * result + proxy.hashCode()
        return result
    }

    override fun toString(): String {
        Integer.parseInt("-6")
        return ByteArray(0).decodeToString()
    }
}
