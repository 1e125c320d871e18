/*
 * Passes a frame only when every detected corner keeps a margin from all four image edges. Corners
 * are treated as coordinates in 0..1, and the same margin applies to x and y.
 */
package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.support.DoubleRangeValidator

/**
 * The margin defaults to 0.03 and must lie in 0.0..1.0.
 */
class DocumentOutOfBoundsValidator(val minCornerDistanceToImageShorterSideRatioThreshold: Double = 0.03) : DocumentAutoCaptureDetectionValidator {

    override val identifier: String = "DOCUMENT_OUT_OF_BOUNDS"

    override val relatedIdentifiers: Set<String> = emptySet()

    init {
        DoubleRangeValidator.requireInRange(minCornerDistanceToImageShorterSideRatioThreshold, IntervalDouble(0.0, 1.0))
    }

    override fun validate(documentAutoCaptureFrameParameters: DocumentAutoCaptureFrameParameters): Boolean {
        // The margin is compared directly with both coordinates. With 0.03, x = 0.03 passes and
        // 0.02 fails, while at the far edge 0.96 passes and 0.98 fails.
        fun isCornerInBounds(corner : PointDouble) : Boolean {
            if (corner.x < minCornerDistanceToImageShorterSideRatioThreshold) return false
            if (corner.x > 1.0 - minCornerDistanceToImageShorterSideRatioThreshold) return false
            if (corner.y < minCornerDistanceToImageShorterSideRatioThreshold) return false
            if (corner.y > 1.0 - minCornerDistanceToImageShorterSideRatioThreshold) return false
            return true
        }

        // A frame without a document fails before any corner is checked.
        val document = documentAutoCaptureFrameParameters.document ?: return false
        val (topLeft, topRight, bottomRight, bottomLeft) = document.position

        // The first corner outside the margin ends the check with false, and all four must pass
        // for the frame to pass.
        if (!isCornerInBounds(topLeft)) return false
        if (!isCornerInBounds(topRight)) return false
        if (!isCornerInBounds(bottomRight)) return false
        if (!isCornerInBounds(bottomLeft)) return false
        return true
    }

    companion object {
    }
}
