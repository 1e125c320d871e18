/*
 * Turns each incoming frame into a CaptureFrame, runs it through the CaptureSession's
 * createProcessor, and turns the returned detection and phase into an AnalysisResult. When the
 * returned result carries a listener, its image, face and metadata become the
 * FaceRecognitionSession's outcome, and the session's delegate is switched to its tracker. From
 * that frame on, every AnalysisResult reports the CAPTURED status, because nothing here clears
 * that status again.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.facecapture.CaptureMode2
import com.bribetra.dot.facecapture.DetectionPipeline
import com.bribetra.dot.facecapture.FaceProcessor
import com.bribetra.dot.facecapture.FrameAnalysis
import com.bribetra.dot.image.BgrRawImage

/**
 * Processes each frame through the capture pipeline, reports the detection and phase
 * in the AnalysisResult, and stores a selected candidate in the capture session.
 */
internal class FaceAutoCaptureProcessor(
    private val context: Context,
    private val captureState: FaceRecognitionSession,
    private val pipeline: CaptureSession,
    private val callback: CaptureCallbackHandler?
) : DetectionPipeline {

    /**
     * Starts empty and is only ever set to the single CAPTURED status, so once a candidate is
     * stored, every later frame keeps reporting it.
     */
    private var previousResults: Set<FrameAnalysis.AnalysisResult.CaptureResultStatus> = emptySet()

    // Always rejected by this processor.
    override fun reset() {
        // The exception text is built at run time. Each byte is a parsed base plus a fixed offset,
        // narrowed with toByte and decoded as UTF-8, so changing the message means changing these
        // offsets.
        val parseInt = Integer.parseInt("-24")
        val b1 = (parseInt + 108).toByte()
        val b2 = (parseInt + 128).toByte()
        val b3 = (parseInt + 125).toByte()
        val b4 = (parseInt + 56).toByte()
        val b5 = (parseInt + 123).toByte()
        val b6 = (parseInt + 132).toByte()
        val b7 = (parseInt + 135).toByte()
        val b8 = (parseInt + 139).toByte()
        val b9 = (parseInt + 136).toByte()
        val b10 = (parseInt + 140).toByte()
        val b11 = (parseInt + 121).toByte()
        val b12 = (parseInt + 134).toByte()
        val b13 = (parseInt + 138).toByte()
        val b14 = (parseInt + 124).toByte()
        val b15 = (parseInt + 129).toByte()
        val s = byteArrayOf(b1, b2, b3, b4, b5, b6, b7, b8, b3, (parseInt + 69).toByte(),
            (parseInt + 141).toByte(), b9, b4, b8, b10, b11, b10, b3, b4, b9, b2, b11, b8, b3, b4, b5, b11, b12, b4,
            (parseInt + 122).toByte(), b3, b4, b8, b10, b11, b13, b10, b3, b14, b4, b7, b12, b6,
            (parseInt + 145).toByte(), b4, (parseInt + 143).toByte(), b2, b3, b12, b4, b10, b2, b3, b4, b5, b7, b12,
            b10, b13, b7, b6, b6, b3, b13, b4, b15, b8, b4, b15, b12, b4, b10, b2, b3, b4, (parseInt + 133).toByte(),
            b15, b14, b14, b6, b3, b4, b9, b2, b11, b8, b3, (parseInt + 70).toByte()).decodeToString()
        // reset has no effect other than this throw, so previousResults and the stored outcome
        // cannot be cleared through it.
        throw IllegalStateException(s)
    }

    override fun process(frame: FrameAnalysis.Frame): FrameAnalysis.AnalysisResult {
        // The callback is notified before any processing, so it sees every frame, including ones
        // that yield no candidate.
        callback?.onFrame(context)

        // The cast requires the frame image to be a BgrRawImage; any other image type fails here
        // with ClassCastException before the pipeline runs.
        val frameSnapshot = CaptureFrame(
            timestamp = frame.timestamp,
            captureResult = frame.captureResult,
            imageProxy = frame.imageProxy,
            tiltAngles = frame.tiltAngles,
            image = frame.image as BgrRawImage
        )

        val result = pipeline.createProcessor(frameSnapshot)

        // The listener is non-null only when a candidate was chosen. Its face and metadata are
        // asserted non-null, so a listener missing either one throws NullPointerException before
        // the outcome is stored.
        result.listener?.let { it ->
            previousResults = setOf(FrameAnalysis.AnalysisResult.CaptureResultStatus.CAPTURED)
            captureState.outcome = FaceProcessor.FrameResult(it.image, it.face!!, it.metadata!!)
            // The delegate is switched only after the outcome is set, so the tracker it hands over
            // to already has the stored result available.
            captureState.setDelegate(captureState.tracker)
        }

        return FrameAnalysis.AnalysisResult(
            detection = result.detection,
            face = when (result.phase) {
                Phase.PRE_CANDIDATE_SELECTION -> CaptureMode2.PRE_CANDIDATE_SELECTION
                Phase.CANDIDATE_SELECTION -> CaptureMode2.CANDIDATE_SELECTION
            },
            captureResultStatus = previousResults
        )
    }
}
