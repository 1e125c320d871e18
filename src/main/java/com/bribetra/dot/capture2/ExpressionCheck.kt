/*
 * Face-quality check that asks the analyzer for a neutral-expression score and accepts a capture
 * state only when that score is at least a fixed 0.35. As a FaceAnalysisSource, its query says
 * what to compute, and accepts reads that result back from FaceCaptureState.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.ExpressionQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

internal class ExpressionCheck : FaceAnalysisSource {

    init {
        // Runs the range check on the same literal that accepts compares against, at construction
        // time.
        DoubleRangeValidator.requireInRange(0.35, IntervalDouble(0.0, 1.0))
    }

    /**
     * Built once per instance by passing bytes offset from base through kotlin.text.d0_2.v.
     */
    override val key: String = "124".toInt().let { base ->
        kotlin.text.d0_2.v(
            byteArrayOf(
                (base - 55).toByte(), (base - 36).toByte(), (base - 44).toByte(), (base - 42).toByte(),
                (base - 55).toByte(), (base - 41).toByte(), (base - 41).toByte(), (base - 51).toByte(),
                (base - 45).toByte(), (base - 46).toByte(), (base - 29).toByte(), (base - 46).toByte(),
                (base - 55).toByte(), (base - 39).toByte(), (base - 40).toByte(), (base - 42).toByte(),
                (base - 59).toByte(), (base - 48).toByte(), (base - 29).toByte(), (base - 40).toByte(),
                (base - 45).toByte(), (base - 45).toByte(), (base - 29).toByte(), (base - 48).toByte(),
                (base - 45).toByte(), (base - 37).toByte(),
            )
        )
    }

    override val items: Set<String> = emptySet()

    /**
     * Only neutral-expression evaluation is requested, which is the one field accepts reads.
     */
    override val query: FaceQualityQuery = FaceQualityQuery(
        expression = ExpressionQuery(evaluateNeutral = true),
    )

    override fun accepts(
        state: FaceCaptureState,
    ): Boolean {
        // A null anywhere in the chain (no face, quality, expression, neutral result or score)
        // returns false. Otherwise 0.35 passes and 0.34 fails.
        return state
            .face
            ?.faceQuality
            ?.expression
            ?.neutral
            ?.score
            ?.run { this >= 0.35 }
            ?:return false
    }
}
