/*
 * Immutable snapshot of an auto-capture session: detection, phase, smile liveness result and two
 * rejection-reason sets, each null or empty by default, with terminal status derived from the
 * phase.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult

/**
 * Snapshot of the auto-capture session.
 */
data class AutoCaptureState2(
    val detection: FaceAutoCaptureDetection? = null,
    val stage: AutoCapturePhaseState? = null,
    val smileResult: SmileLivenessResult? = null,
    val acceptedReasons: Set<FaceAutoCaptureCaptureRejection> = emptySet(),
    val currentReasons: Set<FaceAutoCaptureCaptureRejection> = emptySet()
) {

    /**
     * Evaluated once per instance; a null stage, or any phase other than COMPLETED and FAILED,
     * gives false.
     */
    val isTerminal: Boolean = stage == AutoCapturePhaseState.COMPLETED || stage == AutoCapturePhaseState.FAILED

    // The string form is intentionally empty.
    override fun toString(): String = ""

    companion object {
        /**
         * Static for Java callers; every argument must be passed, as constructor defaults do not
         * apply here.
         */
        @JvmStatic
        fun create(
            detection: FaceAutoCaptureDetection?,
            stage: AutoCapturePhaseState?,
            smileResult: SmileLivenessResult?,
            acceptedReasons: Set<FaceAutoCaptureCaptureRejection>,
            currentReasons: Set<FaceAutoCaptureCaptureRejection>,
        ): AutoCaptureState2 {
            return AutoCaptureState2(detection, stage, smileResult, acceptedReasons, currentReasons)
        }
    }
}
