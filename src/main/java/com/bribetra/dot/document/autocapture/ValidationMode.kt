package com.bribetra.dot.document.autocapture

/** How strictly document frames are validated. */
enum class ValidationMode {
    STANDARD,
    STRICT,
}
