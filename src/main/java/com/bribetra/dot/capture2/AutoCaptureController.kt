/*
 * Turns CameraX frames into CaptureFrame objects and builds the face-capture pipeline that
 * processes them. createFrame runs a one-time set-up on its first successful call: it reports the
 * minimum face size in pixels and the image size to the resolved listener. On every call it then
 * pairs the image with the latest capture result and tilt angles held in the two atomic
 * references. buildPipeline reads the quality thresholds and turns each one that is set into a
 * check. It passes those checks, together with detection, tracking, encoding and recording parts,
 * into a FrameCaptureSession wrapped in a SessionFrameProcessor.
 */
package com.bribetra.dot.capture2

import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.CaptureControllerFactory
import com.bribetra.dot.camera2.CaptureLifecycle2
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.camera2.RecorderFactory
import com.bribetra.dot.camera2.fromSizeInfo
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.camera3.PreviewCropperFactory
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecapture.BlendProcessorFactory
import com.bribetra.dot.facecapture.CaptureListener
import com.bribetra.dot.facecapture.CaptureStrategyFactory
import com.bribetra.dot.facecapture.CropInfo
import com.bribetra.dot.facecapture.ProcessorProvider
import com.bribetra.dot.facecapture.SessionFactory
import com.bribetra.dot.facecapture.StateMachineFactory
import com.bribetra.dot.facecapture.UiStateListener
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.sam.bridge.SamDetectorProvider
import com.bribetra.dot.support.LapTimer
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements Sink; its settings come from the constructor and are read again each time a frame or
 * pipeline is built.
 */
internal class AutoCaptureController(
    @JvmField val callbacks: CaptureLifecycle2,
    cameraConfig: UiStateListener<SessionTag>,
    @JvmField val sizeInterval: IntervalDouble,
    @JvmField val context: Context,
    @JvmField val qualitySettings: FaceDetectionSettings,
    @JvmField val frameAnalyzer: ProcessorProvider,
) : Sink {
    /**
     * Set only after the first size report succeeds; if that report throws, the flag stays false
     * and the next frame tries again.
     */
    @JvmField var initialized = false
    @JvmField val cameraConfig: UiStateListener<SessionTag> = cameraConfig
    /**
     * Read with get() each time a frame is built, so a frame carries whatever result was stored
     * most recently, or null if none has been stored yet.
     */
    @JvmField val lastCaptureResult = AtomicReference<TotalCaptureResult?>(null)
    @JvmField val lastTiltAngles = AtomicReference<TiltAngles?>(null)

    /**
     * Starts as a FrameProcessor2 bound to this controller and the analyzer passed in; setListener
     * replaces it.
     */
    @JvmField var listener: CaptureListener = FrameProcessor2(this, frameAnalyzer)
   fun setListener(captureListener: CaptureListener){
     listener = captureListener
    }

    fun createFrame(imageProxy: ImageProxy): CaptureFrame {
        // The set-up runs only once per controller, because later frames are expected to report
        // the same size.
        if (!initialized) {
            try {
                val width = imageProxy.width
                val height = imageProxy.height
                val min = this.sizeInterval.min
                val max = this.sizeInterval.max
                // sizeInterval holds fractions of the shorter image side; for example, 640x480
                // with min 0.2 gives shorterSide 480 and minFaceSize round(96.0) = 96 pixels.
                val shorterSide = Math.min(width, height).toDouble()
                val minFaceSize = Math.round(min * shorterSide).toInt()
                Math.round(shorterSide * max)
                ListenerResolver.resolveListener()
                    .onImageSize(
                        minFaceSize,
                        ImageSize(imageProxy.width, imageProxy.height)
                    )
            } catch (e: Exception) {
                // Any failure while reporting is rethrown as an IllegalArgumentException whose
                // message is built from the byte values below, with the original exception kept as
                // its cause.
                val offset = Integer.parseInt("-32")
                throw IllegalArgumentException(
                    byteArrayOf(
                        (offset + 71).toByte(), (offset + 134).toByte(), (offset + 129).toByte(),
                        (offset + 131).toByte(), (offset + 133).toByte(), (offset + 115).toByte(),
                        (offset + 137).toByte(), (offset + 154).toByte(), (offset + 133).toByte(),
                        (offset + 114).toByte(), (offset + 129).toByte(), (offset + 148).toByte(),
                        (offset + 137).toByte(), (offset + 143).toByte(), (offset + 105).toByte(),
                        (offset + 142).toByte(), (offset + 148).toByte(), (offset + 133).toByte(),
                        (offset + 146).toByte(), (offset + 150).toByte(), (offset + 129).toByte(),
                        (offset + 140).toByte(), (offset + 78).toByte(), (offset + 141).toByte(),
                        (offset + 137).toByte(), (offset + 142).toByte(), (offset + 71).toByte(),
                        (offset + 64).toByte(), (offset + 137).toByte(), (offset + 147).toByte(),
                        (offset + 64).toByte(), (offset + 148).toByte(), (offset + 143).toByte(),
                        (offset + 143).toByte(), (offset + 64).toByte(), (offset + 140).toByte(),
                        (offset + 143).toByte(), (offset + 151).toByte(), (offset + 78).toByte()
                    ).decodeToString(), e
                )
            }
            initialized = true
        }

        // CameraX image timestamps are in nanoseconds, so dividing by 1000000 gives milliseconds,
        // for example 2500000000 ns becomes 2500 ms; the frame also gets a BGR copy of the YUV420
        // image.
        return CaptureFrame(
            imageProxy.imageInfo.timestamp / 1000000L, // timestamp in milliseconds
            lastCaptureResult.get(),
            imageProxy,
            lastTiltAngles.get(),
            BgrRawImageFactory.fromYuv420Image(imageProxy)
        )
    }

    fun buildPipeline(
        selectedSize: ImageCaptureConfig,
        scaledRect: CropInfo
    ): SessionFrameProcessor {
        // The recorder may be null; in that case recApi below is also null and the session is
        // built without a recorder.
        val recorder = selectedSize.selector.recorder
        val sizeInfo = fromSizeInfo(selectedSize.selector.format)
        val thresholds = this.qualitySettings.thresholds
        // Each threshold that is null produces no check, so only the limits that are set are
        // enforced.
        val min = thresholds.minConfidence?.let {
            DetectorStageA(
                it.toDouble()
            )
        }
        val inhibited = thresholds.maxDevicePitchAngle?.let {
            TiltLimitRule(
                it.toFloat()
            )
        }
        // Each interval threshold gives two checks, one built from its min and one from its max,
        // so a single interval adds two entries to the list.
        val v = thresholds.sizeInterval?.let { DetectionPositionCondition(it.min) }
        val delta = thresholds.sizeInterval?.let { PositionFilter(it.max) }
        val minK = thresholds.minEdgeDistanceToImageShorterSideRatioThreshold?.let {
            FaceMarginCondition(
                it.toDouble()
            )
        }
        val m = thresholds.yawAngleInterval?.let {
            YawAngleCheck(
                it.min
            )
        }
        val v1 = thresholds.yawAngleInterval?.let {
            YawThresholdCheck(
                it.max
            )
        }
        val start = thresholds.pitchAngleInterval?.let{
            HeadPitchCondition(
                it.min
            )
        }
        val p = thresholds.pitchAngleInterval?.let {
            HeadPitchFilter(
                it.max
            )
        }
        val ib = thresholds.brightnessInterval?.let {
            BrightnessRule(
                it.min
            )
        }
        val vertexKMin = thresholds.brightnessInterval?.let{
            BrightnessQualityCheck(
                it.max
            )
        }
        val ctl = thresholds.contrastInterval?.let {
            ContrastCondition(
                it.min
            )
        }
        val minSharpness = thresholds.contrastInterval?.let{
            ContrastFilter(
                it.max
            )
        }
        val minLight = thresholds.minSharpness?.let{
            SharpnessCheck(
                it.toDouble()
            )
        }
        val low = thresholds.minUniqueIntensityLevels?.let{
            IntensityCheck(
                it.toDouble()
            )
        }
        val minUniform = thresholds.minBackgroundUniformity?.let{
            BackgroundUniformityRule(
                it.toDouble()
            )
        }
        val minTriangles = thresholds.maxGlassesPresenceScore?.let{
            GlassesQualityCheck(
                it.toDouble()
            )
        }
        val minMesh = thresholds.maxMaskPresenceScore?.let{
            MaskFilter(
                it.toDouble()
            )
        }
        val minDensity = thresholds.minMouthStatusScore?.let{
            MouthExpressionQuery(
                it.toDouble()
            )
        }
        val temp = thresholds.minEyesStatusScore?.let{
            EyesOpennessQualityCheck(
                it.toDouble()
            )
        }
        val brightness = thresholds.maxShadow?.let {
            ShadowQualityCheck(
                it.toDouble()
            )
        }
        // listOfNotNull drops the absent checks and keeps the rest in the order written; with only
        // minConfidence and brightnessInterval set, the list is DetectorStageA, BrightnessRule,
        // BrightnessQualityCheck.
        val captureConfig = FaceDetectionConfig2(
            this.context,
            listOfNotNull<FaceAnalysisSource>(
                min,
                inhibited,
                v,
                delta,
                minK,
                m,
                v1,
                start,
                p,
                ib,
                vertexKMin,
                ctl,
                minSharpness,
                minLight,
                low,
                minUniform,
                minTriangles,
                minMesh,
                minDensity,
                temp,
                brightness
            ),
            this.qualitySettings.sizeRange,
            this.qualitySettings.minFaces,
            this.qualitySettings.maxFaces,
            scaledRect.scaledRect,
            this.qualitySettings.query,
            this.qualitySettings.label
        )
        val src = CaptureStrategyFactory
            .instance.createDefault()
        // The same FaceMatcherConfig instance goes to the tracker and to FrameCaptureSession, so
        // both work from one detector configuration.
        val detector = FaceMatcherConfig()
        val interval = captureConfig.failure
        val sc = captureConfig.minQuality
        val list = captureConfig.expectedCount
        // The tracker and the wrapped session are both built with the expected face count taken
        // from the config.
        val smplr = TrackerFactory.createTracker(detector, list)
        val wrappedSession = CaptureSessionFactory.createWrappedSession(interval, sc, list, smplr)
        // minQuality from the config goes both to the capture controller here and to the wrapped
        // session above, so both use the same quality level.
        val cap = CaptureControllerFactory.instance.create(captureConfig.snapshot, sizeInfo, captureConfig.minQuality)
        // The preview cropper gets a detector created from the engine state's current value, read
        // once at this point; later changes to that state do not reach this pipeline.
        val converter = FrameConverter(
            PreviewCropperFactory.create(
                SamDetectorProvider.createDetector(ServiceLocator.engineHolder.stateFlow.value),
                null
            )
        )
        val dispatcher = QualityComparator()
        val androidX = captureConfig.domain
        val count = captureConfig.finalFrameDelay
        val ts = captureConfig.detectionTimeoutMillis
        val q = captureConfig.assertion
        val recApi = recorder?.let {
            RecorderFactory.create(
                it
            )
        }
        val bridge = JpegEncoder()
        val blendProcessor = BlendProcessorFactory.instance.create()
        val lapTimer = LapTimer()
        // The argument order must match FrameCaptureSession's constructor, because several of
        // these values are plain config fields whose types may not catch a swapped position.
        val session = FrameCaptureSession(
            androidX, count, ts, q, wrappedSession, recApi, dispatcher, detector, bridge,
            cap, blendProcessor, lapTimer, src, converter
        )
        // Each call builds a fresh pipeline, with a new state machine and session from their
        // factories; no state is shared with earlier pipelines except what the factories or the
        // service locator provide.
        return SessionFrameProcessor(
            session,
            StateMachineFactory.instance.create(),
            SessionFactory.instance.create()
        )
    }
}
