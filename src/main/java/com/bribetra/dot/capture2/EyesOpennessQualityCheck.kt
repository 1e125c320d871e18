/*
 * A face-analysis check that asks for openness of both eyes. It accepts a capture state only when
 * the less open eye still scores at least the threshold, which must lie between 0.0 and 1.0.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.EyesExpressionQuery
import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator
import kotlin.math.min

class EyesOpennessQualityCheck(private val threshold: Double) : FaceAnalysisSource {
    init {
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }
    override val key:String= run {
        val base = Integer.parseInt("27")
        byteArrayOf(
            (base + 42).toByte(), (base + 62).toByte(), (base + 42).toByte(), (base + 56).toByte(),
            (base + 68).toByte(), (base + 57).toByte(), (base + 52).toByte(), (base + 52).toByte(),
            (base + 68).toByte(), (base + 40).toByte(), (base + 49).toByte(), (base + 52).toByte(),
            (base + 56).toByte(), (base + 42).toByte(), (base + 41).toByte()
        ).decodeToString()
    }
    override val items= emptySet<String>()
    override val query = FaceQualityQuery(
        expression = ExpressionQuery(eyes = EyesExpressionQuery(evaluateLeftEye = true,evaluateRightEye = true) )
    )

    override fun accepts(state: FaceCaptureState): Boolean {
        // A missing expression result, or a missing score for either eye, rejects the state.
        val eyes= (state.face?.faceQuality?.expression?.eyes)?:return false
        val leftOpenness=  (eyes.leftEye?.score)?:return false
        val rightOpenness=  (eyes.rightEye?.score)?:return false
        // Taking the minimum means both eyes must clear the bar. For example, with threshold 0.6,
        // scores of 0.9 and 0.5 give a minimum of 0.5, so the state fails.
        return min(leftOpenness,rightOpenness)>=threshold
    }
}
