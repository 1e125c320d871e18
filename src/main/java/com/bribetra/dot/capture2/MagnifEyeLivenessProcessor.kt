/*
 * Runs a liveness check over incoming frames. Each frame is analyzed, and any detected face
 * position is offered to the gesture handler. On any frame where the analyzer reports a selected
 * candidate, or where 20000 timestamp units have passed since the first frame, an image is chosen.
 * That image goes to a FrameProcessor run synchronously through runBlocking, and afterwards the
 * controller's delegate is set to its cache. The liveness result and status set persist and are
 * returned with later frames. reset is unsupported and always throws.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.camera3.Hex
import com.bribetra.dot.face.commons.autocapture.Phase
import com.bribetra.dot.face.liveness.magnifeye.MagnifEyeLivenessResult
import com.bribetra.dot.facecapture.AnalysisResult
import com.bribetra.dot.facecapture.AnalysisResult.CaptureResultStatus
import com.bribetra.dot.facecapture.CaptureMode2
import com.bribetra.dot.facecapture.DetectionPipeline
import com.bribetra.dot.facecapture.Frame
import com.bribetra.dot.facecapture.GesturePassiveHandler
import com.bribetra.dot.facecapture.LiveBitmapFlux
import com.bribetra.dot.facecapture.LuxObscurityOperator
import com.bribetra.dot.image.BgrRawImage
import kotlinx.coroutines.runBlocking

internal class MagnifEyeLivenessProcessor(
    val controller: FaceRecognitionSession,
    private val analyzer: FrameCaptureSession,
    private val positionListener: GesturePassiveHandler,
    private val tracker: CaptureCallbackHandler,
    val frameSource: Hex,
    private val cameraHandler: FrameCapture,
    val faceRequest: LuxObscurityOperator,
    private val livenessFlow: LiveBitmapFlux,
) : DetectionPipeline {
    /**
     * Null until the first process call; the timeout is measured from this value.
     */
    private var startTimestamp: Long? = null
    /**
     * Stays null until liveness has run on a chosen image; after that it is included in every
     * returned result.
     */
    private var livenessResult: MagnifEyeLivenessResult? = null
    /**
     * Set to DETECTION_PERFORMED once liveness runs, and nothing here clears it, so later results
     * keep reporting it.
     */
    private var actions: Set<CaptureResultStatus> = emptySet()

    override fun reset() {
        val seed = "-24".toInt()
        // error always throws IllegalStateException with the message built from these bytes, so an
        // instance cannot be reset.
        error(
            byteArrayOf(
                (seed + 108).toByte(), (seed + 128).toByte(), (seed + 125).toByte(), (seed + 56).toByte(),
                (seed + 123).toByte(), (seed + 132).toByte(), (seed + 135).toByte(), (seed + 139).toByte(),
                (seed + 125).toByte(), (seed + 69).toByte(), (seed + 141).toByte(), (seed + 136).toByte(),
                (seed + 56).toByte(), (seed + 139).toByte(), (seed + 140).toByte(), (seed + 121).toByte(),
                (seed + 140).toByte(), (seed + 125).toByte(), (seed + 56).toByte(), (seed + 136).toByte(),
                (seed + 128).toByte(), (seed + 121).toByte(), (seed + 139).toByte(), (seed + 125).toByte(),
                (seed + 56).toByte(), (seed + 123).toByte(), (seed + 121).toByte(), (seed + 134).toByte(),
                (seed + 56).toByte(), (seed + 122).toByte(), (seed + 125).toByte(), (seed + 56).toByte(),
                (seed + 139).toByte(), (seed + 140).toByte(), (seed + 121).toByte(), (seed + 138).toByte(),
                (seed + 140).toByte(), (seed + 125).toByte(), (seed + 124).toByte(), (seed + 56).toByte(),
                (seed + 135).toByte(), (seed + 134).toByte(), (seed + 132).toByte(), (seed + 145).toByte(),
                (seed + 56).toByte(), (seed + 143).toByte(), (seed + 128).toByte(), (seed + 125).toByte(),
                (seed + 134).toByte(), (seed + 56).toByte(), (seed + 140).toByte(), (seed + 128).toByte(),
                (seed + 125).toByte(), (seed + 56).toByte(), (seed + 123).toByte(), (seed + 135).toByte(),
                (seed + 134).toByte(), (seed + 140).toByte(), (seed + 138).toByte(), (seed + 135).toByte(),
                (seed + 132).toByte(), (seed + 132).toByte(), (seed + 125).toByte(), (seed + 138).toByte(),
                (seed + 56).toByte(), (seed + 129).toByte(), (seed + 139).toByte(), (seed + 56).toByte(),
                (seed + 129).toByte(), (seed + 134).toByte(), (seed + 56).toByte(), (seed + 140).toByte(),
                (seed + 128).toByte(), (seed + 125).toByte(), (seed + 56).toByte(), (seed + 133).toByte(),
                (seed + 129).toByte(), (seed + 124).toByte(), (seed + 124).toByte(), (seed + 132).toByte(),
                (seed + 125).toByte(), (seed + 56).toByte(), (seed + 136).toByte(), (seed + 128).toByte(),
                (seed + 121).toByte(), (seed + 139).toByte(), (seed + 125).toByte(), (seed + 70).toByte(),
            ).decodeToString()
        )
    }

    override fun process(frame: Frame): AnalysisResult {
        // This pipeline passes no proxy to the analyzer; the timestamp, capture result, tilt
        // angles and image are forwarded.
        val state = analyzer.createProcessor(
            DetectionInput(
                frame.timestamp,
                frame.captureResult,
                null,
                frame.tiltAngles,
                frame.image,
            ),
        )

        // The handler is fed only on frames where the face has a position, receiving the full BGR
        // frame, validator identifiers and face region.
        state.detection.face?.position?.also {
            positionListener.offer(
                frame = state.detection.bgrRawImage,
                validatorIdentifiers = state.detection.validatorIdentifiers,
                face = it.region,
            )
        }

        if (startTimestamp == null) {
            startTimestamp = frame.timestamp
        }

        // The analyzer's selected candidate wins; otherwise the current frame is used after the
        // timeout. Example: with a start of 1000, a frame at 21000 gives 20000, which meets the
        // limit, while a frame at 20999 gives null.
        val refinedFrame: BgrRawImage? = when {
            state.listener != null -> {
                state.listener!!.image
            }
            frame.timestamp - startTimestamp!! >= 20000L -> {
                state.detection.bgrRawImage
            }
            else -> {
                null
            }
        }

        if (refinedFrame != null) {
            // Publishing FINISHING happens before the blocking liveness work starts, so observers
            // see the status first.
            livenessFlow.publish(LiveBitmapFlux.Status.FINISHING)
            // runBlocking holds the calling thread until FrameProcessor.process returns its
            // result.
            livenessResult = runBlocking {
                FrameProcessor(
                    controller = controller,
                    liveHandler = positionListener,
                    faceService = frameSource,
                    frameCapture = cameraHandler,
                    request = faceRequest,
                    image = refinedFrame,
                ).process()
            }
            actions = setOf(CaptureResultStatus.DETECTION_PERFORMED)
            controller.setDelegate(controller.cache)
        }

        // The phase mapping is PRE_CANDIDATE_SELECTION to DETECTION and CANDIDATE_SELECTION to
        // INTERSECTION.
        return AnalysisResult(
            detection = state.detection,
            phase = when (state.phase) {
                Phase.PRE_CANDIDATE_SELECTION -> CaptureMode2.DETECTION
                Phase.CANDIDATE_SELECTION -> CaptureMode2.INTERSECTION
            },
            livenessResult = livenessResult,
            resultStatuses = actions,
        )
    }
}
