package com.bribetra.dot.document.autocapture.evaluate

/**
 * Validator of a single document auto capture frame.
 */
interface DocumentAutoCaptureDetectionValidator {
    /**
     * Unique identifier of the validator.
     */
    val identifier: String

    /**
     * Identifiers of validators related to the current validator.
     */
    val relatedIdentifiers: Set<String>

    /**
     * Validates the given frame.
     *
     * @return whether the frame passes the validation
     */
    fun validate(documentAutoCaptureFrameParameters: DocumentAutoCaptureFrameParameters): Boolean
}
