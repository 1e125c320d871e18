package com.bribetra.dot.core.autocapture

/**
 * Data type for defining the Auto-Capture mode
 */
enum class CaptureMode {
    AUTO_CAPTURE,

    WAIT_FOR_REQUEST
}
