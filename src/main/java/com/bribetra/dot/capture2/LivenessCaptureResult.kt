/*
 * Carries one liveness capture outcome: the frame crop info, the phase challenge, a confidence
 * value, optional auto-capture and multi-range liveness results, and a set of flags. It is handed
 * on as a ResultCallback.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.multirange.MultiRangeLivenessResult
import com.bribetra.dot.facecapture.CropInfo
import com.bribetra.dot.facecapture.PhaseChallenge

data class LivenessCaptureResult(
    @JvmField val frame: CropInfo,
    @JvmField val options: PhaseChallenge,
    @JvmField val confidence: Double,
    @JvmField val autoCaptureDetection: FaceAutoCaptureDetection?,
    @JvmField val livenessResult: MultiRangeLivenessResult?,
    @JvmField val flags: Set<*>
) : ResultCallback {
    /**
     * The text comes from kotlin.text.d0_2.v on an empty byte array, not from the fields.
     */
    override fun toString(): String {
        Integer.parseInt("-13")
        return kotlin.text.d0_2.v(ByteArray(0))
    }
}
