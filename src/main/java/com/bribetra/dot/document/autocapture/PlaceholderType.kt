package com.bribetra.dot.document.autocapture

/**
 * Represents the available placeholder types that can be used for document auto capture.
 */
enum class PlaceholderType {
    /**
     * Only the document corners.
     */
    CORNERS_ONLY,

    /**
     * The document corners and the MRZ fillers.
     */
    CORNERS_AND_MRZ_FILLERS
}
