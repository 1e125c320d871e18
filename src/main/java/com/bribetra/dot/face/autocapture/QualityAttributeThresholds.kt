package com.bribetra.dot.face.autocapture

import com.bribetra.dot.capture2.NonNegativeCheck
import com.bribetra.dot.capture2.ValueRangeCheck
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.support.DoubleRangeValidator
import com.bribetra.dot.support.RangeValidator
import java.io.Serializable

/**
 * Data class representing the thresholds for quality attributes.
 *
 * Each attribute is validated against its allowed range when the instance is created.
 * By default, all quality attribute thresholds are `null`.
 */
data class QualityAttributeThresholds @JvmOverloads constructor(
    val minConfidence: Double? = null,
    val maxDevicePitchAngle: Float? = null,
    val sizeInterval: IntervalDouble? = null,
    val pitchAngleInterval: IntervalFloat? = null,
    val yawAngleInterval: IntervalFloat? = null,
    val minSharpness: Double? = null,
    val brightnessInterval: IntervalDouble? = null,
    val contrastInterval: IntervalDouble? = null,
    val minUniqueIntensityLevels: Double? = null,
    val minBackgroundUniformity: Double? = null,
    val maxGlassesPresenceScore: Double? = null,
    val maxMaskPresenceScore: Double? = null,
    val minMouthStatusScore: Double? = null,
    val minEyesStatusScore: Double? = null,
    val maxShadow: Double? = null,
    val minEdgeDistanceToImageShorterSideRatioThreshold: Double? = null,
) : Serializable {

    /**
     * A null value means the threshold is not set, and its check is skipped; only supplied values
     * are validated. The checks run in property order, so if several values are out of range, the
     * exception from the first one rejected ends construction and the later ones are never
     * examined.
     */
    init {
        minConfidence?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        // Device pitch is bounded to 0..90 degrees, while face pitch and yaw below allow -90..90.
        // A negative device pitch is therefore rejected.
        maxDevicePitchAngle?.also {
            RangeValidator.checkInInterval(it, IntervalFloat(0.0f, 90.0f))
        }
        // The two ends of the size interval go through different checks: the minimum through
        // ValueRangeCheck.checkRange and the maximum through NonNegativeCheck. Keep this pairing
        // in step with setSizeInterval in the Builder.
        sizeInterval?.also {
            ValueRangeCheck.checkRange(it.min)
            NonNegativeCheck.check(it.max)
        }
        // Each end is checked on its own against -90..90 degrees. For example, -20f..20f passes,
        // and -95f..20f fails on the minimum. yawAngleInterval below uses the same bounds.
        pitchAngleInterval?.also {
            RangeValidator.checkInInterval(it.min, IntervalFloat(-90.0f, 90.0f))
            RangeValidator.checkInInterval(it.max, IntervalFloat(-90.0f, 90.0f))
        }
        yawAngleInterval?.also {
            RangeValidator.checkInInterval(it.min, IntervalFloat(-90.0f, 90.0f))
            RangeValidator.checkInInterval(it.max, IntervalFloat(-90.0f, 90.0f))
        }
        // The single-value score thresholds from here on share the bounds 0.0 and 1.0, the same as
        // minConfidence above.
        minSharpness?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        // Both ends must lie within 0.0..1.0. For example, 0.25..0.9 passes, and 0.25..1.1 fails
        // on the maximum. contrastInterval below follows the same rule.
        brightnessInterval?.also {
            DoubleRangeValidator.requireInRange(it.min, IntervalDouble(0.0, 1.0))
            DoubleRangeValidator.requireInRange(it.max, IntervalDouble(0.0, 1.0))
        }
        contrastInterval?.also {
            DoubleRangeValidator.requireInRange(it.min, IntervalDouble(0.0, 1.0))
            DoubleRangeValidator.requireInRange(it.max, IntervalDouble(0.0, 1.0))
        }
        minUniqueIntensityLevels?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        minBackgroundUniformity?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        maxGlassesPresenceScore?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        maxMaskPresenceScore?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        minMouthStatusScore?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        minEyesStatusScore?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        maxShadow?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
        minEdgeDistanceToImageShorterSideRatioThreshold?.also {
            DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
        }
    }

    /**
     * Builder for setting the quality attribute thresholds.
     *
     * Note: all values are `null` by default.
     */
    @Deprecated("Use QualityAttributeThresholds constructor instead.")
    class Builder {
        /**
         * Fields start as null, matching the constructor defaults, so a threshold whose setter is
         * never called stays unset. Each setter returns this Builder through apply, so calls can
         * be chained.
         */
        private var minConfidence: Double? = null
        private var maxDevicePitchAngle: Float? = null
        private var sizeInterval: IntervalDouble? = null
        private var pitchAngleInterval: IntervalFloat? = null
        private var yawAngleInterval: IntervalFloat? = null
        private var minSharpness: Double? = null
        private var brightnessInterval: IntervalDouble? = null
        private var contrastInterval: IntervalDouble? = null
        private var minUniqueIntensityLevels: Double? = null
        private var minBackgroundUniformity: Double? = null
        private var minMouthStatusScore: Double? = null
        private var minEyesStatusScore: Double? = null

        /**
         * Sets the [IntervalDouble] from which accepted brightness value of the frame starts and ends.
         * Value should be in closed range from 0.0 to 1.0.
         */
        fun setBrightnessInterval(brightnessInterval: IntervalDouble?) =
            apply {
                // Validation runs before the assignment, so a rejected value leaves the previously
                // stored interval in place. Passing null clears the field without any check.
                brightnessInterval?.also {
                    DoubleRangeValidator.requireInRange(it.min, IntervalDouble(0.0, 1.0))
                    DoubleRangeValidator.requireInRange(it.max, IntervalDouble(0.0, 1.0))
                }
                this.brightnessInterval = brightnessInterval
            }

        /**
         * Sets the [IntervalDouble] from which accepted contrast value of the frame starts and ends.
         * Value should be in closed range from 0.0 to 1.0.
         */
        fun setContrastInterval(contrastInterval: IntervalDouble?) =
            apply {
                contrastInterval?.also {
                    DoubleRangeValidator.requireInRange(it.min, IntervalDouble(0.0, 1.0))
                    DoubleRangeValidator.requireInRange(it.max, IntervalDouble(0.0, 1.0))
                }
                this.contrastInterval = contrastInterval
            }

        /**
         * Sets the maximum device pitch angle (in degrees).
         * Value should be in closed range from 0.0 to 90.0.
         */
        fun setMaxDevicePitchAngle(maxDevicePitchAngle: Float?) =
            apply {
                // Same bounds as the constructor check: 0..90 degrees. A rejected value leaves the
                // earlier setting unchanged.
                maxDevicePitchAngle?.also {
                    RangeValidator.checkInInterval(it, IntervalFloat(0.0f, 90.0f))
                }
                this.maxDevicePitchAngle = maxDevicePitchAngle
            }

        /**
         * Sets minimal background uniformity score.
         * Score value should be within range 0.0 to 1.0.
         */
        fun setMinBackgroundUniformity(minBackgroundUniformity: Double?) =
            apply {
                // Setters for single scores follow the same pattern: validate against 0.0..1.0
                // first, then store. null clears the field.
                minBackgroundUniformity?.also {
                    DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
                }
                this.minBackgroundUniformity = minBackgroundUniformity
            }

        /**
         * Sets the minimal confidence with which the face must be detected.
         * Value should be within range 0.0 to 1.0.
         */
        fun setMinConfidence(minConfidence: Double?) =
            apply {
                minConfidence?.also {
                    DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
                }
                this.minConfidence = minConfidence
            }

        /**
         * Sets the minimal eyes status score.
         * Score is in range from 0.0 to 1.0.
         */
        fun setMinEyesStatusScore(minEyesStatusScore: Double?) =
            apply {
                minEyesStatusScore?.also {
                    DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
                }
                this.minEyesStatusScore = minEyesStatusScore
            }

        /**
         * Sets the minimal mouth status score.
         * Score is in range from 0.0 to 1.0.
         */
        fun setMinMouthStatusScore(minMouthStatusScore: Double?) =
            apply {
                minMouthStatusScore?.also {
                    DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
                }
                this.minMouthStatusScore = minMouthStatusScore
            }

        /**
         * Sets the minimal sharpness of the face image.
         * Value should be within range 0.0 to 1.0.
         */
        fun setMinSharpness(minSharpness: Double?) =
            apply {
                minSharpness?.also {
                    DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
                }
                this.minSharpness = minSharpness
            }

        /**
         * Sets the minimal unique intensity levels.
         * Value should be within range 0.0 to 1.0.
         */
        fun setMinUniqueIntensityLevels(minUniqueIntensityLevels: Double?) =
            apply {
                minUniqueIntensityLevels?.also {
                    DoubleRangeValidator.requireInRange(it, IntervalDouble(0.0, 1.0))
                }
                this.minUniqueIntensityLevels = minUniqueIntensityLevels
            }

        /**
         * Sets the [IntervalFloat] from which accepted pitch of the face starts and ends.
         * Value should be in closed range from -90.0 to 90.0.
         */
        fun setPitchAngleInterval(pitchAngleInterval: IntervalFloat?) =
            apply {
                // Both ends are checked against -90..90 degrees before the interval is stored,
                // mirroring init.
                pitchAngleInterval?.also {
                    RangeValidator.checkInInterval(it.min, IntervalFloat(-90.0f, 90.0f))
                    RangeValidator.checkInInterval(it.max, IntervalFloat(-90.0f, 90.0f))
                }
                this.pitchAngleInterval = pitchAngleInterval
            }

        /**
         * Sets the face size interval; its minimum and maximum are validated separately.
         */
        fun setSizeInterval(sizeInterval: IntervalDouble?) =
            apply {
                // Mirrors the size checks in init. If the rule for either end changes, update both
                // places.
                sizeInterval?.also {
                    ValueRangeCheck.checkRange(it.min)
                    NonNegativeCheck.check(it.max)
                }
                this.sizeInterval = sizeInterval
            }

        /**
         * Sets the [IntervalFloat] from which accepted yaw of the face starts and ends.
         * Value should be in closed range from -90.0 to 90.0.
         */
        fun setYawAngleInterval(yawAngleInterval: IntervalFloat?) =
            apply {
                yawAngleInterval?.also {
                    RangeValidator.checkInInterval(it.min, IntervalFloat(-90.0f, 90.0f))
                    RangeValidator.checkInInterval(it.max, IntervalFloat(-90.0f, 90.0f))
                }
                this.yawAngleInterval = yawAngleInterval
            }

        /**
         * Creates the [QualityAttributeThresholds] from the values set on this Builder.
         */
        fun build() = QualityAttributeThresholds(
            minConfidence = minConfidence,
            maxDevicePitchAngle = maxDevicePitchAngle,
            sizeInterval = sizeInterval,
            pitchAngleInterval = pitchAngleInterval,
            yawAngleInterval = yawAngleInterval,
            minSharpness = minSharpness,
            brightnessInterval = brightnessInterval,
            contrastInterval = contrastInterval,
            minUniqueIntensityLevels = minUniqueIntensityLevels,
            minBackgroundUniformity = minBackgroundUniformity,
            minMouthStatusScore = minMouthStatusScore,
            minEyesStatusScore = minEyesStatusScore,
        )
    }
}
