/*
 * Collects document auto-capture settings in a serializable value with a default for every field.
 * It derives an internal camera setup from the facing, preview scale type and torch flag, with
 * autofocus always on and mirroring always off. That setup is declared in the class body, so
 * data-class equality, hashing and copy ignore it and it is rebuilt from the constructor values.
 * The nested Builder repeats the same defaults, and build passes every one of its fields to the
 * constructor.
 */
package com.bribetra.dot.document.autocapture

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.CameraConfig
import com.bribetra.dot.support.LibraryId
import java.io.Serializable

/**
 * The document auto capture configuration.
 *
 * It can be used to set for example camera facing etc.
 */
@Deprecated(message = "Use DocumentAutoCaptureFragment.Configuration instead.")
data class DocumentAutoCaptureConfiguration(
    val cameraFacing: CameraFacing = CameraFacing.BACK,
    val cameraPreviewScaleType: CameraPreviewScaleType = CameraPreviewScaleType.FIT,
    val torchEnabled: Boolean = false,
    val validationMode: ValidationMode = ValidationMode.STANDARD,
    val qualityAttributeThresholds: QualityAttributeThresholds = QualityAttributeThresholdPresets.defaultThresholds,
    val isDetectionLayerVisible: Boolean = false,
    val mrzValidation: MrzValidation = MrzValidation.NONE,
    val sessionToken: String? = null,
    val placeholderType: PlaceholderType = PlaceholderType.CORNERS_ONLY
) : Serializable {

    /** Camera configuration */
    internal val cameraConfiguration = CameraConfig(
        target = LibraryId.DOT_DOCUMENT,
        facing = cameraFacing,
        scaleType = cameraPreviewScaleType,
        autoFocus = true,
        flashEnabled = torchEnabled,
        mirrored = false,
    )


    /**
     * Each build call creates a new configuration, so one builder can produce several
     * configurations.
     */
    @Deprecated(message = "Use DocumentAutoCaptureFragment.Configuration instead.")
    class Builder {
        // These starting values match the constructor defaults, so build on an untouched builder
        // equals a configuration made with no arguments.
        private var cameraFacing = CameraFacing.BACK
        private var cameraPreviewScaleType = CameraPreviewScaleType.FIT
        private var torchEnabled = false
        private var validationMode = ValidationMode.STANDARD
        private var qualityAttributeThresholds = QualityAttributeThresholdPresets.defaultThresholds
        private var detectionLayerVisible = false
        private var mrzValidation = MrzValidation.NONE
        // Null means no session token is given, which is also the constructor default.
        private var sessionToken: String? = null
        private var placeholderType = PlaceholderType.CORNERS_ONLY

        fun build() = DocumentAutoCaptureConfiguration(
            cameraFacing = cameraFacing,
            cameraPreviewScaleType = cameraPreviewScaleType,
            torchEnabled = torchEnabled,
            validationMode = validationMode,
            qualityAttributeThresholds = qualityAttributeThresholds,
            isDetectionLayerVisible = detectionLayerVisible,
            mrzValidation = mrzValidation,
            sessionToken = sessionToken,
            placeholderType = placeholderType
        )

        // This sets the field that becomes isDetectionLayerVisible and returns this same builder,
        // so calls can be chained before build.
        fun setDetectionLayerVisible(detectionLayerVisible: Boolean): Builder {
            this.detectionLayerVisible = detectionLayerVisible
            return this
        }
    }
}
