/*
 * Accepts a face capture frame only when the detected face's yaw angle is at or above a minimum.
 * The minimum is checked against -90 to 90 degrees when the object is created. The quality query
 * asks for yaw evaluation, and accepts reads that yaw from the frame.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.dot.face.quality.FaceQualityQuery
import com.bribetra.dot.face.quality.HeadPoseQuery
import com.bribetra.dot.support.RangeValidator
import kotlin.text.d0_2

internal class YawAngleCheck(val minYawAngle: Float) : FaceAnalysisSource {

    private companion object {
        /**
         * Each value is base plus an offset, cast to a byte, and the key below is built from these
         * bytes.
         */
        val keyBytes: ByteArray = Integer.parseInt("26").let { base ->
            byteArrayOf(
                (base + 63).toByte(), (base + 39).toByte(), (base + 61).toByte(), (base + 69).toByte(),
                (base + 58).toByte(), (base + 53).toByte(), (base + 53).toByte(), (base + 69).toByte(),
                (base + 50).toByte(), (base + 43).toByte(), (base + 44).toByte(), (base + 58).toByte()
            )
        }
    }

    override val key: String = d0_2.v(keyBytes)
    /**
     * No items are supplied by this check.
     */
    override val items: Set<*> = emptySet<Any?>()
    /**
     * Only yaw evaluation is requested, which is the value accepts reads.
     */
    override val query: FaceQualityQuery = FaceQualityQuery(
        headPose = HeadPoseQuery(
            evaluateYaw = true,
        )
    )

    init {
        // Runs once at construction, before any frame is checked.
        RangeValidator.checkInInterval(minYawAngle, IntervalFloat(-90.0f, 90.0f))
    }

    // Accepts a frame only when the detected face's yaw reaches the configured minimum.
    override fun accepts(frame: FaceCaptureState): Boolean {
        // Any null along the chain (no face, quality, pose or yaw) makes angle null.
        val angle = frame.face?.faceQuality?.headPose?.yaw?.angle
        // With a minimum of 20, a yaw of 25 or exactly 20 passes, 19.9 fails, and a null angle
        // gives false.
        return angle?.let { it >= this.minYawAngle } ?: false
    }
}
