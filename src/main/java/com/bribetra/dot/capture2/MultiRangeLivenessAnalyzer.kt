/*
 * Runs one frame of a multi-range liveness challenge: the CaptureSession processes the frame, the
 * LivenessChallengeSession records it, and when the result carries a snapshot the collected
 * snapshots are evaluated into a MultiRangeLivenessResult. The evaluation runs on
 * Dispatchers.Default, but create waits for it with runBlocking, so the caller's thread is held
 * until it finishes.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.camera3.PlacedFrame
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.liveness.multirange.MultiRangeLivenessResult
import com.bribetra.dot.facecapture.ChallengeProcessor
import com.bribetra.dot.facecapture.PhaseChallenge
import com.bribetra.dot.facecapture.PositionHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class MultiRangeLivenessAnalyzer(
    private val session: CaptureSession,
    private val frameHistory: LivenessChallengeSession,
    private val challengeItem: MultiRangeLivenessChallengeItem,
    private val frameSource: CaptureCallbackHandler,
    private val faceTimer: JpegEncoder,
    private val captureMonitor: FrameCapture,
    private val imageEncoder: PositionHistory,
    private val faceDetectorHolder: ChallengeProcessor,
    private val dispatcher: Dispatcher,
) : LivenessProcessor {

    override fun create(input: LivenessInput): LivenessOutput {
        val processResult = session.createProcessor(
            FrameRequest(input.timestamp, input.captureResult, input.imageProxy, input.tiltAngles, input.image),
        )
        // Recorded before the snapshot check, so every processed frame reaches the history whether
        // or not a challenge runs.
        frameHistory.onFrameDetected(input.timestamp, processResult)

        val phaseChallenge = PhaseChallenge(processResult.phase, challengeItem)
        val snapshot = processResult.listener
        val challengeResult = if (snapshot != null) {
            // Appended before runChallenge so the list it receives, which is stepList itself,
            // already holds this snapshot.
            frameHistory.stepList.add(FrameSnapshot(snapshot.timestamp, snapshot.image, challengeItem))
            // The !! throws if the history has no listener when a snapshot arrives.
            val faceData = frameHistory.listener!!
            // setCurrentStep runs only after runChallenge returns; if the challenge throws, it is
            // not called.
            runBlocking {
                runChallenge(
                    faceData.source,
                    faceData.face,
                    faceData.meta,
                    frameHistory.stepList,
                )
            }.also { frameHistory.setCurrentStep(dispatcher) }
        } else {
            null
        }
        return LivenessOutput(phaseChallenge, processResult, challengeResult)
    }

    private suspend fun runChallenge(
        source: FrameSnapshot,
        face: FaceDetector.Face,
        frame: PlacedFrame,
        items: List<FrameSnapshot>,
    ): MultiRangeLivenessResult {
        val request = FrameCapture.CaptureRequest(frame)
        // Both the capture transform and processChallenge run off the caller's thread, and the
        // result image is paired with the source image and face in the returned result.
        val resultImage = withContext(Dispatchers.Default) {
            val processedImage = captureMonitor.apply(request)
            imageEncoder.processChallenge(source, items, processedImage)
        }
        return MultiRangeLivenessResult(source.image, face, resultImage)
    }
}
