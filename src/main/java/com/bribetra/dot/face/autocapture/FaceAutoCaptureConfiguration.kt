package com.bribetra.dot.face.autocapture

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.validation.IntervalDouble
import java.io.Serializable

/**
 * Configuration of the face auto capture.
 *
 * @property cameraFacing Facing of the camera.
 * @property cameraPreviewScaleType Scale type of the camera preview.
 * @property faceSizeRatioInterval Accepted interval for the size ratio of the detected face.
 * @property qualityAttributeThresholds Quality thresholds for the best face image.
 * @property isDetectionLayerVisible If true, the detection layer will be visible.
 * @property sessionToken Optional session token.
 */
@Deprecated("Use FaceAutoCaptureFragment.Configuration class instead.")
data class FaceAutoCaptureConfiguration(val cameraFacing: CameraFacing = CameraFacing.FRONT,
                                        val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
                                        val torchEnabled: Boolean = false,
                                        val faceSizeRatioInterval: IntervalDouble = IntervalDouble(0.1, 0.3),
                                        val qualityAttributeThresholds: QualityAttributeThresholds = QualityAttributeThresholdPresets.defaultThresholds(),
                                        val isDetectionLayerVisible: Boolean = false,
                                        val sessionToken: String? = null) : Serializable {

    @Deprecated("Use FaceAutoCaptureFragment.Configuration class instead.")
    class Builder {

        /**
         * These defaults repeat the constructor defaults; change both together, or
         * Builder().build() will no longer equal FaceAutoCaptureConfiguration().
         */
        private var cameraFacing = CameraFacing.FRONT
        private var cameraPreviewScaleType = CameraPreviewScaleType.FIT
        /**
         * No setter here writes cameraFacing, cameraPreviewScaleType, torchEnabled or
         * faceSizeRatioInterval, so build() always passes their defaults; use the constructor or
         * copy() to set them.
         */
        private var torchEnabled: Boolean = false
        private var faceSizeRatioInterval = IntervalDouble(0.1, 0.3)
        private var qualityAttributeThresholds = QualityAttributeThresholdPresets.defaultThresholds()
        private var detectionLayerVisible = false
        /**
         * Stays null unless setSessionToken is called; the setter takes a non-null String, so a
         * token once set cannot be cleared through this builder.
         */
        private var sessionToken: String? = null

        /**
         * If true, the detection layer will be visible.
         */
        fun setDetectionLayerVisible(detectionLayerVisible: Boolean) = apply {
            this.detectionLayerVisible = detectionLayerVisible
        }

        /**
         * Sets quality thresholds for the best face image.
         */
        fun setQualityAttributeThresholds(qualityAttributeThresholds: QualityAttributeThresholds) = apply {
            this.qualityAttributeThresholds = qualityAttributeThresholds
        }

        /**
         * Sets session token. Setting this configuration property is optional.
         */
        fun setSessionToken(sessionToken: String) = apply {
            this.sessionToken = sessionToken
        }

        /**
         * Each call creates a new configuration from the current fields, so one builder can
         * produce several, and later setter calls do not change configurations already built.
         */
        fun build() = FaceAutoCaptureConfiguration(
                cameraFacing = cameraFacing,
                cameraPreviewScaleType = cameraPreviewScaleType,
                torchEnabled = torchEnabled,
                faceSizeRatioInterval = faceSizeRatioInterval,
                qualityAttributeThresholds = qualityAttributeThresholds,
                isDetectionLayerVisible = detectionLayerVisible,
                sessionToken = sessionToken)
    }
}
