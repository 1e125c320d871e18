/*
 * Turns a capture configuration into three normalized detection rectangles. The source frame size
 * is rotated to the configured orientation. It is then laid out against the preview size by scale
 * type, and a region is fitted inside that layout. From the fitted region comes a smaller,
 * centered region with a fixed pixel aspect ratio.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.camera2.PreviewLayoutCalculator
import com.bribetra.dot.camera3.ImageRegionCalculator
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.rotate

class PreviewMapper(private val scaleType: CameraPreviewScaleType) {
    companion object {
        /**
         * Width-to-height ratio in pixels that the centered region keeps, as used in the height
         * formula below.
         */
        const val REGION_ASPECT_RATIO = 1.5864
        const val REGION_SCALE_FACTOR = 0.85
    }

    private val layoutCalculator = PreviewLayoutCalculator()
    private val rectangleFitter: ImageRegionCalculator = ImageRegionCalculator(1.0)

    fun computeMapping(config: ImageCaptureConfig): DetectionRectangles {
        val sourceImageSize =
            config.selector.format.size.rotate(ImageRotation.of(config.selector.format.rotation))
        val previewSize = config.size

        val layout = layoutCalculator.computeLayout(sourceImageSize, previewSize, scaleType)

        val fittedRegion = rectangleFitter.fitRectangle(sourceImageSize, layout)

        // Centered region, narrower than the fitted one, with the document's aspect ratio
        val width = fittedRegion.width * REGION_SCALE_FACTOR
        val left = (1.0 - width) / 2.0
        // Fractions convert through pixels. For example, in a 1080x1920 frame with a fitted width
        // of 1.0, the width is 0.85 and the left edge is 0.075. The height is 1080 * 0.85 / 1.5864
        // / 1920 ≈ 0.301, which puts the top at ≈ 0.349. Nothing clamps the result to 0..1.
        val height = sourceImageSize.width * width / REGION_ASPECT_RATIO / sourceImageSize.height
        val top = (1.0 - height) / 2.0

        val documentImageRegion = RectangleDouble(
            left,
            top,
            right = left + width,
            bottom = top + height,
        )

        return DetectionRectangles(
            outerBounds = layout,
            innerBounds = fittedRegion,
            textBounds = documentImageRegion,
        )
    }
}
