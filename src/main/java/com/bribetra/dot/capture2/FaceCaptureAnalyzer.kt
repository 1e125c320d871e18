/*
 * Drives face liveness capture for each CameraX frame. It starts the sequence controller once,
 * then asks the challenge session's current step to build a snapshot. It feeds the detected face
 * back to the controller as a target, posts a summary event and stops the camera once a liveness
 * result exists, and reports each frame's result to the host session. Shared progress lives in
 * captureState, whose completed flag makes the start-up run only on the first analysed frame.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.support.SnapshotSource
import com.bribetra.dot.facecapture.CaptureTypes
import com.bribetra.dot.facecapture.CropInfo
import com.bribetra.dot.facecapture.MultiRangeIntervals
import com.bribetra.dot.facecapture.SequenceController
import com.bribetra.dot.facecapture.LenientPreviewFactory
import com.bribetra.dot.animation.Tracker
import com.bribetra.dot.image.scaleRelativeToWidth

internal class FaceCaptureAnalyzer(
        private val host: FrameAnalyzer2,
        private val imageSize: CropInfo,
        private val captureState: CaptureSession,
        private val faceTracker: Tracker
) : FrameAnalyzer {

    /**
     * Puts the host back into a fresh AnalyzerStage with a lenient preview and notifies the host
     * session, so this analyzer stops receiving frames until re-selected.
     */
    override fun reset() {
        val stage = AnalyzerStage(host, host.configuration, LenientPreviewFactory.create())
        host.stage = stage
        host.session.onEvent(AnalyzerResetEvent)
    }

    /**
     * Always throws IllegalStateException, whatever the config.
     */
    override fun setCallback(config: ImageCaptureConfig) {
        // Not supported in this state.
        val offset = Integer.parseInt("-22")
        throw IllegalStateException(
            kotlin.text.d0_2.v(
                byteArrayOf(
                    (offset + 107).toByte(), (offset + 132).toByte(), (offset + 123).toByte(), (offset + 142).toByte(),
                    (offset + 134).toByte(), (offset + 123).toByte(), (offset + 121).toByte(), (offset + 138).toByte(),
                    (offset + 123).toByte(), (offset + 122).toByte(), (offset + 54).toByte(), (offset + 133).toByte(),
                    (offset + 132).toByte(), (offset + 105).toByte(), (offset + 138).toByte(), (offset + 119).toByte(),
                    (offset + 136).toByte(), (offset + 138).toByte(), (offset + 123).toByte(), (offset + 122).toByte(),
                    (offset + 62).toByte(), (offset + 63).toByte(), (offset + 54).toByte(), (offset + 127).toByte(),
                    (offset + 132).toByte(), (offset + 54).toByte(), (offset + 104).toByte(), (offset + 139).toByte(),
                    (offset + 132).toByte(), (offset + 132).toByte(), (offset + 127).toByte(), (offset + 132).toByte(),
                    (offset + 125).toByte(), (offset + 105).toByte(), (offset + 138).toByte(), (offset + 119).toByte(),
                    (offset + 138).toByte(), (offset + 123).toByte(), (offset + 68).toByte()
                )
            )
        )
    }

    override fun analyze(proxy: ImageProxy) {

        val frame = host.buildFrame(proxy)

        // Starting the controller and posting the pose event happen exactly once, because
        // completed is set right after.
        if(!captureState.completed) {

            captureState.config.start()
            captureState.request.post(CaptureTypes.ChallengeEvent.PoseEvent(CaptureTypes.CaptureMode2.LIVENESS, captureState.sessionId))
            captureState.completed = true
        }

        val controller = captureState.config
        controller.updateTimestamp(SnapshotSource.Timestamp(frame.timestamp))

        val settings = captureState.listener
        val challengeSession = settings.settings

        // The current step may switch to another step during this call, as CaptureFrameProcessor
        // does, so the next frame can go to a different step.
        val rawSnapshot = challengeSession.currentStep.create(frame)

        // The face's confidence and vertical position become the controller's target point, but
        // only on frames that produced a snapshot.
        rawSnapshot.settings.snapshot?.let {
            val face = it.face!!

            controller.setTarget(
                SequenceController.Point2(face.confidence, it.face.position.vertical.toDouble())
            )
        }

        rawSnapshot.liveness?.let {

            captureState.request.post(CaptureTypes.ChallengeEvent.SummaryEvent(CaptureTypes.CaptureMode2.LIVENESS, captureState.sessionId, controller.getState()))
        }

        // A liveness result ends the capture: the summary is posted first and then the camera is
        // stopped.
        if(rawSnapshot.liveness != null) {

            host.cameraConfig.stop()
        }


        // Duplicate validator identifiers collapse into a set before the tracker sees them
        // together with the frame time.
        val bufferState = rawSnapshot.settings.detection.validatorIdentifiers.toSet()
        val activeState = faceTracker.track(frame.timestamp, bufferState)

        host.session.onResult(LivenessCaptureResult(
                imageSize = imageSize,
                frame = rawSnapshot.frame,
                faceSizePercentage = imageSize.size.scaleRelativeToWidth(MultiRangeIntervals.intervalOf(rawSnapshot.frame.challenge).max * 4) / imageSize.rect.height,
                challengeItem = rawSnapshot.settings.detection, result = rawSnapshot.liveness, activeValidators = activeState
        ))

        // Closing the proxy last hands the image back to CameraX so it can deliver the next frame,
        // after everything built from this frame has been used.
        proxy.close()
    }
}
