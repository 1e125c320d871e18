package com.bribetra.dot.document.autocapture

/**
 * Represents the MRZ validation mode.
 */
enum class MrzValidation {
    /**
     * MRZ is not validated.
     */
    NONE,

    /**
     * MRZ is validated only if present.
     */
    VALIDATE_IF_PRESENT,

    /**
     * MRZ is always validated.
     */
    VALIDATE_ALWAYS
}
