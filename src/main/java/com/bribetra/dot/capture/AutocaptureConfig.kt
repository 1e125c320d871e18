package com.bribetra.dot.capture

import com.bribetra.dot.document.autocapture.MrzValidation
import com.bribetra.dot.document.autocapture.QualityAttributeThresholds
import com.bribetra.dot.document.autocapture.ValidationMode

/**
 * Autocapture settings used when starting autocapture.
 */
class AutocaptureConfig(
    val mode: ValidationMode,
    val thresholds: QualityAttributeThresholds,
    val mrzValidation: MrzValidation,
    val sampleCount: Int,
    val maxSamples: Int,
    val language: String?
)
