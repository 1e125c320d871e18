package com.bribetra.dot.face.liveness.magnifeye

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import java.io.Serializable

/**
 * [MagnifEyeLivenessConfiguration] is used for configuration of the MagnifEye procedure.
 */
@Deprecated("Use MagnifEyeLivenessFragment.Configuration class instead.")
data class MagnifEyeLivenessConfiguration(
    val cameraFacing: CameraFacing = CameraFacing.FRONT,
    val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
    val torchEnabled: Boolean = false,
    val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
    val isDetectionLayerVisible: Boolean = false,
    val sessionToken: String? = null
) : Serializable
