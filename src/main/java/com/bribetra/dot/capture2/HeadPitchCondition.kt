/*
 * Accepts a frame when the face's head pitch angle reaches a threshold and requests pitch
 * evaluation through its query. During construction, the threshold is checked against the interval
 * -90 to 90.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPoseQuery
import com.bribetra.dot.support.RangeValidator

internal class HeadPitchCondition(val threshold: Float) : FaceAnalysisSource {
    override val key: String = Integer.parseInt("-36").let { base ->
        byteArrayOf(
            (base + 116).toByte(),
            (base + 109).toByte(),
            (base + 120).toByte(),
            (base + 103).toByte(),
            (base + 108).toByte(),
            (base + 131).toByte(),
            (base + 120).toByte(),
            (base + 115).toByte(),
            (base + 115).toByte(),
            (base + 131).toByte(),
            (base + 112).toByte(),
            (base + 115).toByte(),
            (base + 123).toByte(),
        ).decodeToString()
    }
    override val items: Set<Any> = emptySet()

    override val query: FaceQualityQuery = FaceQualityQuery(
        headPose = HeadPoseQuery(
            evaluatePitch = true
        )
    )

    /**
     * Runs after the constructor has assigned the public threshold property; the check inspects
     * the value but does not change it.
     */
    init {
        RangeValidator.checkInInterval(threshold, IntervalFloat(-90f, 90f))
    }

    /**
     * The comparison is inclusive: with a threshold of -10, an angle of -5 passes and -20 fails.
     * Any missing value yields false.
     */
    override fun accepts(frame: FaceCaptureState): Boolean = frame.face?.faceQuality?.headPose?.pitch?.angle?.let { it >= threshold } ?: false
}
