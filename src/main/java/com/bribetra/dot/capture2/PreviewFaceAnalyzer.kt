/*
 * Analyzes camera frames for face capture by converting each frame to BGR, running it through a
 * detection pipeline and publishing the outcome and the crop geometry through state flows. The
 * pipeline is built in closeSession from three validator sets and reads frameInfo, so onFrame must
 * have run once before it. The analyze method also needs that pipeline, since both properties are
 * lateinit. For each frame, analyze checks the callback's gate, submits the frame and holds the
 * callback on a result. It then hands onFrame to the callback's changeState and closes the image.
 * Several UI updates are launched on scope, so they land asynchronously.
 */
package com.bribetra.dot.capture2

import android.content.Context
import androidx.camera.core.ImageProxy
import androidx.camera.video.Recorder
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.LifecycleGate
import com.bribetra.dot.camera2.BaseCameraSession
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.RecorderFactory
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.coordinates.CaptureUtils
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecapture.CameraControllerFactory
import com.bribetra.dot.capture2.CaptureFactory
import com.bribetra.dot.facecapture.CaptureLibrary
import com.bribetra.dot.facecapture.CaptureState
import com.bribetra.dot.facecapture.CropInfo
import com.bribetra.dot.facecapture.DetectionRegion
import com.bribetra.dot.facecapture.FaceCaptureController
import com.bribetra.dot.facecapture.FrameDetector
import com.bribetra.dot.facecapture.ImageCombinerFactory
import com.bribetra.dot.facecapture.ResultEmitter
import com.bribetra.dot.facecapture.SessionFactory
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.scaleRelativeToWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService

class PreviewFaceAnalyzer(
    gate: LifecycleGate,
    executor: ExecutorService,
    scope: CoroutineScope,
    @JvmField val context: Context,
    @JvmField val distanceRange: IntervalDouble,
    @JvmField val imageSize: ImageSize,
    @JvmField val scaleType: CameraPreviewScaleType,
    @JvmField val detectionQuery: FaceDetectionQuery,
    @JvmField val cameraId: String?,
    @JvmField val recorder: Recorder?,
) : BaseCameraSession(gate, scope, executor), FaceCaptureController {
    /**
     * Recomputed by onFrame from each frame's size and rotation; reading it before the first
     * onFrame throws UninitializedPropertyAccessException.
     */
    lateinit var frameInfo: CropInfo
    /**
     * Assigned only by closeSession, and replaced on each call; analyze, release and stopPipeline
     * throw if it is still unset.
     */
    lateinit var pipeline: DetectionPipelineRunner

    /**
     * Holds null until onFrame emits the first region.
     */
    @JvmField
    val mutableDetectionRegion = MutableStateFlow<DetectionRegion?>(null)

    @JvmField
    val detectionRegion = mutableDetectionRegion.asStateFlow()

    /**
     * A single CaptureState changed only through copy, so result, metadata and the accumulated
     * event list are kept together.
     */
    @JvmField
    val mutableUiState = MutableStateFlow(CaptureState())

    @JvmField
    val uiState = mutableUiState.asStateFlow()

    override fun getUiStates() = uiState

    override fun analyze(image: ImageProxy) {
        // When the gate refuses, the frame is not analyzed, but onFrame still runs and the image
        // is still closed.
        if (getCallback().canProcess()) {
            getCallback().startProcessing()
            // ImageProxy timestamps are in nanoseconds; integer division gives milliseconds, so
            // 2_500_000_000 becomes 2500.
            val timestamp = image.imageInfo.timestamp / 1_000_000L
            val convertedImage = BgrRawImageFactory.fromYuv420Image(image)
            val detectionInput = FrameDetector.Input(
                timestamp,
                convertedImage,
                tiltAngles,
                captureResult,
                image,
            )
            val result = pipeline.submit(detectionInput)
            // Only a non-null result calls hold, before finishProcessing is reached.
            if (result.result != null) {
                getCallback().hold()
            }
            // Launched on scope, so the result reaches uiState after analyze may already have
            // returned.
            scope.launch {
                mutableUiState.update { it.copy(result = result.result) }
            }
            getCallback().finishProcessing()
        }
        getCallback().changeState { onFrame(image) }
        // Closed last because onFrame still reads the frame's width, height and rotation; closing
        // releases the buffer back to CameraX.
        image.close()
    }

    override fun getResults() = detectionRegion

    /**
     * Appends the event to the existing list, keeping earlier events.
     */
    override fun setHandler(value: CaptureState.Event) {
        mutableUiState.update {
            it.copy(events = (uiState.value.events + value))
        }
    }

    // Builds the detection pipeline for the current crop.
    override fun closeSession() {
        // The crop region comes from frameInfo, so this needs at least one prior onFrame.
        val setup = CameraSetup(context, distanceRange, frameInfo.region, detectionQuery, cameraId)
        val localRecorder = recorder
        val properties = cameraCharacteristics
        val template = DetectionTemplate()
        // The same callback is shared by both trackers and the frame processor.
        val callback = CaptureCallbackHandler.create(setup.cameraId, properties, setup.region)
        val setupContext = setup.context

        // Eight validators with their thresholds; this is the only configuration that also gets
        // the detection query, through copy.
        val firstConfig = listOf(
            *arrayOf<FrameValidator>(
                DetectionPositionCondition(0.15),
                BrightnessQualityCheck(30.0f),
                BrightnessRule(0.1075),
                TiltLimitRule(0.1675),
                FaceMarginCondition(0.05),
                FaceQualityCondition(0.0636),
                SharpnessCheck(0.8485),
                PositionFilter(0.2832)
            )
        )
        val firstChain = DetectorChainFactory.create(template, firstConfig)
        val firstConfiguration = DetectorConfiguration(
            context = setup.context,
            validators = firstConfig,
            frameCount = 2,
            timeoutMillis = 1000,
            region = setup.region,
        ).copy(query = setup.query)
        val fullTracker = DetectionPipelineFactory.create(
            firstConfiguration,
            template,
            firstChain,
            FullStageBuilder(),
            callback
        )

        // Two validators only, and no query is copied into this configuration.
        val secondConfig = listOf(
            *arrayOf<FrameValidator>(
                DetectionPositionCondition(0.15),
                BrightnessRule(0.27)
            )
        )
        val secondChain = DetectorChainFactory.create(template, secondConfig)
        val secondConfiguration = DetectorConfiguration(
            context = setup.context,
            validators = secondConfig,
            frameCount = 2,
            timeoutMillis = 1000,
            region = setup.region,
        )
        val liteTracker = DetectionPipelineFactory.create(
            secondConfiguration,
            template,
            secondChain,
            LiteStageBuilder(),
            callback
        )

        // A position check alone, used for the ImageDetailsUtil session rather than a tracker.
        val thirdConfig = listOf(DetectionPositionCondition(0.15))
        val thirdChain = DetectorChainFactory.create(template, thirdConfig)
        val session = ImageDetailsUtil.create(setup.distanceRange, setup.region, thirdConfig, thirdChain)

        // Null when no recorder was supplied, and it is passed on as null.
        val videoCallback = localRecorder?.let { RecorderFactory.create(it) }
        val encoder = JpegEncoder()
        val combiner = ImageCombinerFactory.create()
        val filter = CaptureLibrary.createFilter()
        // Combines the full and lite trackers, the details session, optional video, encoder,
        // combiner and filter into one job.
        val frameProcessor = FrameProcessorJob(
            fullTracker,
            liteTracker,
            setupContext,
            session,
            videoCallback,
            encoder,
            callback,
            combiner,
            filter
        )
        val sessionParams = ResultEmitter(frameProcessor)
        val cameraController = CameraControllerFactory.create()
        val captureSession = SessionFactory.create()
        pipeline = DetectionPipelineRunner(sessionParams, cameraController, captureSession)
        // Clears any result left from the previous pipeline.
        scope.launch {
            mutableUiState.update { it.copy(result = null) }
        }
    }

    override fun reset() {
        // Stopping runs later on the executor, while the started flag and the STARTED event are
        // set at once, before the stop completes.
        executor.execute(::stopPipeline)
        mutableUiState.update {
            it.copy(
                isStarted = true,
                events = (uiState.value.events + CaptureState.Event.STARTED)
            )
        }
        scope.launch {
            mutableUiState.update { it.copy(result = null) }
        }
    }

    override fun release() {
        // Calls close on the stop handle, whereas stopPipeline calls stop.
        pipeline.pipelineStop.close()
    }

    fun onFrame(frame: ImageProxy) {
        val size = ImageSize(frame.width, frame.height)
        val rotation = ImageRotation.fromDegrees(frame.imageInfo.rotationDegrees)
        frameInfo = CaptureFactory.instance.create(size, rotation, imageSize, scaleType)

        val rectF = CaptureUtils.create(frameInfo.rect, frameInfo.region)
        // Density is the frame size scaled by frameInfo.scale, divided by the crop rectangle's
        // width.
        val density = frameInfo.size.scaleRelativeToWidth(frameInfo.scale) / frameInfo.rect.width
        val area = DetectionRegion(rectF, density)

        // The region and the metadata go out in separate coroutines, so their relative order is
        // not fixed.
        scope.launch {
            mutableDetectionRegion.emit(area)
        }
        scope.launch {
            mutableUiState.update { it.copy(metadata = frameInfo) }
        }
    }

    /**
     * Called by reset through the executor rather than on the caller's thread.
     */
    fun stopPipeline() {
        pipeline.pipelineStop.stop()
    }
}
