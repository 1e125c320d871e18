/*
 * Drives a MagnifEye liveness session one frame at a time. Each frame's timestamp goes to the
 * tracker, and the frame then goes to session.detect. Mode changes in the result start or stop the
 * tracker, at most once each. The first frame emits a session event. Any frame that carries a
 * liveness result feeds the face confidence plus brightness and sharpness scores to the tracker,
 * then emits the tracker's state. All events share one random session id, and close releases only
 * the session.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessResult
import com.bribetra.dot.facecapture.CameraCaptureController
import com.bribetra.dot.facecapture.CaptureMode2
import com.bribetra.dot.facecapture.CaptureSession3
import com.bribetra.dot.facecapture.CaptureTypes
import com.bribetra.dot.facecapture.LivenessAnalyzer
import com.bribetra.dot.facecapture.LivenessSnapshot
import com.bribetra.dot.facecapture.ScoredRange
import com.bribetra.dot.support.SnapshotSource
import java.util.UUID

class MagnifEyeFrameProcessor(private val session: CaptureSession3,
                              private val tracker: CameraCaptureController,
                              private val eventSink: CaptureTypes) : AutoCloseable {

    /**
     * A new id for each processor ties together every event it emits.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * These three flags are one-shot guards. Release, start and stop each happen at most once,
     * even when the same mode repeats over many frames.
     */
    private var started = false

    private var passed = false
    private var rejected = false

    override fun close() {
        session.close()
    }

    fun processFrame(frame: LivenessAnalyzer.Frame): LivenessAnalyzer.AnalysisResult {
        // Runs on the first frame only. The tracker is released before the session event goes out.
        if (!started) {
            tracker.release()
            eventSink.emit(CaptureTypes.ChallengeEvent.FaceEvent(CaptureTypes.EventSource.SESSION, sessionId))
            started = true
        }

        // Set on every frame, including the first, before detection runs.
        tracker.setListener(SnapshotSource.Timestamp(frame.timestamp))

        val result = session.detect(frame)

        if (!passed && result.mode == CaptureMode2.START) {
            tracker.start()
            passed = true
        }
        // Either ending mode stops the tracker. After a FINISHED frame, a later CANCELLED frame
        // does nothing here.
        if (!rejected && (result.mode == CaptureMode2.FINISHED || result.mode == CaptureMode2.CANCELLED)) {
            tracker.stop()
            rejected = true
        }

        result.livenessResult?.apply {
            // Assumes any liveness result here is a MagnifEyeLivenessResult. Any other type makes
            // the cast throw.
            val r = result.livenessResult as MagnifEyeLivenessResult

            val imageBrightness = r.face.faceQuality.imageQuality.brightness
            val imageSharpness = r.face.faceQuality.imageQuality.sharpness

            // Brightness or sharpness may be absent, in which case a null score is passed into the
            // range.
            val config = LivenessSnapshot.Frame(
                ScoredRange(
                    r.face.confidence,
                    ScoredRange.Range(
                        imageBrightness?.score,
                        imageSharpness?.score
                    )
                )
            )

            tracker.setConfig(config)

            // The state is read after setConfig, so the emitted event reflects this frame's
            // scores.
            val state = tracker.state

            eventSink.emit(CaptureTypes.ChallengeEvent.ResultEvent(CaptureTypes.EventSource.SESSION, sessionId, state))
        }

        return result
    }
}
