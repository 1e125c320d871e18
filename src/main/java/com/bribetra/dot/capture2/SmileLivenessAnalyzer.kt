/*
 * Runs one face-analysis step per camera frame and, once an image is available, evaluates smile
 * liveness on it synchronously. createSession forwards each frame to a lazily created
 * FaceAnalysisTask, remembers the first frame's timestamp, reports whether a fixed validator
 * identifier is absent and builds the hint events. The latest liveness result stays in smileResult
 * and is returned in every later snapshot until a new evaluation replaces it. close touches the
 * worker only if a frame has already created it.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.liveness.smile.SmileLivenessResult
import com.bribetra.dot.facecapture.FrameFilter
import kotlinx.coroutines.runBlocking

/**
 * Analyses camera frames for face auto-capture and, once an image is
 * available, evaluates smile liveness on it.
 *
 * The worker is created lazily and only closed in [close] if it was created.
 */
class SmileLivenessAnalyzer(
    val sessionState: FaceSession,
    val logSink: FaceMatcherConfig,
    val cameraSource: CaptureCallbackHandler?,
    val eventReporter: NoopTelemetry,
    val frameProcessor: JpegEncoder,
    val detector: FrameCapture,
    val configuration: SupervisorJobFactory,
    val feedbackDispatcher: FrameFilter,
) : SessionFactory2 {

    val frameBuffer = FrameBuffer()

    val lazyWorker = lazy { FaceAnalysisTask(this) }

    var smileResult: SmileLivenessResult? = null
    var hintShown: Boolean = false
    var activeHints: Set<AutoCaptureEvent> = emptySet()
    var startTimestamp: Long? = null

    override fun createSession(frame: CapturedFrame): CaptureSnapshot {
        // Destructuring is positional, so the meaning of these names depends on the component
        // order of CapturedFrame.
        val (timestamp, image, tilt, captureResult) = frame
        val imageRequest = FrameRequest(timestamp, captureResult, null, tilt, image)
        val reading = lazyWorker.value.createProcessor(imageRequest)

        if (startTimestamp == null) {
            startTimestamp = timestamp
        }

        // The identifier string is assembled from byte offsets added to key and decoded again on
        // every frame.
        val key = Integer.parseInt("-40")
        val hasIdentifier = reading.detection.validatorIdentifiers.contains(
            byteArrayOf(
                (key + 110).toByte(), (key + 105).toByte(), (key + 107).toByte(), (key + 109).toByte(),
                (key + 135).toByte(), (key + 118).toByte(), (key + 119).toByte(), (key + 124).toByte(),
                (key + 135).toByte(), (key + 108).toByte(), (key + 109).toByte(), (key + 124).toByte(),
                (key + 109).toByte(), (key + 107).toByte(), (key + 124).toByte(), (key + 109).toByte(),
                (key + 108).toByte(),
            ).decodeToString()
        )

        eventReporter.record(timestamp, !hasIdentifier)

        // The hint is emitted for one frame only: frames without, with and with the identifier
        // yield events {}, {SMILE_HINT}, {}.
        if (hasIdentifier && !hintShown) {
            hintShown = true
            activeHints = setOf(AutoCaptureEvent.SMILE_HINT)
        } else {
            activeHints = emptySet()
        }

        // Use the listener's image when there is one; otherwise fall back to the
        // detection's image once the timestamp is at least 10_000 past the first frame's.
        val candidate = reading.listener?.image
            ?: if (timestamp - startTimestamp!! >= 10_000) reading.detection.bgrRawImage else null

        // With a first timestamp of 1_000 and no listener image, a frame at 10_999 (difference
        // 9_999) skips evaluation. One at 11_000 (difference 10_000) uses the detection's raw
        // image.
        candidate?.let {
            feedbackDispatcher.selectMode(FrameFilter.Mode.DEFAULT)
            // runBlocking holds the calling thread until the evaluation finishes, and the as-cast
            // throws if it yields another type.
            smileResult = runBlocking {
                ProcessImageCoroutine2(this@SmileLivenessAnalyzer, it)
            } as SmileLivenessResult
            sessionState.listener = sessionState.resources
        }

        return CaptureSnapshot(
            detection = reading.detection,
            phase = when (reading.phase) {
                Phase.PRE_CANDIDATE_SELECTION -> AutoCapturePhaseState.PRE_CANDIDATE_SELECTION
                Phase.CANDIDATE_SELECTION -> AutoCapturePhaseState.CANDIDATE_SELECTION
            },
            result = smileResult,
            events = activeHints,
        )
    }

    override fun close() {
        if (lazyWorker.isInitialized()) {
            lazyWorker.value.close()
        }
    }
}
