package com.bribetra.dot.document.autocapture.evaluate

import com.bribetra.dot.capture.LineValidator
import com.bribetra.dot.capture.MrzLineValidator
import com.bribetra.dot.mrz.TravelDocumentType

/**
 * Validator that checks whether an MRZ (Machine Readable Zone) is valid in the captured document,
 * as opposed to [MrzNotPresentValidator] which only verifies whether the MRZ is present.
 *
 * Note that it is possible for the MRZ to be valid in this validation, but still not present
 * at [MrzNotPresentValidator] validation.
 *
 * The class uses either [MrzLineValidator] or another provided line validator to perform its check.
 *
 * @param isMrzPresent The line validator to use. Defaults to [MrzLineValidator].
 */
class MrzNotValidValidator(
    private val isMrzPresent: LineValidator = MrzLineValidator()
) : DocumentAutoCaptureDetectionValidator {
    override val identifier: String = "MRZ_NOT_VALID"
    override val relatedIdentifiers: Set<String> = emptySet()

    override fun validate(parameters: DocumentAutoCaptureFrameParameters): Boolean {
        requireNotNull(parameters.mrzRecognitionResult) {
            "mrzRecognitionResult must not be null (MRZ reading is not enabled)"
        }

        if (!isMrzPresent.hasValidLineCount(lines = parameters.mrzRecognitionResult.rawLines)) {
            return true
        }

        val zone = parameters.mrzRecognitionResult.machineReadableZone
            ?: return false
        val type = parameters.travelDocumentType
            ?: return false

        return when (type) {
            TravelDocumentType.TD1 -> {
                val td1Zone = zone.td1 ?: return false
                td1Zone.compositeCheckDigit.isValid &&
                        td1Zone.documentNumber.checkDigit.isValid &&
                        td1Zone.dateOfBirth.checkDigit.isValid &&
                        td1Zone.dateOfExpiry.checkDigit.isValid
            }

            TravelDocumentType.TD2 -> {
                val td2Zone = zone.td2 ?: return false
                td2Zone.compositeCheckDigit.isValid &&
                        td2Zone.documentNumber.checkDigit.isValid &&
                        td2Zone.dateOfBirth.checkDigit.isValid &&
                        td2Zone.dateOfExpiry.checkDigit.isValid
            }

            TravelDocumentType.TD3 -> {
                val td3Zone = zone.td3 ?: return false
                td3Zone.compositeCheckDigit.isValid &&
                        td3Zone.passportNumber.checkDigit.isValid &&
                        td3Zone.dateOfBirth.checkDigit.isValid &&
                        td3Zone.dateOfExpiry.checkDigit.isValid &&
                        td3Zone.personalNumberOrOtherOptionalData.checkDigit.isValid
            }
        }
    }
}
