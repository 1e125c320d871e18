/*
 * Runs face capture on camera frames. Each frame that the frame gate admits is checked once
 * against the crop range. It is then wrapped with its timestamp, tilt angles and a BGR copy, and
 * handed to the frame handler of the pipeline held in `pipeline`. Results leave through two state
 * flows: `stateFlow` carries the detection area derived from the crop geometry, and `resultFlow`
 * gathers phase, smile result, region updates, readiness and tags. `closeSession` builds the
 * pipeline and reads `cropInfo`, so `initCropInfo` must run before it, and `closeSession` must run
 * before `analyze` reaches the pipeline step.
 */
package com.bribetra.dot.capture2

import android.content.Context
import androidx.camera.core.ImageProxy
import androidx.camera.video.Recorder
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.BaseCameraSession
import com.bribetra.dot.cameraprocessing.FrameTransformFactory
import com.bribetra.dot.camera2.LifecycleGate
import com.bribetra.dot.cameraprocessing.VideoRecordingFactory
import com.bribetra.dot.common.MetricEvent
import com.bribetra.dot.common.RectangleTransforms
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.encoding.CodecFactory
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecapture.CaptureEventLogger
import com.bribetra.dot.facecapture.CaptureLibrary
import com.bribetra.dot.facecapture.CaptureSummary
import com.bribetra.dot.facecapture.CropCalculatorProvider
import com.bribetra.dot.facecapture.CropInfo
import com.bribetra.dot.facecapture.EventLoggerFactory
import com.bribetra.dot.facecapture.LivenessScore
import com.bribetra.dot.facecapture.MetricsFactory
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.scaleFactor
import com.bribetra.dot.support.SnapshotStore
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * `faceTracker` holds region and reported-region state that persists across frames, unlike the
 * per-frame values built in `analyze`.
 */
internal class FaceCaptureSession(
    gate: LifecycleGate,
    executor: ExecutorService,
    scope: CoroutineScope,
    private val context: Context,
    private val imageSize: ImageSize,
    private val scaleType: CameraPreviewScaleType,
    private val cropRange: IntervalDouble,
    private val options: ScanSettings,
    private val detectionQuery: FaceDetectionQuery,
    private val sessionId: String?,
    private val recorder: Recorder?,
    private val faceTracker: FaceTracker,
) : BaseCameraSession(gate, scope, executor), FaceModuleBase {

    /**
     * Assigned only by `initCropInfo`; since it is lateinit, any read before that, including the
     * one in `closeSession`, throws.
     */
    private lateinit var cropInfo: CropInfo
    /**
     * Assigned in `closeSession`; `analyze` and `release` throw
     * UninitializedPropertyAccessException if they read it before then.
     */
    private lateinit var pipeline: CaptureSession2
    /**
     * Set only after validation passes, so a frame that fails validation leaves it false and the
     * next admitted frame is validated again.
     */
    private var initialized = false

    // State
    private val _stateFlow = MutableStateFlow<DetectionArea?>(null)
    /**
     * Stays null until the first crop geometry has been computed and emitted.
     */
    val stateFlow: StateFlow<DetectionArea?> = _stateFlow.asStateFlow()

    private val _resultFlow = MutableStateFlow(DetectionStateHolder())
    /**
     * Holds one snapshot that every update copies, so fields not named in a copy keep their
     * earlier values.
     */
    val resultFlow: StateFlow<DetectionStateHolder> = _resultFlow.asStateFlow()

    // Derives the crop geometry from the first analyzed frame and publishes the detection area.
    private fun initCropInfo(image: ImageProxy) {
        val width = image.width
        val height = image.height
        val sourceSize = ImageSize(width, height)
        val rotation = ImageRotation.fromDegrees(image.imageInfo.rotationDegrees)
        // The crop depends on the real frame size and rotation as well as the target size and
        // scale type, so it is computed from an analyzed frame rather than from constructor values
        // alone.
        cropInfo = CropCalculatorProvider.get().calculate(sourceSize, rotation, imageSize, scaleType)
        // Expresses the detection region in coordinates relative to the crop region.
        val region = RectangleTransforms.relativeTo(cropInfo.cropRegion, cropInfo.detectionRegion)
        // Divides the source-to-target factor by the crop width; for example, a factor of 2.0 with
        // a crop width of 0.5 gives 4.0.
        val scale = cropInfo.sourceSize.scaleFactor(cropInfo.targetSize) / cropInfo.cropRegion.width
        val area = DetectionArea(region, scale)
        // Both updates run as coroutines on the session scope, so collectors see the area and
        // `ready = true` after this method returns.
        sessionScope().launch { _stateFlow.emit(area) }
        sessionScope().launch { _resultFlow.update { it.copy(ready = true) } }
    }

    override fun analyze(image: ImageProxy) {
        // When the gate refuses a frame, all processing is skipped, but the frame still reaches
        // the crop step and `close` below.
        if (frameGate().canProcess()) {
            frameGate().begin()
            if (!initialized) {
                try {
                    val width = image.width
                    val height = image.height
                    val min = cropRange.min
                    val max = cropRange.max
                    val shortSide = Math.min(width, height).toDouble()
                    // Minimum face size in pixels, relative to the shorter image side
                    val minFaceSize = Math.round(min * shortSide).toInt()
                    Math.round(shortSide * max)
                    val size = ImageSize(image.width, image.height)
                    FaceSizeValidation.validator().validate(minFaceSize, size)
                } catch (e: Exception) {
                    val base = "6".toInt()
                    val message = byteArrayOf(
                        (base + 33).toByte(), (base + 96).toByte(), (base + 91).toByte(), (base + 93).toByte(),
                        (base + 95).toByte(), (base + 77).toByte(), (base + 99).toByte(), (base + 116).toByte(),
                        (base + 95).toByte(), (base + 76).toByte(), (base + 91).toByte(), (base + 110).toByte(),
                        (base + 99).toByte(), (base + 105).toByte(), (base + 67).toByte(), (base + 104).toByte(),
                        (base + 110).toByte(), (base + 95).toByte(), (base + 108).toByte(), (base + 112).toByte(),
                        (base + 91).toByte(), (base + 102).toByte(), (base + 40).toByte(), (base + 103).toByte(),
                        (base + 99).toByte(), (base + 104).toByte(), (base + 33).toByte(), (base + 26).toByte(),
                        (base + 99).toByte(), (base + 109).toByte(), (base + 26).toByte(), (base + 110).toByte(),
                        (base + 105).toByte(), (base + 105).toByte(), (base + 26).toByte(), (base + 102).toByte(),
                        (base + 105).toByte(), (base + 113).toByte(), (base + 40).toByte()
                    ).decodeToString()
                    // Any validation failure is rethrown with the original exception as its cause,
                    // and `initialized` stays false.
                    throw IllegalArgumentException(message, e)
                }
                initialized = true
            }
            // CameraX frame timestamps are in nanoseconds, so dividing by 1,000,000 gives
            // milliseconds; 2,500,000,000 becomes 2500.
            val timestamp = image.imageInfo.timestamp / 1000000L
            val bgrImage = BgrRawImageFactory.create(image)
            val angles = tiltAngles()
            val result = captureResult()
            val frame = CapturedFrame(timestamp, result, image, angles, bgrImage)

            val session = pipeline
            // The `started` flag lives on the pipeline session, so metrics start and the Started
            // event is logged once per pipeline, not once per frame.
            if (!session.started) {
                session.metrics.start()
                session.eventLogger.log(
                    CaptureEventLogger.Event.Started(CaptureEventLogger.Component.SMILE_LIVENESS, session.captureId)
                )
                session.started = true
            }
            session.metrics.record(MetricEvent.FrameReceived(frame.timestamp))
            val frameResult = session.processor.detectionPipeline.frameHandler.handle(frame)
            // The first frame whose phase is DETECTED or STABLE marks detection in the metrics;
            // later frames never mark it again.
            if (!session.firstDetectionReported) {
                val phase = frameResult.phase
                if (phase == DetectionPhase.DETECTED || phase == DetectionPhase.STABLE) {
                    session.metrics.markDetected()
                    session.firstDetectionReported = true
                }
            }
            val smileResult = frameResult.smileResult
            // A smile result completes the capture: its confidence, plus brightness and sharpness
            // scores that may each be null, become the liveness result, and the summary is logged
            // with a Finished event.
            if (smileResult != null) {
                val confidence = smileResult.face.confidence
                val brightness = smileResult.face.quality.imageQuality.brightness
                val brightnessScore = brightness?.score
                val sharpness = smileResult.face.quality.imageQuality.sharpness
                val sharpnessScore = sharpness?.score
                val qualityScores = LivenessScore.ImageQualityScores(brightnessScore, sharpnessScore)
                val livenessScore = LivenessScore(confidence, qualityScores)
                session.metrics.setResult(CaptureSummary.Liveness(livenessScore))
                val summary = session.metrics.summary()
                session.eventLogger.log(
                    CaptureEventLogger.Event.Finished(
                        CaptureEventLogger.Component.SMILE_LIVENESS,
                        session.captureId,
                        summary
                    )
                )
            }

            // Keep only tracked regions that are active in this frame; report each region once.
            val tracker = faceTracker
            // Turning the ids into a set removes duplicates before the filter decides which ids
            // are active at this timestamp.
            val regionIds = frameResult.detection.regionIds.toSet()
            val activeIds: Set<String> = tracker.regionFilter.filter(timestamp, regionIds)
            val regions = ArrayList<TrackedRegion>()
            for (id in activeIds) {
                // Active ids that have no entry in the tracker's region map are dropped.
                val region = tracker.regions[id]
                if (region != null) {
                    regions.add(region)
                }
            }
            val newRegions = LinkedHashSet<TrackedRegion>()
            // `tracker.reported` persists between frames, so a region is new only once. If frame 1
            // has A and B and frame 2 has B and C, then frame 2 reports only C as new.
            // LinkedHashSet keeps first-seen order.
            for (region in regions.toSet()) {
                if (!tracker.reported.contains(region)) {
                    newRegions.add(region)
                    tracker.reported.add(region)
                }
            }
            val update = RegionUpdate(activeIds, newRegions)

            // The gate is marked complete only once a smile result exists; frames without one
            // leave it open for further processing.
            if (frameResult.smileResult != null) {
                frameGate().complete()
            }
            // The copy replaces phase, smile result and region update but keeps `ready` and `tags`
            // from the current state.
            sessionScope().launch {
                _resultFlow.update {
                    it.copy(
                        phase = frameResult.phase,
                        smileResult = frameResult.smileResult,
                        regionUpdate = update
                    )
                }
            }
            // Pairs with `begin` above, so the gate sees each admitted frame finish even when no
            // smile result was produced.
            frameGate().end()
        }
        frameGate().post { initCropInfo(image) }
        // Closing the proxy after all use hands the buffer back to CameraX so the next frame can
        // be delivered.
        image.close()
    }

    override fun closeSession() {
        // Collects the session settings together with the detection region from `cropInfo`, which
        // is why crop geometry must exist before this runs.
        val request = FaceDetectionRequest(
            context,
            cropRange,
            cropInfo.detectionRegion,
            options,
            detectionQuery,
            sessionId,
        )
        val outputRecorder = recorder
        val camera = cameraDescriptor()
        val registry = ModelRegistry()
        val frameTransform = FrameTransformFactory.create(request.sessionId, camera, request.detectionRegion)
        // The same priority-sorted template list goes to both the detector config and the model
        // loader, so they agree on templates and order.
        val templates = request.settings.detectorProfile.supportedTemplates()
            .sortedWith(TemplatePriorityComparator())
        val query = request.detectionQuery
        val engine = DetectorFactory.create(
            FaceDetectionConfig2(
                request.context,
                templates,
                request.cropRange,
                1,
                600,
                request.detectionRegion,
                query,
                128
            ),
            registry,
            ModelLoader.create(registry, templates),
            FaceTemplateDetector(),
            frameTransform
        )
        // Video recording is set up only when a recorder was supplied; otherwise the pipeline gets
        // null.
        val recording = if (outputRecorder != null) VideoRecordingFactory.create(outputRecorder) else null
        val history = FrameHistory()
        val snapshots = SnapshotStore()
        val codec = CodecFactory.create(4)
        val encoder = FrameEncoder(codec)
        val controller = CaptureLibrary.controller()
        val detectionPipeline = DetectionPipeline(
            request,
            engine,
            registry,
            recording,
            history,
            snapshots,
            frameTransform,
            encoder,
            controller
        )
        val processor = FrameProcessor(detectionPipeline)
        val metrics = MetricsFactory.create()
        val eventLogger = EventLoggerFactory.create()
        // Replaces any earlier pipeline; `analyze` relies on this object for metrics, event
        // logging and the frame handler.
        pipeline = CaptureSession2(processor, metrics, eventLogger)
    }

    override fun release() {
        // Closes only the detection pipeline built in `closeSession`; metrics and the event logger
        // are not touched here.
        pipeline.processor.detectionPipeline.close()
    }

    fun addTag(tag: StateTag) {
        // Adds the tag to the tags already held in `resultFlow` and leaves the other fields
        // unchanged.
        _resultFlow.update { it.copy(tags = resultFlow.value.tags + tag) }
    }
}
