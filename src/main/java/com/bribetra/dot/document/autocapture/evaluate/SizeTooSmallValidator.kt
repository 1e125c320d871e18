package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.camera3.PointScaler
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.document.autocapture.DetectionPosition
import com.bribetra.dot.image.minSide
import com.bribetra.dot.support.DoubleRangeValidator
import kotlin.math.hypot

/**
 * Validates whether the size of a document image meets or exceeds the given threshold.
 *
 * The validation is based on the ratio of the smallest edge length of the document's bounding box
 * to the smaller side of the image.
 *
 * @param minEdgeLengthToImageShorterSideRatioThreshold A value in the interval [0.0, 1.0] representing
 * the minimal ratio of the document's smallest edge length to the smaller side of the image.
 */
class SizeTooSmallValidator(private val minEdgeLengthToImageShorterSideRatioThreshold: Double) :
    DocumentAutoCaptureDetectionValidator {
    companion object {
        /**
         * Validates whether the specified threshold value is within the allowed interval.
         *
         * @param minEdgeLengthToImageShorterSideRatioThreshold The threshold value to validate.
         */
        fun validateThreshold(minEdgeLengthToImageShorterSideRatioThreshold: Double) {
            DoubleRangeValidator.requireInRange(
                value = minEdgeLengthToImageShorterSideRatioThreshold,
                range = IntervalDouble(
                    min = 0.0, max = 1.0
                )
            )
        }
    }

    init {
        validateThreshold(minEdgeLengthToImageShorterSideRatioThreshold = minEdgeLengthToImageShorterSideRatioThreshold)
    }

    override val identifier: String = "SIZE_TOO_SMALL"
    override val relatedIdentifiers: Set<String> = emptySet()

    override fun validate(parameters: DocumentAutoCaptureFrameParameters): Boolean {
        return (parameters.document != null) &&
                (measureEdgeLengthRatio(parameters = parameters) >= minEdgeLengthToImageShorterSideRatioThreshold)
    }

    /**
     * Measures the edge length ratio of the document's position to the image size.
     *
     * The document's position is scaled from its relative coordinates (normalized to the detection area)
     * to absolute pixel coordinates based on the size of the image.
     *
     * @param parameters A set of parameters for document autocapture detection, including the document's
     * position and the detection area's image size.
     * @return The ratio of the document's smallest edge length to the smaller side of the image.
     */
    fun measureEdgeLengthRatio(parameters: DocumentAutoCaptureFrameParameters): Double {
        val detectionPosition = parameters.document!!.position
        val imageSize = parameters.detectionAreaImageSize

        val detectionPositionInImageCoordinates = DetectionPosition(
            topLeft = PointScaler.scalePoint(detectionPosition.topLeft, imageSize),
            topRight = PointScaler.scalePoint(detectionPosition.topRight, imageSize),
            bottomRight = PointScaler.scalePoint(detectionPosition.bottomRight, imageSize),
            bottomLeft = PointScaler.scalePoint(detectionPosition.bottomLeft, imageSize),
        )

        val leftEdgeLength = detectionPositionInImageCoordinates.let {
            hypot(
                x = it.bottomLeft.x - it.topLeft.x,
                y = it.bottomLeft.y - it.topLeft.y
            )
        }
        val topEdgeLength = detectionPositionInImageCoordinates.let {
            hypot(
                x = it.topLeft.x - it.topRight.x,
                y = it.topLeft.y - it.topRight.y
            )
        }
        val rightEdgeLength = detectionPositionInImageCoordinates.let {
            hypot(
                x = it.topRight.x - it.bottomRight.x,
                y = it.topRight.y - it.bottomRight.y
            )
        }
        val bottomEdgeLength = detectionPositionInImageCoordinates.let {
            hypot(
                x = it.bottomRight.x - it.bottomLeft.x,
                y = it.bottomRight.y - it.bottomLeft.y
            )
        }

        val smallestEdgeLength = listOf(
            leftEdgeLength,
            topEdgeLength,
            rightEdgeLength,
            bottomEdgeLength
        ).min()

        return (smallestEdgeLength / imageSize.minSide)
    }
}
