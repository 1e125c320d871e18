/*
 * Holds the camera, torch, overlay and detection settings for a smile liveness run as one
 * immutable Java-serializable value, with a default for each field so callers pass only what they
 * change.
 */
package com.bribetra.dot.face.liveness.smile

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.capture2.ScanSettings
import com.bribetra.dot.core.validation.IntervalDouble
import java.io.Serializable

@Deprecated("Use SmileLivenessFragment.Configuration class instead.")
data class SmileLivenessConfiguration (
    val cameraFacing: CameraFacing = CameraFacing.FRONT,
    val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
    val torchEnabled: Boolean = false,
    val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
    val isDetectionLayerVisible: Boolean = false,
    val sessionToken: String? = null,
    val qualityAttributeThresholds: ScanSettings = ScanSettings()
) : Serializable
