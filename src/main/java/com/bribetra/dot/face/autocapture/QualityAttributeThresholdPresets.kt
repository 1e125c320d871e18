package com.bribetra.dot.face.autocapture

/**
 * Threshold presets for face auto capture. No preset values ship with this SDK copy, so the default
 * sets no threshold: only the checks the caller's thresholds name are made.
 */
object QualityAttributeThresholdPresets {
    @JvmStatic
    fun defaultThresholds(): QualityAttributeThresholds = QualityAttributeThresholds()
}
