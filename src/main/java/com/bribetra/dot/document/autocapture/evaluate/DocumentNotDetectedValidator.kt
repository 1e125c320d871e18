/*
 * Passes a frame when a document was detected with a confidence at or above a minimum in 0.0..1.0.
 */
package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.support.DoubleRangeValidator

class DocumentNotDetectedValidator(val minConfidenceThreshold: Double) : DocumentAutoCaptureDetectionValidator {

    override val identifier: String = "DOCUMENT_NOT_DETECTED"

    override val relatedIdentifiers: Set<String> = emptySet()

    init {
        validateThreshold(minConfidenceThreshold)
    }

    override fun validate(documentAutoCaptureFrameParameters: DocumentAutoCaptureFrameParameters) =
        documentAutoCaptureFrameParameters.document?.let {
            // The bound is inclusive: with a minimum of 0.5, confidence 0.5 passes. A frame with
            // no document returns false.
            it.confidence >= minConfidenceThreshold
        } ?: false

    companion object {
        /**
         * This is static so QualityAttributeThresholds can apply the same range check to
         * minConfidence.
         */
        fun validateThreshold(minConfidenceThreshold: Double) {
            DoubleRangeValidator.requireInRange(minConfidenceThreshold, IntervalDouble(0.0, 1.0))
        }
    }
}
