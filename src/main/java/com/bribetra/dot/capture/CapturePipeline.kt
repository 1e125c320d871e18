/*
 * Bundles one camera frame's timestamp and BGRA pixels with the optional camera2 result and
 * CameraX proxy it came from.
 */
package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.image.BgraRawImage

data class CapturePipeline(
    val timestamp: Long,
    val image: BgraRawImage,
    val captureResult: TotalCaptureResult?,
    val imageProxy: ImageProxy?
) {
    /**
     * Replaces the generated data-class text so field contents are not printed.
     */
    override fun toString(): String {
        return kotlin.text.d0_2.v(byteArrayOf())
    }
}
