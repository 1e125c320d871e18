/*
 * Drives document auto-capture one camera frame at a time: each call crops the frame, detects a
 * document, reads its MRZ, runs the configured validators and reports the frame to resultSink. A
 * frame whose AutoCaptureFrame has an empty frames list counts as passing. A run of
 * requiredStableFrames such frames in a row makes a candidate, and once minDurationMillis has
 * passed since the candidate's timestamp the current frame is selected. Meanwhile the sharpest
 * passing frame is kept in bestFrame, and on selection it is cropped and encoded into the final
 * result. All counters and the selection live in this instance, so calls must come in frame order,
 * and calls after selection throw.
 */
package com.bribetra.dot.capture

import android.content.Context
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.CapturedImage
import com.bribetra.dot.camera2.CaptureCallback
import com.bribetra.dot.camera3.ImageConverter
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureController.ProcessingResult
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureDetection
import com.bribetra.dot.document.autocapture.DocumentAutoCaptureResult
import com.bribetra.dot.document.autocapture.Phase
import com.bribetra.dot.document.autocapture.evaluate.DocumentAutoCaptureFrameParameters
import com.bribetra.dot.document.autocapture.evaluate.MrzRecognitionResult
import com.bribetra.dot.mrz.TravelDocumentType
import com.bribetra.dot.support.LapTimer
import com.bribetra.dot.support.LibraryId
import com.bribetra.dot.support.RectangleFitter
import com.bribetra.dot.support.requireActivated
import kotlinx.coroutines.runBlocking

internal class DocumentAutoCaptureProcessor(
    private val context: Context,
    private val requiredStableFrames: Int,
    private val minDurationMillis: Int,
    val documentDetector: CaptureSession,
    val listener: CaptureCallbackHandler?,
    val frameConverter: JpegEncoder,
    val resultSink: CaptureCallback,
    val frameValidatorSet: CameraSessionHolder,
    private val trackingEngine: LapTimer,
    private val imageCropper: ImageConverter,
    private val lifecycleController: SessionStarter,
) : AutoCloseable {

    /**
     * Counts frames processed before selection; it is incremented before use, so the first frame
     * gets number 1.
     */
    private var frameCount = 0
    private var lastTimestamp: Long? = null

    /**
     * Consecutive frames with an empty frames list; any other frame resets it to 0.
     */
    private var noCandidateStreak = 0
    /**
     * Set once, when the streak first reaches requiredStableFrames, and assigned nowhere else, so
     * later failing frames do not restart the timer.
     */
    private var candidateFrameNumber: Int? = null
    private var candidateTimestamp: Long? = null

    /**
     * Non-null once a frame has been selected; from then on processFrame throws instead of
     * processing.
     */
    private var selectedFrameNumber: Int? = null
    /**
     * Last travel document type read from an MRZ, passed back to the MRZ reader on later frames; a
     * frame without a type leaves it unchanged.
     */
    private var documentType: TravelDocumentType? = null
    /**
     * Sharpest passing frame so far, with its captured image when the capture carried an image
     * proxy.
     */
    private var bestFrame: ImageFrame? = null

    fun processFrame(capture: CaptureFrame): ProcessingResult {
        // Checked on every call, including calls after selection.
        requireActivated(LibraryId.DOT_DOCUMENT)

        return if (selectedFrameNumber == null) {
            trackingEngine.record(capture.timestamp)

            listener?.onFrame(context)

            // cropBounds may be null; the same bounds are used below to map the detection back to
            // the whole frame.
            val image = documentDetector.frameSource.crop(capture.image, documentDetector.cropBounds)
            // Only the first detection is used; with none, MRZ reading is skipped and the
            // parameters carry a null document.
            val document = documentDetector.detector.detect(image).firstOrNull()
            val mrzResult = if (document != null) {
                documentDetector.mrzReader.readMrz(image, document, documentType)
            } else {
                null
            }
            val frameParameters = DocumentAutoCaptureFrameParameters(
                image.size,
                document,
                mrzResult?.travelDocumentType,
                if (mrzResult != null) {
                    MrzRecognitionResult(mrzResult.rawLines, mrzResult.machineReadableZone)
                } else {
                    null
                },
            )
            val detectedDocument = frameParameters.document
            val adjustedParameters = if (detectedDocument != null) {
                // Adjust the detected position by the region of interest
                val fullFrame = RectangleDouble(0.0, 0.0, 1.0, 1.0)
                val region = documentDetector.cropBounds ?: fullFrame
                val mapping = RectangleFitter.fit(fullFrame, region)
                frameParameters.copy(
                    document = detectedDocument.copy(position = detectedDocument.position.transform(mapping)),
                )
            } else {
                frameParameters
            }

            val failedValidatorIds = ArrayList<String>()
            for (validator in documentDetector.options.validators) {
                // Validators receive frameParameters, whose position is still relative to the
                // cropped image, and each failing one adds its identifier.
                if (!validator.validate(frameParameters)) {
                    failedValidatorIds.add(validator.identifier)
                }
            }

            val autoCaptureFrame = AutoCaptureFrame(capture.image, adjustedParameters, failedValidatorIds)

            // Updated before the streak check so that a new candidate records this frame's number
            // and time.
            frameCount++
            lastTimestamp = capture.timestamp

            if (autoCaptureFrame.frames.isEmpty()) {
                noCandidateStreak++
            } else {
                noCandidateStreak = 0
            }

            // Equality means the candidate is taken exactly when the streak reaches the threshold:
            // with requiredStableFrames = 3 and passing frames 4, 5 and 6, the candidate is frame
            // 6.
            if (candidateFrameNumber == null && noCandidateStreak == requiredStableFrames) {
                candidateFrameNumber = frameCount
                candidateTimestamp = lastTimestamp
            }

            // lastTimestamp was just assigned, so the !! holds. With the candidate at 1000 and
            // minDurationMillis 500, a frame at 1400 gives 400 and waits, while a frame at 1500
            // gives 500 and is selected.
            val candidateDuration = candidateTimestamp?.let { lastTimestamp!! - it }
            if (selectedFrameNumber == null && candidateDuration != null && candidateDuration >= minDurationMillis) {
                selectedFrameNumber = frameCount
            }

            val travelDocumentType = autoCaptureFrame.parameters.travelDocumentType
            if (travelDocumentType != null) {
                documentType = travelDocumentType
            }

            // Keep the sharpest frame that passed all validators
            if (autoCaptureFrame.frames.isEmpty()) {
                // Sharpness is read through document!!, so a passing frame must carry a detected
                // document.
                val currentBest = bestFrame
                if (currentBest == null ||
                    autoCaptureFrame.parameters.document!!.imageParameters.sharpness >
                    currentBest.frame.parameters.document!!.imageParameters.sharpness
                ) {
                    bestFrame = ImageFrame(autoCaptureFrame, capture.imageProxy?.let(CapturedImage::fromImageProxy))
                }
            } else if (candidateFrameNumber == null) {
                bestFrame = null
            }

            val offset = "113".toInt()
            // Every processed frame is delivered with its raw bytes; complete is false only when
            // frames contains one specific identifier.
            resultSink.deliver(
                CaptureCallback.CaptureFrame(
                    data = capture.image.bytes,
                    captureResult = capture.captureResult,
                    complete = !autoCaptureFrame.frames.contains(
                        byteArrayOf(
                            (offset - 45).toByte(), (offset - 34).toByte(), (offset - 46).toByte(),
                            (offset - 28).toByte(), (offset - 36).toByte(), (offset - 44).toByte(),
                            (offset - 35).toByte(), (offset - 29).toByte(), (offset - 18).toByte(),
                            (offset - 35).toByte(), (offset - 34).toByte(), (offset - 29).toByte(),
                            (offset - 18).toByte(), (offset - 45).toByte(), (offset - 44).toByte(),
                            (offset - 29).toByte(), (offset - 44).toByte(), (offset - 46).toByte(),
                            (offset - 29).toByte(), (offset - 44).toByte(), (offset - 45).toByte(),
                        ).decodeToString(),
                    ),
                    timestamp = capture.timestamp,
                ),
            )

            val lap = trackingEngine.lap()
            val result = DocumentAutoCaptureDetection(autoCaptureFrame, lap)

            // The phase switches for good once a candidate exists, since candidateFrameNumber is
            // never cleared.
            val phase = if (candidateFrameNumber != null) {
                Phase.CANDIDATE_SELECTION
            } else {
                Phase.PRE_CANDIDATE_SELECTION
            }

            // A non-null selection here can only come from this call, because an earlier selection
            // sends calls to the throwing branch. bestFrame is non-null when requiredStableFrames
            // is at least 1: the streak that made the candidate was made of passing frames, which
            // set bestFrame when it is null, and bestFrame is not cleared after a candidate
            // exists.
            val passed = if (selectedFrameNumber != null) {
                lifecycleController.start()
                processConfirmedFrame(bestFrame!!)
            } else {
                null
            }

            ProcessingResult(result, phase, passed)
        } else {
            val offset = "28".toInt()
            val message = byteArrayOf(
                (offset + 56).toByte(), (offset + 76).toByte(), (offset + 73).toByte(), (offset + 4).toByte(),
                (offset + 72).toByte(), (offset + 83).toByte(), (offset + 71).toByte(), (offset + 89).toByte(),
                (offset + 81).toByte(), (offset + 73).toByte(), (offset + 82).toByte(), (offset + 88).toByte(),
                (offset + 4).toByte(), (offset + 69).toByte(), (offset + 89).toByte(), (offset + 88).toByte(),
                (offset + 83).toByte(), (offset + 4).toByte(), (offset + 71).toByte(), (offset + 69).toByte(),
                (offset + 84).toByte(), (offset + 88).toByte(), (offset + 89).toByte(), (offset + 86).toByte(),
                (offset + 73).toByte(), (offset + 4).toByte(), (offset + 84).toByte(), (offset + 86).toByte(),
                (offset + 83).toByte(), (offset + 71).toByte(), (offset + 73).toByte(), (offset + 87).toByte(),
                (offset + 87).toByte(), (offset + 4).toByte(), (offset + 77).toByte(), (offset + 87).toByte(),
                (offset + 4).toByte(), (offset + 69).toByte(), (offset + 80).toByte(), (offset + 86).toByte(),
                (offset + 73).toByte(), (offset + 69).toByte(), (offset + 72).toByte(), (offset + 93).toByte(),
                (offset + 4).toByte(), (offset + 74).toByte(), (offset + 77).toByte(), (offset + 82).toByte(),
                (offset + 77).toByte(), (offset + 87).toByte(), (offset + 76).toByte(), (offset + 73).toByte(),
                (offset + 72).toByte(), (offset + 18).toByte(),
            ).decodeToString()
            // Nothing in this class clears selectedFrameNumber, so every call after selection ends
            // here.
            throw IllegalStateException(message)
        }
    }

    private fun processConfirmedFrame(source: ImageFrame): DocumentAutoCaptureResult {
        // Cropping happens only when the kept frame has a captured image. The position was already
        // mapped to whole-frame coordinates, and its bounding rectangle, or null without a
        // document, is passed to the converter.
        val cropped = source.imageProxy?.let { imageProxy ->
            imageCropper.convert(
                source.frame.image,
                imageProxy,
                source.frame.parameters.document?.position?.let(DetectionGeometry::boundingRectangle),
            )
        }

        val image = source.frame.image
        // runBlocking blocks the calling thread until the encoding lambda returns, which keeps
        // processFrame synchronous.
        val encoded = runBlocking {
            documentCaptureSuspendLambda(this@DocumentAutoCaptureProcessor, image, CaptureCallback.CaptureRequest2(cropped))
        }

        return DocumentAutoCaptureResult(source.frame, encoded)
    }

    /**
     * Only the MRZ reader is closed; the other collaborators passed in are left open.
     */
    override fun close() {
        documentDetector.mrzReader.close()
    }
}
