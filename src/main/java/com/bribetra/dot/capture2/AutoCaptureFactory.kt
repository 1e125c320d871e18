/*
 * Assembles a FrameCaptureSession for face auto-capture from a detection config, a matcher config,
 * resources, a result-comparison function and a capture callback. The config supplies the slot,
 * delay, timeout and frame-processor values, and helpers build the session fallback, capture
 * strategy, JPEG encoder, blend processor and a timer. A SAM detector is created from the engine
 * holder's current value, wrapped in a preview cropper, and then adapted through FrameConverter.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.CaptureCallback
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.camera3.PreviewCropperFactory
import com.bribetra.dot.facecapture.BlendProcessorFactory
import com.bribetra.dot.facecapture.CaptureStrategyFactory
import com.bribetra.dot.sam.bridge.SamDetectorProvider
import com.bribetra.dot.support.LapTimer

internal object AutoCaptureFactory {
    val scoreCalculator by lazy(CacheFactory)

    @JvmStatic
    fun create(
        config: FaceDetectionConfig2,
        detector: FaceMatcherConfig,
        resources: DualResourceHolder,
        function: (PipelineResult, PipelineResult) -> Boolean,
        frameCapture: CaptureCallback
    ): FrameCaptureSession {
        val sessionFactory = CaptureSessionFactory.createSessionFallback(
            interval = config.failure,
            rectangle = config.minQuality,
            list = config.expectedCount,
            callback = resources
        )
        val captureStrategy = CaptureStrategyFactory.instance.createFallback()
        // minQuality serves both as the session factory's rectangle and as the cropper's region.
        val roi = config.minQuality
        // The state flow's value is read once here, so later engine changes do not reach this
        // session.
        val detector2 = ServiceLocator.engineHolder.stateFlow.value
        val detectorLooper = SamDetectorProvider.createDetector(detector2)
        val previewCropper = FrameConverter(PreviewCropperFactory.create(detectorLooper, roi))
        val slotId = config.domain
        val key = config.finalFrameDelay
        val timeoutMs = config.detectionTimeoutMillis
        val frameProcessor = config.assertion
        val strategyCacheProvider = JpegEncoder()
        val blendProcessorFactory = BlendProcessorFactory.instance.create()
        return FrameCaptureSession(
            slotId,
            key,
            timeoutMs,
            frameProcessor,
            sessionFactory,
            null,
            function,
            detector,
            strategyCacheProvider,
            frameCapture,
            blendProcessorFactory,
            LapTimer(),
            captureStrategy,
            previewCropper
        )
    }
}
