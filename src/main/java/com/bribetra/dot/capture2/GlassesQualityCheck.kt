/*
 * Quality check that passes a face only when its glasses score is at or below a threshold
 * validated against 0.0..1.0. The key comes from a byte array decoded in init. items is empty, and
 * query requests glasses evaluation under wearables.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.WearablesQuery
import com.bribetra.dot.support.DoubleRangeValidator

class GlassesQualityCheck(threshold: Double) : FaceAnalysisSource {

    private val label: String

    init {
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
        // Check key, built from encoded bytes
        val base = "109".toInt()
        val minus26 = (base - 26).toByte()
        val minus40 = (base - 40).toByte()
        label = byteArrayOf(
            (base - 38).toByte(), (base - 33).toByte(), (base - 44).toByte(), minus26, minus26, minus40, minus26,
            (base - 14).toByte(), (base - 29).toByte(), (base - 27).toByte(), minus40, minus26, minus40,
            (base - 31).toByte(), (base - 25).toByte()
        ).decodeToString()
    }

    private val threshold = threshold
    override val key: String
        get() = label
    override val items: Set<Any?> = emptySet()
    override val query: FaceQualityQuery =
        FaceQualityQuery(wearables = WearablesQuery(evaluateGlasses = true))

    override fun accepts(state: FaceCaptureState): Boolean {
        // No face, quality, wearables or glasses result gives false. Example: with threshold 0.2,
        // score 0.1 passes and 0.3 fails.
        return state.face?.faceQuality?.wearables?.glasses?.let { it.score <= threshold } ?: false
    }
}
