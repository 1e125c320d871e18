/*
 * Holds the state of one face capture session. It builds an auto-capture stage and a
 * smile-liveness pipeline from the same inputs and passes itself to both, so they share the
 * current snapshot, the last score and the active stage. The session starts on the auto-capture
 * stage.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.facecapture.FrameFilter

class FaceSession(
    @JvmField val options: FaceDetectionRequest,
    sessionEvents: CaptureSession,
    matcherConfig: FaceMatcherConfig,
    callbackHandler: CaptureCallbackHandler?,
    runThreshold: SequenceTracker,
    processor: JpegEncoder,
    frameCapture: FrameCapture,
    sourceHolder: SourceHolder,
    frameTransformFactory: FrameFilter
) : AutoCloseable {
    @JvmField
    val eventBridge = AutoCaptureProcessor(this, sessionEvents, callbackHandler, runThreshold)
    @JvmField
    val pipeline = SmileLivenessAnalyzer(
        this,
        matcherConfig,
        callbackHandler,
        runThreshold,
        processor,
        frameCapture,
        sourceHolder,
        frameTransformFactory
    )
    @JvmField
    val resources = UnsupportedReader()

    // The session starts in the auto-capture stage
    @JvmField
    var activeStage: ProcessingStage = eventBridge

    /**
     * Stays null until a stage sets it; processImage reads it with a non-null assertion, so it
     * must be set before any frame is analysed.
     */
    @JvmField
    var currentSnapshot: FaceSnapshot? = null

    @JvmField
    var lastScore: Double? = null

    /**
     * Releases the auto-capture tracker's face scores first, then the pipeline.
     */
    override fun close() {
        eventBridge.tracker.faceScores.close()
        pipeline.close()
    }
}
