/*
 * Face-quality check on image sharpness with a caller-supplied threshold in 0.0..1.0. The query
 * asks the analyzer only for sharpness, and accepts compares the resulting score in
 * FaceCaptureState against the threshold. Unlike the intensity and expression checks, it also
 * exposes a one-element items set.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

internal class SharpnessCheck(threshold: Double) : FaceAnalysisSource {
    /**
     * Public so the value the check compares against can be read after construction.
     */
    val threshold = threshold

    init {
        // Declared ahead of key, items and query, so the range check runs before any of them are
        // built.
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }

    /**
     * Decoded once per instance from bytes offset from base via kotlin.text.d0_2.v.
     */
    override val key: String = "-31".toInt().let { base ->
        kotlin.text.d0_2.v(
            byteArrayOf(
                (base + 114).toByte(), (base + 103).toByte(), (base + 96).toByte(), (base + 113).toByte(),
                (base + 111).toByte(), (base + 109).toByte(), (base + 100).toByte(), (base + 114).toByte(),
                (base + 114).toByte(), (base + 126).toByte(), (base + 115).toByte(), (base + 110).toByte(),
                (base + 110).toByte(), (base + 126).toByte(), (base + 107).toByte(), (base + 110).toByte(),
                (base + 118).toByte(),
            )
        )
    }

    /**
     * A set holding exactly one decoded string, built from its own base offset.
     */
    override val items: Set<String> = "-1".toInt().let { base ->
        setOf(
            kotlin.text.d0_2.v(
                byteArrayOf(
                    (base + 71).toByte(), (base + 66).toByte(), (base + 68).toByte(), (base + 70).toByte(),
                    (base + 96).toByte(), (base + 80).toByte(), (base + 86).toByte(), (base + 85).toByte(),
                    (base + 96).toByte(), (base + 80).toByte(), (base + 71).toByte(), (base + 96).toByte(),
                    (base + 67).toByte(), (base + 80).toByte(), (base + 86).toByte(), (base + 79).toByte(),
                    (base + 69).toByte(), (base + 84).toByte(),
                )
            )
        )
    }

    /**
     * Only sharpness is requested, matching the single field accepts reads.
     */
    override val query: FaceQualityQuery = FaceQualityQuery(
        imageQuality = FaceImageQualityQuery(evaluateSharpness = true),
    )

    override fun accepts(
        state: FaceCaptureState,
    ): Boolean {
        // Any null link up to sharpness returns false. With threshold 0.7, a score of 0.7 passes
        // and 0.69 fails.
        return state
            .face
            ?.faceQuality
            ?.imageQuality
            ?.sharpness
            ?.run { score >= threshold }
            ?:return false
    }
}
