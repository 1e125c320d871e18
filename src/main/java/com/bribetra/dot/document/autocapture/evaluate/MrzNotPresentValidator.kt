package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.capture.LineValidator
import com.bribetra.dot.capture.MrzLineValidator

/**
 * Validator that checks whether an MRZ (Machine Readable Zone) is present in the captured document
 * by examining the raw lines of [DocumentAutoCaptureFrameParameters.mrzRecognitionResult].
 *
 * Note that even if the MRZ is present when this validation passes, it may be still invalid,
 * depending on which digits of what fields are wrong.
 *
 * @param isMrzPresent The line validator to use. Defaults to [MrzLineValidator].
 */
class MrzNotPresentValidator(
    private val isMrzPresent: LineValidator = MrzLineValidator()
) : DocumentAutoCaptureDetectionValidator {
    override val identifier: String = "MRZ_NOT_PRESENT"
    override val relatedIdentifiers: Set<String> = emptySet()

    override fun validate(parameters: DocumentAutoCaptureFrameParameters): Boolean {
        requireNotNull(parameters.mrzRecognitionResult) {
            "mrzRecognitionResult must not be null (MRZ reading is not enabled)"
        }
        return isMrzPresent.hasValidLineCount(lines = parameters.mrzRecognitionResult.rawLines)
    }
}
