/*
 * Deprecated, serializable capture settings that default to the front camera, FIT preview scaling
 * and torch off.
 */
package com.bribetra.dot.face.simplecapture

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import java.io.Serializable

@Deprecated(
    message = "Use FaceSimpleCaptureFragment.Configuration class instead."
)
/**
 * As a Serializable class, each of its field values must also be serializable. The face size ratio
 * defaults to the interval 0.1 to 0.3, and sessionToken defaults to null.
 */
data class FaceSimpleCaptureConfiguration(
    val cameraFacing: CameraFacing = CameraFacing.FRONT,

    val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,

    val torchEnabled: Boolean = false,

    val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),

    val sessionToken: String? = null
) : Serializable
