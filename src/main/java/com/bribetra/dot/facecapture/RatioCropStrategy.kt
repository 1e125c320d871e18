/*
 * Maps a camera source onto a preview crop using a scale factor given by the caller. The source
 * size is rotated first. The layout calculator then places it on the canvas for the scale type,
 * and the region calculator fits a crop rectangle. All three results and the derived scale are
 * returned in a CropInfo.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.PreviewLayoutCalculator
import com.bribetra.dot.camera3.ImageRegionCalculator
import com.bribetra.dot.camera3.TransformConfig
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.minSide
import com.bribetra.dot.image.rotate

internal class RatioCropStrategy(val scaleFactor: Double) : PreviewMapperFactory {
    val geometry = PreviewLayoutCalculator()
    val transform = ImageRegionCalculator(TransformConfig.Companion.defaultConfig())

    override fun createPreviewMapper(source: ImageSize, rotation: ImageRotation, canvas: ImageSize, scaleType: CameraPreviewScaleType): CropInfo {
        // Rotating first means the layout and the crop are computed on the image as it will be
        // displayed.
        val rotatedSource = source.rotate(rotation)
        val preview = geometry.computeLayout(rotatedSource, canvas, scaleType)
        val cropRect = transform.fitRectangle(rotatedSource, preview)
        // Scale is scaleFactor times the smaller of (crop width times source width) and (crop
        // height times source height), divided by the source's minSide. For example, factor 0.8, a
        // 1080x1920 source with minSide 1080 and a 0.5x0.5 crop give 0.8*min(540,960)/1080 = 0.4.
        return CropInfo(rotatedSource, preview, cropRect, scaleFactor * minOf(cropRect.width * rotatedSource.width, cropRect.height * rotatedSource.height) / rotatedSource.minSide)
    }
}
