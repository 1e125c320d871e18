package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.iface.enums.FaceAttributeId
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPoseQuery
import com.bribetra.dot.support.RangeValidator

/**
 * Tolerance checker for head pose yaw angle measurements.
 *
 * Passes when the detected face's yaw angle is at most the given maximum.
 * Returns false when there is no face or no yaw measurement.
 */
internal class YawThresholdCheck(
    private val maxYawDegrees: Float
) : FaceAnalysisSource {

    override val key: String

    init {
        RangeValidator.checkInInterval(maxYawDegrees, IntervalFloat(-90f, 90f))
        val base = Integer.parseInt("88")
        key = byteArrayOf(
            (base + 1).toByte(), (base - 23).toByte(), (base - 1).toByte(), (base + 7).toByte(),
            (base - 4).toByte(), (base - 9).toByte(), (base - 9).toByte(), (base + 7).toByte(),
            (base - 6).toByte(), (base - 15).toByte(), (base - 17).toByte(), (base - 16).toByte(),
            (base - 4).toByte()
        ).decodeToString()
    }

    override val items = emptySet<FaceAttributeId>()

    override val query = FaceQualityQuery(headPose = HeadPoseQuery(evaluateYaw = true))

    override fun accepts(state: FaceCaptureState): Boolean =
        state.face?.faceQuality?.headPose?.yaw?.angle?.let { yaw -> yaw <= maxYawDegrees } ?: false
}
