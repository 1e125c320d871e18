/*
 * Filters face capture states by image contrast, passing only those whose contrast score is at or
 * below a limit fixed at construction. The query asks the quality evaluation to compute contrast,
 * and accepts then reads that score from the state. The key and items are built once, when the
 * object is created.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.support.DoubleRangeValidator
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery

class ContrastFilter(val contrastLimit: Double) : FaceAnalysisSource {

    /**
     * The range check runs before key, items and query are set, because Kotlin runs initializers
     * in declaration order, so an out-of-range limit fails first.
     */
    init {
        DoubleRangeValidator.requireInRange(
            value = contrastLimit,
            range = IntervalDouble(0.0, 1.0),
        )
    }

    override val key: String = run {
        val seed = Integer.parseInt("-36")
        kotlin.text.d0_2.v(
            byteArrayOf(
                (seed + 103).toByte(), (seed + 115).toByte(), (seed + 114).toByte(), (seed + 120).toByte(),
                (seed + 118).toByte(), (seed + 101).toByte(), (seed + 119).toByte(), (seed + 120).toByte(),
                (seed + 131).toByte(), (seed + 120).toByte(), (seed + 115).toByte(), (seed + 115).toByte(),
                (seed + 131).toByte(), (seed + 108).toByte(), (seed + 109).toByte(), (seed + 107).toByte(),
                (seed + 108).toByte(),
            )
        )
    }
    override val items: Set<Any?> = run {
        val seed = Integer.parseInt("-45")
        setOf(
            kotlin.text.d0_2.v(
                byteArrayOf(
                    (seed + 115).toByte(), (seed + 110).toByte(), (seed + 112).toByte(), (seed + 114).toByte(),
                    (seed + 140).toByte(), (seed + 124).toByte(), (seed + 130).toByte(), (seed + 129).toByte(),
                    (seed + 140).toByte(), (seed + 124).toByte(), (seed + 115).toByte(), (seed + 140).toByte(),
                    (seed + 111).toByte(), (seed + 124).toByte(), (seed + 130).toByte(), (seed + 123).toByte(),
                    (seed + 113).toByte(), (seed + 128).toByte(),
                )
            )
        )
    }
    override val query: FaceQualityQuery = FaceQualityQuery(
        imageQuality = FaceImageQualityQuery(evaluateContrast = true),
    )

    /**
     * With a limit of 0.5, a score of 0.42 passes and a score of 0.6 fails. If the face, its
     * quality data or the contrast score is null, the state is rejected.
     */
    override fun accepts(state: FaceCaptureState): Boolean {
        val contrast = state.face?.faceQuality?.imageQuality?.contrast?.score
        return contrast?.let { it <= contrastLimit } ?: false
    }
}
