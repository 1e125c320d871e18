/*
 * Runs one camera frame through the face auto-capture processor as a step of a liveness challenge
 * session. The step reports each frame's timestamp and processor state to the session. Once the
 * processor yields a snapshot, it stores that snapshot in the session and makes nextAnalyzer the
 * session's current step, so later frames go there instead.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.facecapture.PhaseChallenge

internal class CaptureFrameProcessor(
        private val context: Context,
        private val processor: FaceAutoCaptureProcessor2,
        private val sessionState: LivenessChallengeSession,
        private val challengeItem: MultiRangeLivenessChallengeItem,
        private val listener: CaptureCallbackHandler?,
        private val nextAnalyzer: CaptureFactory
) : CaptureFactory {

    override fun create(frame: FrameSnapshot3): MultiRangeLivenessSnapshot {
        listener?.attach(context)

        val captureFrame = CaptureFrame(frame.timestamp, frame.captureResult, frame.imageProxy, frame.tiltAngles, frame.rawImage)

        val state = processor.createProcessor(captureFrame)
        sessionState.onFrameDetected(frame.timestamp, state)

        val result = PhaseChallenge(state.phase, challengeItem)

        // A snapshot must carry both a face and metadata; the `!!` operators throw
        // NullPointerException if either is missing, before the step switch happens.
        state.snapshot?.let {
            sessionState.listener = FaceSnapshot(FrameSnapshot(it.timestamp, it.image, challengeItem), it.face!!, it.metadata!!)
            sessionState.setCurrentStep(nextAnalyzer)
        }

        return MultiRangeLivenessSnapshot(result, state, null)
    }
}
