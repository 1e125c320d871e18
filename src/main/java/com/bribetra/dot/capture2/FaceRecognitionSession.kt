/*
 * Runs face processing across two capture sessions by forwarding frames and resets to one active
 * detection pipeline. Construction builds three processors: the tracker and the liveness pipeline
 * share one DetectionGate, and the auto-capture processor starts as the delegate. Each submitted
 * frame goes to whichever pipeline the delegate holds at that moment. Closing shuts down both
 * sessions' face detectors.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.facecapture.DetectionGate
import com.bribetra.dot.facecapture.DetectionPipeline
import com.bribetra.dot.facecapture.FaceProcessor
import com.bribetra.dot.facecapture.FrameAnalysis
import com.bribetra.dot.facecapture.FrameFilter
import com.bribetra.dot.facecapture.ImageCombiner
import com.bribetra.dot.facecapture.UnsupportedDetector
import com.bribetra.dot.image.BgrRawImage

class FaceRecognitionSession(firstSource: CaptureSession, secondSource: CaptureSession, context: Context, capturePipeline: CapturePipeline,
                             callbackHandler: CaptureCallbackHandler, jpegEncoder: JpegEncoder, frameCapture: FrameCapture,
                             imageCombiner: ImageCombiner, frameFilter: FrameFilter) : FaceProcessor {

    val firstSource: CaptureSession
    val secondSource: CaptureSession

    /**
     * It starts as the auto-capture processor and can be reassigned from outside, which sends
     * later submit and reset calls to another pipeline.
     */
    lateinit var delegate: DetectionPipeline
    val detector: FaceAutoCaptureProcessor
    val tracker: FaceAutoCaptureAnalyzer
    val pipeline: MagnifEyeLivenessProcessor
    val cache: UnsupportedDetector

    init {
        this.firstSource = firstSource
        this.secondSource = secondSource
        // This single gate, owned by this session, is given to both the tracker and the liveness
        // pipeline.
        val detectionGate = DetectionGate(this)
        val detector = FaceAutoCaptureProcessor(context, this, firstSource, callbackHandler)
        this.detector = detector
        val tracker = FaceAutoCaptureAnalyzer(this, capturePipeline, detectionGate, frameCapture)
        this.tracker = tracker
        val pipeline = MagnifEyeLivenessProcessor(this, secondSource, detectionGate, callbackHandler, jpegEncoder, frameCapture, imageCombiner, frameFilter)
        this.pipeline = pipeline
        this.cache = UnsupportedDetector()
        this.delegate = detector

    }

    override fun reset() {
        this.delegate.reset()
    }

    var outcome: FaceProcessor.FrameResult? = null
    private var image: BgrRawImage? = null

    /**
     * A non-null value that is not a BgrRawImage makes the cast throw ClassCastException, and null
     * is stored as it is.
     */
    override fun setImage(image: Any?) {
        this.image = image as BgrRawImage?
    }

    override fun submit(frame: FrameAnalysis.Frame): FrameAnalysis.AnalysisResult? {
        return this.delegate.process(frame)

    }

    override fun getLastImage(): Any? {
        return this.image

    }

    /**
     * Only the two sessions' face detectors are closed; close is not called on the processors
     * built in init.
     */
    override fun close() {
        this.firstSource.faceDetector.close()
        this.secondSource.faceDetector.close()
    }
}
