// Stand-in for the capture engine's internal class InstructionTexts, which is not in the tree.
// The document instruction text of each validator (the document library's strings of that name), with the escalated
// text where the library has one.
package com.bribetra.dot.capture

import com.bribetra.dot.capture.CandidateRegistry.*
import com.bribetra.dot.document.R

internal object InstructionTexts {
    val byValidator = mapOf(
        DOCUMENT_NOT_DETECTED to CandidateKey(R.string.dot_document_auto_capture_instruction_document_not_detected),
        DOCUMENT_OUT_OF_BOUNDS to CandidateKey(R.string.dot_document_auto_capture_instruction_document_out_of_bounds),
        SIZE_TOO_SMALL to CandidateKey(R.string.dot_document_auto_capture_instruction_size_too_small, R.string.dot_document_auto_capture_instruction_size_too_small_escalated),
        DOCUMENT_DOES_NOT_FIT_PLACEHOLDER to CandidateKey(R.string.dot_document_auto_capture_instruction_document_does_not_fit_placeholder),
        SHARPNESS_TOO_LOW to CandidateKey(R.string.dot_document_auto_capture_instruction_sharpness_too_low, R.string.dot_document_auto_capture_instruction_sharpness_too_low_escalated),
        BRIGHTNESS_TOO_LOW to CandidateKey(R.string.dot_document_auto_capture_instruction_brightness_too_low, R.string.dot_document_auto_capture_instruction_brightness_too_low_escalated),
        BRIGHTNESS_TOO_HIGH to CandidateKey(R.string.dot_document_auto_capture_instruction_brightness_too_high, R.string.dot_document_auto_capture_instruction_brightness_too_high_escalated),
        HOTSPOTS_SCORE_TOO_HIGH to CandidateKey(R.string.dot_document_auto_capture_instruction_hotspots_score_too_high),
        MRZ_NOT_VALID to CandidateKey(R.string.dot_document_auto_capture_instruction_mrz_not_valid),
        MRZ_NOT_PRESENT to CandidateKey(R.string.dot_document_auto_capture_instruction_mrz_not_present),
    )
}
