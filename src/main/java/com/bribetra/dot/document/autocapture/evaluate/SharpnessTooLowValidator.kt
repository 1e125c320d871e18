package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.support.DoubleRangeValidator

/**
 * Validates whether the sharpness of a document image meets or exceeds the given threshold.
 *
 * @param threshold A value in the interval [0, 1] representing the sharpness threshold.
 */
class SharpnessTooLowValidator(private val threshold: Double) : DocumentAutoCaptureDetectionValidator {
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

    override val identifier: String = "SHARPNESS_TOO_LOW"
    override val relatedIdentifiers: Set<String> = setOf(
        "DOCUMENT_OUT_OF_BOUNDS"
    )

    override fun validate(parameters: DocumentAutoCaptureFrameParameters): Boolean {
        return (parameters.document?.imageParameters?.sharpness ?: return false) >= threshold
    }
}
