/*
 * Implements a FaceAnalysisSource that accepts a face only when a square around its center stays
 * inside bounds trimmed by the margin on every side. The margin is range-checked to 0..1 at
 * construction, so the check treats coordinates as fractions of a 0..1 range.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

internal class FaceMarginCondition(
    private val margin: Double
) : FaceAnalysisSource {
    init {
        DoubleRangeValidator.requireInRange(margin, IntervalDouble(0.0, 1.0))
    }

    override val key: String = run {
        val seed = Integer.parseInt("102")
        byteArrayOf(
            (seed - 32).toByte(), (seed - 37).toByte(), (seed - 35).toByte(), (seed - 33).toByte(),
            (seed - 7).toByte(), (seed - 23).toByte(), (seed - 17).toByte(), (seed - 18).toByte(),
            (seed - 7).toByte(), (seed - 23).toByte(), (seed - 32).toByte(), (seed - 7).toByte(),
            (seed - 36).toByte(), (seed - 23).toByte(), (seed - 17).toByte(), (seed - 24).toByte(),
            (seed - 34).toByte(), (seed - 19).toByte()
        ).decodeToString()
    }
    override val items: Set<Any> = emptySet()
    override val query: FaceQualityQuery = FaceQualityQuery()

    override fun accepts(state: FaceCaptureState): Boolean {
        // A state with no face, or a face with no position, is rejected.
        val face = state.face ?: return false
        val position = face.position ?: return false
        // The same half-width is used on both axes. For example, center (0.5, 0.5), inset 0.2 and
        // margin 0.1 give edges at 0.3 and 0.7, all inside (0.1, 0.9), so the face passes.
        val inset = (position.size / 2) * 2
        val center = position.center
        val left = (center.x - inset)
        val top = (center.y - inset)
        val right = (center.x + inset)
        val bottom = (center.y + inset)
        // A single edge at or beyond a bound rejects the whole face.
        return isWithinMargin(left) && isWithinMargin(top) && isWithinMargin(right) && isWithinMargin(bottom)
    }

    /** True when [value] lies strictly between the margin and `1 - margin`. */
    fun isWithinMargin(value: Double): Boolean {
        // Both bounds are strict: with a margin of 0.1, a value of exactly 0.1 or 0.9 fails.
        if (value <= margin) {
            return false
        }
        return !(value >= 1 - margin)
    }
}
