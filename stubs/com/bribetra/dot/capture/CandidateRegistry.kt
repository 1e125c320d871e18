// Stand-in for the capture engine's internal class CandidateRegistry, which is not in the tree.
// The identifiers of the document auto-capture validators (DocumentAutoCaptureDetectionValidator.identifier).
package com.bribetra.dot.capture

enum class CandidateRegistry {
    DOCUMENT_NOT_DETECTED,
    DOCUMENT_OUT_OF_BOUNDS,
    SIZE_TOO_SMALL,
    DOCUMENT_DOES_NOT_FIT_PLACEHOLDER,
    SHARPNESS_TOO_LOW,
    BRIGHTNESS_TOO_LOW,
    BRIGHTNESS_TOO_HIGH,
    HOTSPOTS_SCORE_TOO_HIGH,
    MRZ_NOT_VALID,
    MRZ_NOT_PRESENT,
}
