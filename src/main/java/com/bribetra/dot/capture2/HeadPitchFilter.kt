/*
 * Filters face capture states by head pitch, passing states whose pitch angle is no greater than a
 * limit. The limit is checked against -90 to 90 degrees at construction. The query asks only for
 * pitch to be evaluated, and this filter adds no items.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.support.RangeValidator
import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPoseQuery

class HeadPitchFilter(val pitchLimit: Float) : FaceAnalysisSource {

    init {
        RangeValidator.checkInInterval(
            value = pitchLimit,
            interval = IntervalFloat(-90f, 90f),
        )
    }

    override val key: String = run {
        val seed = Integer.parseInt("115")
        kotlin.text.d0_2.v(
            byteArrayOf(
                (seed - 35).toByte(), (seed - 42).toByte(), (seed - 31).toByte(), (seed - 48).toByte(),
                (seed - 43).toByte(), (seed - 20).toByte(), (seed - 31).toByte(), (seed - 36).toByte(),
                (seed - 36).toByte(), (seed - 20).toByte(), (seed - 43).toByte(), (seed - 42).toByte(),
                (seed - 44).toByte(), (seed - 43).toByte(),
            )
        )
    }
    override val items = emptySet<Any?>()
    override val query: FaceQualityQuery = FaceQualityQuery(
        headPose = HeadPoseQuery(evaluatePitch = true),
    )

    /**
     * Only an upper bound is applied, so with a limit of 10 a pitch of -30 passes and 15 fails. A
     * missing face, pose or angle is rejected.
     */
    override fun accepts(state: FaceCaptureState): Boolean {
        val pitch = state.face?.faceQuality?.headPose?.pitch?.angle
        return pitch?.let { it <= pitchLimit } ?: false
    }
}
