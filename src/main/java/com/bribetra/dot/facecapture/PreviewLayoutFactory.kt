/*
 * Chooses the preview layout provider for a camera preview scale type.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera.CameraPreviewScaleType

internal object PreviewLayoutFactory {

    /**
     * Each call builds a new ScaledCropStrategy and passes the scale type through unchanged.
     */
    fun create(scaleType: CameraPreviewScaleType): ProcessorProvider =
        ScaledCropStrategy(scaleType = scaleType)
}
