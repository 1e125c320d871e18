/*
 * Offers two preset quality threshold sets that use the same numbers: a builder filled through its
 * setters and a ready QualityAttributeThresholds built positionally.
 */
package com.bribetra.dot.document.autocapture

import com.bribetra.dot.core.validation.IntervalDouble

/**
 * Preset quality attribute thresholds.
 */
object QualityAttributeThresholdPresets {

    /**
     * Exposed to Java as a static field.
     */
    @JvmField
    val thresholdsBuilder: QualityAttributeThresholds.Builder = QualityAttributeThresholds.Builder()
        .setMinConfidence(0.9)
        .setMinSize(0.43)
        .setMinSharpness(0.65)
        .setBrightnessInterval(IntervalDouble(min = 0.25, max = 0.9))
        .setMaxHotspotsScore(0.008)

    /**
     * Exposed to Java as a static getter.
     */
    @JvmStatic
    val defaultThresholds: QualityAttributeThresholds =
        QualityAttributeThresholds(0.9, 0.43, 0.65, IntervalDouble(0.25, 0.9), 0.008)
}
