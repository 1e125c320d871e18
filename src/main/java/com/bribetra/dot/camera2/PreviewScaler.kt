/*
 * Maps a preview scale type to a transform config. FIT returns the fixed FIT config, while FILL
 * goes through a resolver held in this object.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera3.TransformConfig
import com.bribetra.dot.support.LibraryId

internal object PreviewScaler {
    /**
     * Built once with the object and reused by every FILL call.
     */
    private val scaler = SessionHolder(PreviewTransformResolver(CameraFacingMapper()))

    fun resolveScaler(
        scaleType: CameraPreviewScaleType,
        options: LibraryId,
        facing: CameraFacing
    ): TransformConfig {
        val input = PreviewConfig(scaleType, options, facing)
        return when (input.scaleType) {
            CameraPreviewScaleType.FIT -> TransformConfig.FIT
            CameraPreviewScaleType.FILL -> scaler.session.mapCaptureMode(input)
        }
    }
}
