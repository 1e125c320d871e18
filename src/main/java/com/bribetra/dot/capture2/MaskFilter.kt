package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.WearablesQuery
import com.bribetra.dot.support.DoubleRangeValidator
import com.bribetra.iface.enums.FaceAttributeId

/**
 * Face analysis source that accepts a face whose mask score does not exceed the threshold.
 * @see [FaceAnalysisSource].
 * @param threshold maximal accepted mask score, must be in range [0.0, 1.0].
 * @property key analysis source key.
 * @property query face quality query requesting the mask attribute.
 */
class MaskFilter
constructor(val threshold: Double): FaceAnalysisSource {

    // Checked at construction, so a threshold outside [0.0, 1.0] never reaches accepts().
    init {
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }

    // Built once per instance from byte offsets added to base and decoded as UTF-8.
    override val key: String = run {
        val base = Integer.parseInt("-44")
        byteArrayOf(
            (base + 121).toByte(), (base + 109).toByte(), (base + 127).toByte(), (base + 119).toByte(),
            (base + 139).toByte(), (base + 124).toByte(), (base + 126).toByte(), (base + 113).toByte(),
            (base + 127).toByte(), (base + 113).toByte(), (base + 122).toByte(), (base + 128).toByte()
        ).decodeToString()
    }

    // Requests no further attributes after this check.
    override val items: Set<FaceAttributeId> = emptySet()

    override val query: FaceQualityQuery = FaceQualityQuery(wearables = WearablesQuery(
        evaluateMask = true))

    // A missing face, quality, wearables, mask or score rejects the face. The bound is inclusive:
    // with a threshold of 0.5, a score of 0.5 is accepted and 0.51 is rejected.
    override fun accepts(state: FaceCaptureState): Boolean {
        val score = state.face?.faceQuality?.wearables?.mask?.score
        return score?.let {
            score <= threshold
        } ?: false
    }

}
