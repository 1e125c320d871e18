/*
 * Condition that accepts a frame only when the face's image contrast score reaches a threshold
 * fixed at construction. Its query asks only for contrast to be evaluated, which is the value that
 * accepts reads. The key and the single-string items set identify the condition through the
 * FaceAnalysisSource interface.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

internal class ContrastCondition(threshold: Double) : FaceAnalysisSource {
    /**
     * Built once per instance by adding each offset to the parsed base and decoding the resulting
     * bytes as UTF-8.
     */
    override val key: String = Integer.parseInt("-70").let { base ->
        byteArrayOf(
            (base + 137).toByte(),
            (base + 149).toByte(),
            (base + 148).toByte(),
            (base + 154).toByte(),
            (base + 152).toByte(),
            (base + 135).toByte(),
            (base + 153).toByte(),
            (base + 154).toByte(),
            (base + 165).toByte(),
            (base + 154).toByte(),
            (base + 149).toByte(),
            (base + 149).toByte(),
            (base + 165).toByte(),
            (base + 146).toByte(),
            (base + 149).toByte(),
            (base + 157).toByte(),
        ).decodeToString()
    }
    override val items: Set<Any> = setOf(
        Integer.parseInt("40").let { base ->
            byteArrayOf(
                (base + 30).toByte(),
                (base + 25).toByte(),
                (base + 27).toByte(),
                (base + 29).toByte(),
                (base + 55).toByte(),
                (base + 39).toByte(),
                (base + 45).toByte(),
                (base + 44).toByte(),
                (base + 55).toByte(),
                (base + 39).toByte(),
                (base + 30).toByte(),
                (base + 55).toByte(),
                (base + 26).toByte(),
                (base + 39).toByte(),
                (base + 45).toByte(),
                (base + 38).toByte(),
                (base + 28).toByte(),
                (base + 43).toByte(),
            ).decodeToString()
        }
    )

    override val query: FaceQualityQuery =
        FaceQualityQuery(
            imageQuality =
                FaceImageQualityQuery(
                    evaluateContrast = true,
                ),
        )

    val threshold: Double

    /**
     * Validation runs before the field is assigned, so threshold is set only after the 0.0 to 1.0
     * interval check has been performed.
     */
    init {
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
        this.threshold = threshold
    }

    /**
     * Any missing link from face to contrast score yields false. Otherwise the comparison is
     * inclusive: with a threshold of 0.5, a score of 0.5 passes and 0.49 fails.
     */
    override fun accepts(frame: FaceCaptureState): Boolean = frame.face?.faceQuality?.imageQuality?.contrast?.score?.let { it >= threshold } ?: false
}
