/*
 * Passes a frame only when its background-uniformity score reaches threshold. Init validates
 * threshold and sets query so that the quality engine computes this score, which accepts then
 * reads.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

internal class BackgroundUniformityRule(
    val threshold: Double
) : FaceAnalysisSource {

    override val query: FaceQualityQuery
    val label: String

    override val items: Set<FaceAttribute>

    init {
        // Checks threshold against the interval 0.0 to 1.0 before any other field is set.
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
        val base = Integer.parseInt("-26")
        // Built once from a byte table; key returns this same string on every call.
        label = byteArrayOf(
            (base + 92).toByte(), (base + 91).toByte(), (base + 93).toByte(), (base + 101).toByte(),
            (base + 97).toByte(), (base + 108).toByte(), (base + 105).toByte(), (base + 111).toByte(),
            (base + 104).toByte(), (base + 94).toByte(), (base + 121).toByte(), (base + 104).toByte(),
            (base + 105).toByte(), (base + 104).toByte(), (base + 111).toByte(), (base + 104).toByte(),
            (base + 99).toByte(), (base + 96).toByte(), (base + 105).toByte(), (base + 108).toByte(),
            (base + 103).toByte()
        ).decodeToString()
        items = emptySet()
        // Background uniformity is the only evaluation requested, and it is the only score that
        // accepts reads.
        query = FaceQualityQuery(FaceImageQualityQuery(evaluateBackgroundUniformity = true))
    }

    override val key: String get() = label

    override fun accepts(state: FaceCaptureState): Boolean {
        // A null anywhere from face to score returns false. With threshold 0.6, a score of 0.6
        // passes and 0.59 fails.
        val score = state.face
            ?.faceQuality
            ?.imageQuality
            ?.backgroundUniformity
            ?.score ?: return false
        return score >= threshold
    }
}
