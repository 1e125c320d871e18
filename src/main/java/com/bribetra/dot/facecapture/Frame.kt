/*
 * Bundles one camera frame: its timestamp, an optional image, optional tilt angles and capture
 * result, and a required CameraX image proxy.
 */
package com.bribetra.dot.facecapture

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.core.geometry.TiltAngles

internal data class Frame<IMAGE>(
    val timestamp: Long,
    val image: IMAGE?,
    val tiltAngles: TiltAngles?,
    val captureResult: TotalCaptureResult?,
    val imageProxy: ImageProxy,
)
