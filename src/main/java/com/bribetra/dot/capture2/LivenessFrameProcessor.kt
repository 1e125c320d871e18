/*
 * Handles one camera frame during a multi-range liveness challenge. It hands the frame to the
 * auto-capture processor, reports the outcome to the session, and wraps the phase together with
 * the current challenge item.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.facecapture.PhaseChallenge

class LivenessFrameProcessor(
    private val engine: FaceAutoCaptureProcessor2,
    private val session: LivenessChallengeSession,
    private val challengeItem: MultiRangeLivenessChallengeItem,
    private val frameProcessor: CaptureFactory,
) : CaptureFactory {

    /**
     * Copies the snapshot's fields into a CaptureFrame, one field at a time.
     */
    override fun create(input: FrameSnapshot3): MultiRangeLivenessSnapshot {
        val result = engine.createProcessor(
            CaptureFrame(
                timestamp = input.timestamp,
                submodule = input.captureResult,
                imageRectangle = input.imageProxy,
                imageSize = input.tiltAngles,
                sensorInfo = input.image
            )
        )

        // The session hears about every frame, whether or not that frame yields a capture.
        session.onFrameDetected(input.timestamp, result)

        val phase = PhaseChallenge(result.phase, challengeItem)

        // A step is recorded only when the processor returned a non-null listener. In that case
        // its timestamp and image are appended with the challenge item.
        result.listener?.let {
            session.stepList.add(
                FrameSnapshot(
                    timestamp = it.timestamp,
                    image = it.image,
                    challengeItem = challengeItem
                )
            )

            // After a capture, the session moves on to the given frameProcessor.
            session.setCurrentStep(frameProcessor)
        }

        // The third value is always null here.
        return MultiRangeLivenessSnapshot(phase, result, null)
    }
}
