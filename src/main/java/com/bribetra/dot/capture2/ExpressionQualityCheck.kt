/*
 * A face-analysis check that asks for a neutral-expression evaluation and accepts a capture state
 * only when the neutral score is at or below a threshold. The query names the measure to evaluate,
 * and accepts reads the resulting score from the state's face quality.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

class ExpressionQualityCheck(private val threshold: Double) : FaceAnalysisSource {
    init {
        // Validates the threshold against the interval 0.0 to 1.0 when the check is built.
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }
    override val key:String= run {
        val base = Integer.parseInt("-13")
        byteArrayOf(
            (base + 82).toByte(), (base + 101).toByte(), (base + 93).toByte(), (base + 95).toByte(),
            (base + 82).toByte(), (base + 96).toByte(), (base + 96).toByte(), (base + 86).toByte(),
            (base + 92).toByte(), (base + 91).toByte(), (base + 108).toByte(), (base + 91).toByte(),
            (base + 82).toByte(), (base + 98).toByte(), (base + 97).toByte(), (base + 95).toByte(),
            (base + 78).toByte(), (base + 89).toByte(), (base + 108).toByte(), (base + 97).toByte(),
            (base + 92).toByte(), (base + 92).toByte(), (base + 108).toByte(), (base + 85).toByte(),
            (base + 86).toByte(), (base + 84).toByte(), (base + 85).toByte()
        ).decodeToString()
    }
    override val items= emptySet<String>()
    override val query = FaceQualityQuery(
        expression = ExpressionQuery(evaluateNeutral = true)
    )

    override fun accepts(state: FaceCaptureState): Boolean {
        // A missing face, quality, expression or neutral score makes the check fail rather than
        // pass. For example, with threshold 0.4 a score of 0.3 passes and a score of 0.5 fails.
        val neutralExpressionScore=  (state.face?.faceQuality?.expression?.neutral?.score)?:return false
        return neutralExpressionScore<=threshold
    }
}
