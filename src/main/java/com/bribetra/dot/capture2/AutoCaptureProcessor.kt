/*
 * Runs each camera frame through the analyzer and tracks whether capture has entered candidate
 * selection. While in that phase it collects per-frame expression scores from frames that report
 * no validator identifiers. Once the analyzer reports a selected candidate, it stores that sample
 * on the shared session, sets a median-based score and points the session's listener at its
 * pipeline. The phase field and score list persist across calls, so frames are expected in order
 * through createSession. close releases the analyzer's face detector.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.support.medianOrThrow

internal class AutoCaptureProcessor(
    private val session: FaceSession,
    private val analyzer: CaptureSession,
    private val tracker: CaptureCallbackHandler?,
    private val frameListener: SequenceTracker,
) : SessionFactory2 {
    /**
     * Never cleared here, so the median spans every qualifying frame this instance has seen.
     */
    private val faceScores = mutableListOf<Double>()
    /**
     * Moves from INITIALIZED to TRACK_INITIALIZING at most once; nothing here moves it back.
     */
    private var phase = AutoCapturePhaseState.INITIALIZED
    /**
     * Holds events for the current frame only and is rebuilt on every call.
     */
    private var events = emptySet<AutoCaptureEvent>()

    override fun close() {
        analyzer.faceDetector.close()
    }

    override fun createSession(frame: CapturedFrame): CaptureSnapshot {
        // Skipped when no tracker was supplied; otherwise the tracker is attached to the
        // configured pipeline before the frame is analyzed.
        tracker?.attach(session.options.pipeline)
        val state = analyzer.createProcessor(
            DetectionInput(
                frame.timestamp,
                frame.captureResult,
                frame.proxy,
                frame.tilt,
                frame.image,
            ),
        )
        val seed = "-73".toInt()
        // The recorded flag is true when the analyzer's validator identifiers do not contain the
        // string built from the bytes below.
        frameListener.record(
            frame.timestamp,
            !state.detection.validatorIdentifiers.contains(
                byteArrayOf(
                    (seed + 143).toByte(), (seed + 138).toByte(), (seed + 140).toByte(),
                    (seed + 142).toByte(), (seed + 168).toByte(), (seed + 151).toByte(),
                    (seed + 152).toByte(), (seed + 157).toByte(), (seed + 168).toByte(),
                    (seed + 141).toByte(), (seed + 142).toByte(), (seed + 157).toByte(),
                    (seed + 142).toByte(), (seed + 140).toByte(), (seed + 157).toByte(),
                    (seed + 142).toByte(), (seed + 141).toByte(),
                ).decodeToString()
            ),
        )
        // switch phase on the first candidate selection frame
        if (phase == AutoCapturePhaseState.INITIALIZED && state.phase == Phase.CANDIDATE_SELECTION) {
            phase = AutoCapturePhaseState.TRACK_INITIALIZING
            // The INITIALIZED event appears only on the transition frame; every other frame gets
            // an empty set from the else branch.
            events = setOf(AutoCaptureEvent.INITIALIZED)
        } else {
            events = emptySet()
        }
        // collect scores during selection
        if (state.phase == Phase.CANDIDATE_SELECTION && state.detection.validatorIdentifiers.isEmpty()) {
            // Both non-null assertions require a face with an expression attribute on such frames;
            // a missing one throws NullPointerException.
            faceScores += state.detection.face!!.faceQuality.expression.attribute!!.score
        }
        // a candidate was selected
        val track = state.listener
        if (track != null) {
            session.currentSnapshot = FaceSample(
                image = track.image,
                face = track.face!!,
                metadata = track.metadata!!,
            )
            // Example: scores 0.4, 0.6 and 0.9 give a median of 0.6, and with a baseline of 0.1
            // the stored score is 0.5.
            session.lastScore = faceScores.medianOrThrow() - session.options.expressionSettings.baseline
            session.listener = session.pipeline
        }

        // The reported phase mirrors the analyzer's phase for this frame, not the phase field, and
        // listener is always null.
        return CaptureSnapshot(
            detection = state.detection,
            phase = when (state.phase) {
                // The when covers exactly the two Phase values, so it needs no else branch.
                Phase.PRE_CANDIDATE_SELECTION -> AutoCapturePhaseState.INITIALIZED
                Phase.CANDIDATE_SELECTION -> AutoCapturePhaseState.TRACK_INITIALIZING
            },
            events = events,
            listener = null
        )
    }
}
