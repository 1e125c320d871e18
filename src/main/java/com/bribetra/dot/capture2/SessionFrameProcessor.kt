/*
 * Runs frames through a capture session and reports each detected face to a state machine and an
 * event sink. The first frame starts the tracker and emits an image event. Every frame then sets
 * the tracker's timestamp before detection. If the result carries a listener with a face, the
 * face's confidence and its brightness and sharpness scores become the tracker's config, and the
 * resulting state is emitted. A listener without a face throws. A result with no listener is
 * returned unchanged, and close closes only the detector.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.facecapture.CaptureSnapshot
import com.bribetra.dot.facecapture.CaptureTypes
import com.bribetra.dot.facecapture.ScoredRange
import com.bribetra.dot.facecapture.StateMachine
import com.bribetra.dot.support.SnapshotSource
import java.util.UUID

internal class SessionFrameProcessor(private val detector: FrameCaptureSession,
                            private val tracker: StateMachine,
                            private val eventSink: CaptureTypes) : ProcessorProvider {

    /**
     * One random id for each processor. Both the image event and every frame event carry it.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    /**
     * Ensures that tracker.start and the image event happen only once, on the first frame.
     */
    private var started: Boolean = false

    override fun close() {
        detector.close()
    }

    override fun createProcessor(frame: CaptureFrame): AutoCaptureState {
        if (!started) {
            tracker.start()
            eventSink.emit(CaptureTypes.ChallengeEvent.ImageEvent(CaptureTypes.CaptureMode.PRIMARY, sessionId))
            started = true
        }

        // Set before detection on every frame, whether or not a face is later found.
        tracker.setListener(SnapshotSource.Timestamp(frame.timestamp))

        val result = detector.createProcessor(frame)
        // A null listener skips all reporting, and the result is returned with no event for that
        // frame.
        result.listener?.apply {
            val face = this.face

            face?.apply {
                val imageBrightness = faceQuality.imageQuality.brightness
                val imageSharpness = faceQuality.imageQuality.sharpness

                // Missing brightness or sharpness values become null scores. Confidence comes from
                // the face itself.
                val config = CaptureSnapshot.Frame(
                    ScoredRange(
                        confidence,
                        ScoredRange.Range(
                            imageBrightness?.score,
                            imageSharpness?.score
                        )
                    )
                )

                tracker.setConfig(config)

                // The state is read after setConfig, so the frame event carries the state produced
                // by this frame's scores.
                val state = tracker.state

                eventSink.emit(CaptureTypes.ChallengeEvent.FrameEvent(CaptureTypes.CaptureMode.PRIMARY, sessionId, state))
            } ?: run {
                // Reached only when a listener exists but has no face. Detection then fails with
                // IllegalArgumentException instead of returning a result.
                val base = Integer.parseInt("-54")
                throw IllegalArgumentException(kotlin.text.d0_2.v(byteArrayOf(
                    (base + 136).toByte(), (base + 155).toByte(), (base + 167).toByte(), (base + 171).toByte(),
                    (base + 159).toByte(), (base + 168).toByte(), (base + 155).toByte(), (base + 154).toByte(),
                    (base + 86).toByte(), (base + 172).toByte(), (base + 151).toByte(), (base + 162).toByte(),
                    (base + 171).toByte(), (base + 155).toByte(), (base + 86).toByte(), (base + 173).toByte(),
                    (base + 151).toByte(), (base + 169).toByte(), (base + 86).toByte(), (base + 164).toByte(),
                    (base + 171).toByte(), (base + 162).toByte(), (base + 162).toByte(), (base + 100).toByte()
                )).toString())
            }
        }
        // The same result object the detector produced, returned after the tracker and sink have
        // been updated.
        return result
    }
}
