package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.support.DoubleRangeValidator

/**
 * Validator that checks if hotspots score in the document image exceeds the specified threshold.
 *
 * @param threshold The threshold value for the hotspots score validation.
 */
class HotspotsScoreTooHighValidator(private val threshold: Double) : DocumentAutoCaptureDetectionValidator {
    companion object {
        /**
         * Validates whether the specified threshold value is within the allowed interval.
         *
         * @param threshold The threshold value to validate.
         */
        fun validateThreshold(threshold: Double) {
            DoubleRangeValidator.requireInRange(
                value = threshold,
                range = IntervalDouble(
                    min = 0.0, max = 1.0
                )
            )
        }
    }

    init {
        validateThreshold(threshold = threshold)
    }

    override val identifier: String = "HOTSPOTS_SCORE_TOO_HIGH"
    override val relatedIdentifiers: Set<String> = setOf(
        "DOCUMENT_OUT_OF_BOUNDS"
    )

    override fun validate(parameters: DocumentAutoCaptureFrameParameters): Boolean {
        return (parameters.document?.imageParameters?.hotspotsScore ?: return false) <= threshold
    }
}
