/*
 * Holds the scale type, options and facing that PreviewScaler passes to the FILL transform
 * mapping.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.camera.CameraFacing
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.support.LibraryId

data class PreviewConfig(
    val scaleType: CameraPreviewScaleType,
    val options: LibraryId,
    val facing: CameraFacing
)
