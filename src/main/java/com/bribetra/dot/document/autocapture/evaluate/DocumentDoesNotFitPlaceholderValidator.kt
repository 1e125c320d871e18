/*
 * Scores how far the detected corners are from an axis-aligned rectangle matching the placeholder,
 * and passes the frame when that score stays below a threshold. The score combines three parts.
 * One is corner misalignment along shared edges. The others are the horizontal and vertical
 * edge-distance penalties from DetectorStageF.
 */
package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.capture.DetectedCornersPenaltyCalculator
import com.bribetra.dot.capture.DetectorStageF
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.support.DoubleRangeValidator
import kotlin.math.abs

class DocumentDoesNotFitPlaceholderValidator(
    private val detectedCornersPenaltyCalculator: DetectedCornersPenaltyCalculator,
    val maxPenaltyThreshold: Double) : DocumentAutoCaptureDetectionValidator {

    /**
     * Wraps the placeholder in a DetectorStageF, so this route always yields a calculator that
     * validate can cast.
     */
    constructor(placeholderNormalizedRectangle: RectangleDouble, maxPenaltyThreshold: Double = 0.035)
            : this(DetectorStageF(placeholderNormalizedRectangle), maxPenaltyThreshold)

    init {
        // The threshold must lie in 0.0..1.0.
        DoubleRangeValidator.requireInRange(maxPenaltyThreshold, IntervalDouble(0.0,1.0))
    }

    override val identifier: String = "DOCUMENT_DOES_NOT_FIT_PLACEHOLDER"

    override val relatedIdentifiers: Set<String> = emptySet()

    override fun validate(documentAutoCaptureFrameParameters: DocumentAutoCaptureFrameParameters): Boolean {
        if(documentAutoCaptureFrameParameters.document == null)
            return false

        // validate reads placeholderRectangle from DetectorStageF, so any other calculator
        // implementation fails this cast.
        val calculator = detectedCornersPenaltyCalculator as DetectorStageF
        // The components come out of position in the order top-left, top-right, bottom-right,
        // bottom-left.
        val (topLeft, topRight, bottomRight, bottomLeft) = documentAutoCaptureFrameParameters.document.position
        val placeholder = calculator.placeholderRectangle

        // Mismatch between corners that should lie on the same edge of the document
        val shapePenalty = (abs(topLeft.x - bottomLeft.x) +
                abs(topRight.x - bottomRight.x) +
                abs(topLeft.y - topRight.y) +
                abs(bottomLeft.y - bottomRight.y)) * 2.0
        // Horizontal distance of the corners from the placeholder edges
        val horizontalPenalty = (DetectorStageF.edgeDistancePenalty(topLeft.x - placeholder.left) +
                DetectorStageF.edgeDistancePenalty(bottomLeft.x - placeholder.left) +
                DetectorStageF.edgeDistancePenalty(placeholder.right - topRight.x) +
                DetectorStageF.edgeDistancePenalty(placeholder.right - bottomRight.x)) * 0.5
        // Vertical distance of the corners from the placeholder edges
        val verticalPenalty = DetectorStageF.edgeDistancePenalty(topLeft.y - placeholder.top) +
                DetectorStageF.edgeDistancePenalty(topRight.y - placeholder.top) +
                DetectorStageF.edgeDistancePenalty(placeholder.bottom - bottomLeft.y) +
                DetectorStageF.edgeDistancePenalty(placeholder.bottom - bottomRight.y)

        // The summed penalties are scaled down by 16. For example, a sum of 0.4 gives 0.025, which
        // passes the default 0.035. A sum of 0.56 gives exactly 0.035, which fails because the
        // comparison is strict.
        val documentCornersPenalty = (shapePenalty + horizontalPenalty + verticalPenalty) / 16.0

        return documentCornersPenalty < maxPenaltyThreshold
    }

    companion object {
    }
}
