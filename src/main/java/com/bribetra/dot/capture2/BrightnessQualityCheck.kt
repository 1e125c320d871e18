/*
 * Quality check that passes a face only when its image brightness score is at or below a
 * configured threshold. The constructor checks the threshold against 0.0..1.0 first, then builds
 * the key and a single-entry items set from byte arrays. query asks the face quality evaluation
 * for brightness, and accepts reads that score back from the capture state.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

class BrightnessQualityCheck(threshold: Double) : FaceAnalysisSource {

    private val label: String
    override val items: Set<Any?>

    init {
        // Checks the raw constructor argument. The threshold property itself is assigned later,
        // because Kotlin runs property initializers and init blocks in declaration order.
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
        // Check key, built from encoded bytes
        val base = "53".toInt()
        val plus20 = (base + 20).toByte()
        val plus18 = (base + 18).toByte()
        val plus19 = (base + 19).toByte()
        val plus31 = (base + 31).toByte()
        val plus30 = (base + 30).toByte()
        val plus42 = (base + 42).toByte()
        val plus26 = (base + 26).toByte()
        label = byteArrayOf(
            (base + 13).toByte(), (base + 29).toByte(), plus20, plus18, plus19, plus31, (base + 25).toByte(),
            (base + 16).toByte(), plus30, plus30, plus42, plus31, plus26, plus26, plus42, plus19, plus20, plus18, plus19
        ).decodeToString()
        // Single item, built from encoded bytes
        val itemBase = "-29".toInt()
        val plus99 = (itemBase + 99).toByte()
        val plus124 = (itemBase + 124).toByte()
        val plus108 = (itemBase + 108).toByte()
        val plus114 = (itemBase + 114).toByte()
        items = setOf(
            byteArrayOf(
                plus99, (itemBase + 94).toByte(), (itemBase + 96).toByte(), (itemBase + 98).toByte(), plus124, plus108,
                plus114, (itemBase + 113).toByte(), plus124, plus108, plus99, plus124, (itemBase + 95).toByte(), plus108,
                plus114, (itemBase + 107).toByte(), (itemBase + 97).toByte(), (itemBase + 112).toByte()
            ).decodeToString()
        )
    }

    private val threshold = threshold
    override val key: String
        get() = label
    override val query: FaceQualityQuery =
        FaceQualityQuery(imageQuality = FaceImageQualityQuery(evaluateBrightness = true))

    override fun accepts(state: FaceCaptureState): Boolean {
        // Any missing step in the chain (no face, no quality, no brightness) yields false.
        // Example: with threshold 0.4, scores 0.3 and 0.4 are accepted and 0.5 is rejected.
        return state.face?.faceQuality?.imageQuality?.brightness?.let { it.score <= threshold } ?: false
    }
}
