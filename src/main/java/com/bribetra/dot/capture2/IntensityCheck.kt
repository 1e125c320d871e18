/*
 * Face-quality check on unique intensity levels with a caller-supplied threshold. Its query asks
 * the analyzer only for that measure, and accepts compares the resulting score in FaceCaptureState
 * against the threshold.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.quality.FaceImageQualityQuery
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.support.DoubleRangeValidator

internal class IntensityCheck(threshold: Double) : FaceAnalysisSource {
    /**
     * Kept as a public property so that accepts and callers can read the threshold the check was
     * built with.
     */
    val threshold = threshold

    init {
        // Declared before key and query, so the range check against 0.0..1.0 runs before either is
        // initialized.
        DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
    }

    /**
     * Computed once per instance from bytes offset from base and decoded through
     * kotlin.text.d0_2.v.
     */
    override val key: String = "-44".toInt().let { base ->
        kotlin.text.d0_2.v(
            byteArrayOf(
                (base + 129).toByte(), (base + 122).toByte(), (base + 117).toByte(), (base + 125).toByte(),
                (base + 129).toByte(), (base + 113).toByte(), (base + 139).toByte(), (base + 117).toByte(),
                (base + 122).toByte(), (base + 128).toByte(), (base + 113).toByte(), (base + 122).toByte(),
                (base + 127).toByte(), (base + 117).toByte(), (base + 128).toByte(), (base + 133).toByte(),
                (base + 139).toByte(), (base + 120).toByte(), (base + 113).toByte(), (base + 130).toByte(),
                (base + 113).toByte(), (base + 120).toByte(), (base + 127).toByte(), (base + 139).toByte(),
                (base + 128).toByte(), (base + 123).toByte(), (base + 123).toByte(), (base + 139).toByte(),
                (base + 120).toByte(), (base + 123).toByte(), (base + 131).toByte(),
            )
        )
    }

    override val items: Set<String> = emptySet()

    /**
     * Requests only unique-intensity-level evaluation from the image-quality part of the analysis.
     */
    override val query: FaceQualityQuery = FaceQualityQuery(
        imageQuality = FaceImageQualityQuery(evaluateUniqueIntensityLevels = true),
    )

    override fun accepts(
        state: FaceCaptureState,
    ): Boolean {
        // Missing face, quality, image quality or intensity result returns false. With threshold
        // 0.5, a score of 0.5 passes and 0.49 fails.
        return state
            .face
            ?.faceQuality
            ?.imageQuality
            ?.uniqueIntensityLevels
            ?.run { score >= threshold }
            ?:return false
    }
}
