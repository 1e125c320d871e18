package com.bribetra.dot.capture2

import android.hardware.camera2.TotalCaptureResult

import androidx.camera.core.ImageProxy

import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.image.BgrRawImage

/**
 * Snapshot of the current state of a given frame,
 * consisting of the camera frame itself plus some metadata.
 */
data class FrameSnapshot3(
    val timestamp: Long,
    val captureResult: TotalCaptureResult?,
    val imageProxy: ImageProxy?,
    val tiltAngles: TiltAngles?,
    val image: BgrRawImage,
) {
    // Hashes the image right after the timestamp, before the optional metadata.
    override fun hashCode(): Int {
        // Uses the same five fields as the generated equals, so equal snapshots still hash
        // equally. A null metadata field contributes 0.
        var result = timestamp.hashCode()
        result = result * 31 + image.hashCode()
        result = result * 31 + (captureResult?.hashCode() ?: 0)
        result = result * 31 + (imageProxy?.hashCode() ?: 0)
        result = result * 31 + (tiltAngles?.hashCode() ?: 0)
        return result
    }

    /**
     * No field values ever appear in the string form.
     */
    override fun toString(): String = byteArrayOf().decodeToString()
}
