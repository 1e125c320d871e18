/*
 * Adapts a capture pipeline into a detection pipeline for BGR frames. Each frame becomes an
 * analysis request, any face position hint goes to the gate, the raw frame goes to the recorder,
 * and the result is wrapped as a continuous-mode detection.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.face.autocapture.FaceAutoCaptureDetection
import com.bribetra.dot.facecapture.CaptureMode2
import com.bribetra.dot.facecapture.DetectionGate
import com.bribetra.dot.facecapture.DetectionPipeline
import com.bribetra.dot.facecapture.DetectionStage
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.support.RecordId

class FaceAutoCaptureAnalyzer(
    private val engine: FaceRecognitionSession,
    private val pipeline: CapturePipeline,
    private val listener: DetectionGate,
    private val recorder: FrameCapture,
) : DetectionPipeline<BgrRawImage, FaceAutoCaptureDetection> {

    /**
     * Resetting sets the engine's delegate back to the engine's own pipeline.
     */
    override fun reset() {
        engine.setDelegate(engine.pipeline)
    }

    override fun process(
        input: DetectionStage.DetectionInput<BgrRawImage>
    ): DetectionStage.DetectionOutput<FaceAutoCaptureDetection> {
        val request = AnalysisRequest(input.timestamp, input.image, input.tiltAngles)
        val result = pipeline.openSession(request)
        // The gate is offered a hint only when the result has a face with a position; otherwise
        // nothing is offered.
        result.metadata.face?.position?.let { position ->
            listener.offer(result.image, result.detections, position.hint)
        }
        val base = Integer.parseInt("-105")
        recorder.deliver(
            FrameCapture.CaptureFrame(
                input.image.bytes,
                input.captureResult,
                !result.detections.contains(
                    byteArrayOf(
                        (base + 175).toByte(), (base + 170).toByte(), (base + 172).toByte(),
                        (base + 174).toByte(), (base + 200).toByte(), (base + 183).toByte(),
                        (base + 184).toByte(), (base + 189).toByte(), (base + 200).toByte(),
                        (base + 173).toByte(), (base + 174).toByte(), (base + 189).toByte(),
                        (base + 174).toByte(), (base + 172).toByte(), (base + 189).toByte(),
                        (base + 174).toByte(), (base + 173).toByte()
                    ).decodeToString()
                ),
                input.timestamp
            )
        )
        // The detection always carries a null record id and CONTINUOUS mode.
        return DetectionStage.DetectionOutput(
            FaceAutoCaptureDetection(result, RecordId(null)),
            CaptureMode2.CONTINUOUS
        )
    }
}
