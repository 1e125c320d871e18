/*
 * Holds optional quality thresholds for document auto capture. Each non-null value is checked when
 * the object is built, using the same static validateThreshold method that the matching validator
 * class runs in its own constructor. This makes an out-of-range value fail here rather than later,
 * when a validator is made from it. The deprecated Builder applies the same checks setter by
 * setter and keeps the values in mutable fields.
 */
package com.bribetra.dot.document.autocapture

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.document.autocapture.evaluate.BrightnessTooHighValidator
import com.bribetra.dot.document.autocapture.evaluate.BrightnessTooLowValidator
import com.bribetra.dot.document.autocapture.evaluate.DocumentNotDetectedValidator
import com.bribetra.dot.document.autocapture.evaluate.HotspotsScoreTooHighValidator
import com.bribetra.dot.document.autocapture.evaluate.SharpnessTooLowValidator
import com.bribetra.dot.document.autocapture.evaluate.SizeTooSmallValidator
import java.io.Serializable

/**
 * Every property may be null, and a null property skips its check in init.
 */
data class QualityAttributeThresholds @JvmOverloads constructor(
    val minConfidence: Double? = null,
    val minSize: Double? = null,
    val minSharpness: Double? = null,
    val brightnessInterval: IntervalDouble? = null,
    val maxHotspotsScore: Double? = null
): Serializable {

    init {
        if (minConfidence != null)
            DocumentNotDetectedValidator.validateThreshold(minConfidence)
        if (minSize != null)
            SizeTooSmallValidator.validateThreshold(minSize)
        if (minSharpness != null)
            SharpnessTooLowValidator.validateThreshold(minSharpness)
        // The interval's min is checked by the too-low validator and its max by the too-high
        // validator, and each must lie within 0.0..1.0.
        if (brightnessInterval != null) {
            BrightnessTooLowValidator.validateThreshold(brightnessInterval.min)
            BrightnessTooHighValidator.validateThreshold(brightnessInterval.max)
        }
        if (maxHotspotsScore != null)
            HotspotsScoreTooHighValidator.validateThreshold(maxHotspotsScore)
    }

    @Deprecated(message = "Use QualityAttributeThresholds constructor instead.")
    class Builder {
        /**
         * These fields are also public to Java, and a direct write to them does not go through the
         * setter checks.
         */
        @JvmField var minConfidence: Double? = null
        @JvmField var minSize: Double? = null
        @JvmField var minSharpness: Double? = null
        @JvmField var brightnessInterval: IntervalDouble? = null
        @JvmField var maxHotspotsScore: Double? = null

        /**
         * The check runs before the assignment, so a value that fails it is never stored. A null
         * skips the check and clears the field.
         */
        fun setMinConfidence(minConfidence: Double?): Builder = apply {
            minConfidence?.also { DocumentNotDetectedValidator.validateThreshold(it) }
            this.minConfidence = minConfidence
        }

        fun setMinSize(minSize: Double?): Builder = apply {
            minSize?.also { SizeTooSmallValidator.validateThreshold(it) }
            this.minSize = minSize
        }

        fun setMinSharpness(minSharpness: Double?): Builder = apply {
            minSharpness?.also { SharpnessTooLowValidator.validateThreshold(it) }
            this.minSharpness = minSharpness
        }

        /**
         * Both ends are checked before the interval is stored, mirroring the init block of the
         * outer class.
         */
        fun setBrightnessInterval(brightnessInterval: IntervalDouble?): Builder = apply {
            brightnessInterval?.also {
                BrightnessTooLowValidator.validateThreshold(it.min)
                BrightnessTooHighValidator.validateThreshold(it.max)
            }

            this.brightnessInterval = brightnessInterval
        }

        fun setMaxHotspotsScore(maxHotspotsScore: Double?): Builder = apply {
            maxHotspotsScore?.also { HotspotsScoreTooHighValidator.validateThreshold(it) }
            this.maxHotspotsScore = maxHotspotsScore
        }
    }
}
