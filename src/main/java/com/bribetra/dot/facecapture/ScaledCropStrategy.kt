/*
 * Runs the same crop pipeline as RatioCropStrategy, but takes its inputs from an
 * ImageCaptureConfig. The source size and rotation come from the config's selected format, and the
 * canvas comes from the config's size. The scale type is fixed at construction and the scale
 * factor is a constant.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.camera2.PreviewLayoutCalculator
import com.bribetra.dot.camera3.ImageRegionCalculator
import com.bribetra.dot.camera3.TransformConfig
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.minSide
import com.bribetra.dot.image.rotate

/**
 * Computes the crop of the rotated camera image shown in the preview, with a fixed scale factor.
 */
internal class ScaledCropStrategy(val scaleType: CameraPreviewScaleType) : ProcessorProvider {
    val geometry = PreviewLayoutCalculator()
    val transform = ImageRegionCalculator(TransformConfig.Companion.defaultConfig())
    /**
     * The factor is fixed here rather than passed in, so every crop made by this strategy uses the
     * same value.
     */
    val scaleFactor = 0.76

    override fun createProcessor(config: ImageCaptureConfig): CropInfo {
        // The selected format's rotation value is converted with ImageRotation.of before the
        // format's size is rotated.
        val rotatedSource = config.selector.format.size.rotate(ImageRotation.of(config.selector.format.rotation))
        val preview = geometry.computeLayout(rotatedSource, config.size, scaleType)
        val cropRect = transform.fitRectangle(rotatedSource, preview)
        // Uses the same formula as RatioCropStrategy. For example, a 0.5x0.5 crop of a 1080x1920
        // source with minSide 1080 gives 0.76*540/1080 = 0.38.
        return CropInfo(rotatedSource, preview, cropRect, scale = (scaleFactor * minOf(cropRect.width * rotatedSource.width, cropRect.height * rotatedSource.height) / rotatedSource.minSide))
    }
}
