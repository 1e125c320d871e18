package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

/**
 * Requirement that the mouth expression score reaches [threshold]
 * (range `0.0..1.0`).
 */
class MouthExpressionQuery(

    /** Minimum mouth-expression score to accept the frame. */
    val threshold: Double,

) : FaceAnalysisSource {

    init {
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }

    override val key: String = Integer.parseInt("84").let { base ->
        intArrayOf(-7, -5, 1, 0, -12, 11, 0, -5, -5, 11, -5, -4, -15, -6)
            .map { (base + it).toByte() }.toByteArray().decodeToString()
    }

    // Only the mouth expression is evaluated.
    override val query: FaceQualityQuery = FaceQualityQuery(
        expression = ExpressionQuery(
            evaluateMouth = true,
        ),
    )

    override val items: Set<Any> = emptySet()

    override fun accepts(state: FaceCaptureState): Boolean =
        state.face?.faceQuality?.expression?.mouth?.score?.let { it >= threshold } ?: false

}
