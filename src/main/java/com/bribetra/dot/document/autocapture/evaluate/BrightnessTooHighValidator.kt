/*
 * Passes a frame only when a document was detected and its brightness does not exceed a threshold
 * in 0.0..1.0.
 */
package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.support.DoubleRangeValidator

class BrightnessTooHighValidator(val threshold: Double) : DocumentAutoCaptureDetectionValidator {

    override val identifier: String = "BRIGHTNESS_TOO_HIGH"

    override val relatedIdentifiers: Set<String> = setOf("DOCUMENT_OUT_OF_BOUNDS")

    init {
        validateThreshold(threshold)
    }

    override fun validate(documentAutoCaptureFrameParameters: DocumentAutoCaptureFrameParameters) =
        documentAutoCaptureFrameParameters.document?.let {
            // The bound is inclusive: with threshold 0.8, brightness 0.8 passes and 0.81 fails. A
            // frame with no document returns false.
            it.imageParameters.brightness <= threshold
        } ?: false

    companion object {
        /**
         * This is static so thresholds can be checked without building a validator.
         */
        fun validateThreshold(threshold: Double) {
            DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
        }
    }
}
