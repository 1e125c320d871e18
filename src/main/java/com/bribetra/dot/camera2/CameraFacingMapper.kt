/*
 * Chooses the TransformConfig for a preview configuration from its options value: both back-only
 * values give BACK, and both selectable values follow the configured facing.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera3.TransformConfig
import com.bribetra.dot.support.LibraryId

internal class CameraFacingMapper(private val source: CameraSource) {
    fun mapCaptureMode(config: PreviewConfig): TransformConfig = when (config.options) {
        LibraryId.BACK_ONLY -> {
            TransformConfig.BACK
        }
        LibraryId.FACING_SELECTABLE, LibraryId.FACING_SELECTABLE_ALTERNATE -> {
            // Follows the configured camera facing
            when (config.facing) {
                CameraFacing.FRONT -> TransformConfig.FRONT
                CameraFacing.BACK -> TransformConfig.BACK
            }
        }
        LibraryId.BACK_ONLY_ALTERNATE -> {
            TransformConfig.BACK
        }
        else -> throw IllegalArgumentException("Unsupported value: ${config.options}")
    }
}
