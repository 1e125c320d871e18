/*
 * Implements a FaceAnalysisSource that accepts a capture state only when it holds a face whose
 * confidence reaches a fixed threshold. The threshold is range-checked once at construction, and
 * each instance has a fixed key, an empty item set and a default query.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

/**
 * Condition requiring a minimum detection confidence of the face.
 *
 * @property threshold Minimum accepted confidence, validated against `0..1`.
 */
internal class DetectorStageA(
    private val threshold: Double
) : FaceAnalysisSource {
    init {
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }

    /**
     * Computed once per instance by decoding the byte array as UTF-8.
     */
    override val key: String = run {
        val seed = Integer.parseInt("123")
        byteArrayOf(
            (seed - 53).toByte(), (seed - 58).toByte(), (seed - 56).toByte(), (seed - 54).toByte(),
            (seed - 28).toByte(), (seed - 45).toByte(), (seed - 44).toByte(), (seed - 39).toByte(),
            (seed - 28).toByte(), (seed - 55).toByte(), (seed - 54).toByte(), (seed - 39).toByte(),
            (seed - 54).toByte(), (seed - 56).toByte(), (seed - 39).toByte(), (seed - 54).toByte(),
            (seed - 55).toByte()
        ).decodeToString()
    }
    override val items: Set<Any> = emptySet()
    override val query: FaceQualityQuery = FaceQualityQuery()

    override fun accepts(state: FaceCaptureState): Boolean {
        // A state with no detected face is always rejected. The comparison is inclusive, so a
        // confidence of 0.5 against a threshold of 0.5 passes.
        val face = state.face ?: return false
        return face.confidence >= threshold
    }
}
