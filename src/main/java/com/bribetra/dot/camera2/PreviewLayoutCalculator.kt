/*
 * Returns where a view of a given aspect ratio lands over a preview image, in coordinates
 * normalized to the image. shouldFill chooses which axis spans the image exactly, and the fit
 * methods centre the other axis. Bounds inside 0..1 mean the image is cropped, and bounds outside
 * mean it is letterboxed.
 */
package com.bribetra.dot.camera2

import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.widthToHeightRatio

internal class PreviewLayoutCalculator {
    fun computeLayout(previewSize: ImageSize, viewSize: ImageSize, scaleType: CameraPreviewScaleType): RectangleDouble {
        val viewAspect = viewSize.widthToHeightRatio

        // Example: a 1000x500 preview in a square view with FILL gives shouldFill false, so
        // fitToHeight returns (0.25, 0, 0.75, 1), the centred half.
        return if (shouldFill(previewSize, viewSize, scaleType)) {
            fitToWidth(previewSize, viewAspect)
        } else {
            fitToHeight(previewSize, viewAspect)
        }
    }

    fun shouldFill(previewSize: ImageSize, viewSize: ImageSize, scaleType: CameraPreviewScaleType): Boolean {
        val imageAspect = previewSize.widthToHeightRatio
        val viewAspect = viewSize.widthToHeightRatio
        val widthFitting = viewAspect > imageAspect
        // FILL matches the image width when the view is relatively wider, and FIT does so when it
        // is relatively narrower.
        return widthFitting && scaleType == CameraPreviewScaleType.FILL ||
                !widthFitting && scaleType == CameraPreviewScaleType.FIT
    }

    fun fitToWidth(size: ImageSize, ratio: Double): RectangleDouble {
        val targetHeight = size.width / ratio
        val normalizedHeight = targetHeight / size.height
        val margin = (1.0 - normalizedHeight) / 2
        return RectangleDouble(0.0, margin, 1.0, margin + normalizedHeight)
    }

    fun fitToHeight(size: ImageSize, ratio: Double): RectangleDouble {
        val targetWidth = size.height * ratio
        val normalizedWidth = targetWidth / size.width
        val margin = (1.0 - normalizedWidth) / 2
        return RectangleDouble(margin, 0.0, margin + normalizedWidth, 1.0)
    }
}
