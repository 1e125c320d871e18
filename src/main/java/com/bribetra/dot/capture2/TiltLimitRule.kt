/*
 * Accepts a capture state when its tilt angle is no more than maxTilt, which is checked against
 * the interval 0 to 90 at construction.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.RangeValidator

internal class TiltLimitRule(
    val maxTilt: Float,
) : FaceAnalysisSource {

    override val key: String

    init {
        RangeValidator.checkInInterval(maxTilt, IntervalFloat(0f, 90f))
        // The name is kept encoded and assembled once at construction.
        val base = "-80".toInt()
        // key is built once by adding base to each table value and decoding the resulting bytes as
        // UTF-8.
        key = intArrayOf(
            148, 149, 166, 153, 147, 149, 175, 160, 153, 164, 147,
            152, 175, 164, 159, 159, 175, 152, 153, 151, 152,
        ).map { (base + it).toByte() }.toByteArray().decodeToString()
    }

    override val query = FaceQualityQuery()

    override val items: Set<Any?> = emptySet()

    /**
     * With maxTilt 20, an angle of 20 passes and 20.5 fails, and a state with a null tiltAngles or
     * angle is accepted.
     */
    override fun accepts(state: FaceCaptureState): Boolean =
        state.tiltAngles?.angle?.let { it <= maxTilt } ?: true
}
