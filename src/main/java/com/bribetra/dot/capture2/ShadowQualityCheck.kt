/*
 * A face-analysis check that asks for a shadow evaluation. It accepts a capture state when the
 * inverted shadow score stays at or below a threshold between 0.0 and 1.0.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

class ShadowQualityCheck(private val threshold: Double) : FaceAnalysisSource {
    init {
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }
    override val key:String= run {
        val base = Integer.parseInt("-21")
        byteArrayOf(
            (base + 104).toByte(), (base + 93).toByte(), (base + 86).toByte(), (base + 89).toByte(),
            (base + 100).toByte(), (base + 108).toByte(), (base + 116).toByte(), (base + 105).toByte(),
            (base + 100).toByte(), (base + 100).toByte(), (base + 116).toByte(), (base + 93).toByte(),
            (base + 94).toByte(), (base + 92).toByte(), (base + 93).toByte()
        ).decodeToString()
    }
    override val items= emptySet<String>()
    override val query = FaceQualityQuery(
        imageQuality = FaceImageQualityQuery(evaluateShadow = true)
    )

    override fun accepts(state: FaceCaptureState): Boolean {
       // The reported score is subtracted from 1.0 before the comparison, so a high reported score
       // yields a small value. For example, a score of 0.8 gives 0.2, which passes with threshold
       // 0.3. A missing score rejects the state.
       val shadownScore=1.0- ((state.face?.faceQuality?.imageQuality?.shadow?.score)?:return false)
        return shadownScore<=threshold
    }
}
