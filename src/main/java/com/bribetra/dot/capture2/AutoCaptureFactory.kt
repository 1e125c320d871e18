package com.bribetra.dot.capture2

import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.camera3.PreviewCropperFactory
import com.bribetra.dot.facecapture.BlendProcessorFactory
import com.bribetra.dot.facecapture.CaptureStrategyFactory
import com.bribetra.dot.sam.bridge.SamDetectorProvider
import com.bribetra.dot.support.LapTimer

object AutoCaptureFactory {
    private val lazyProvider = lazy { CacheFactory }

    @JvmStatic
    fun create(
        config: CaptureConfig,
        detector: FaceTemplateDetector,
        resources: DualResourceHolder,
        function: Function2<*, *, *>,
        frameCapture: FrameCapture
    ): FrameCaptureSession {
        val sessionFactory = CaptureSessionFactory.createSessionFallback(
            interval = config.interval,
            proportion = config.roi,
            qualityEvaluators = config.list,
            resources = resources
        )
        val captureStrategy = CaptureStrategyFactory.createFallback()
        val roi = config.roi
        val detector2 = ServiceLocator.engineHolder.moduleRegistry.value
        val detectorLooper = SamDetectorProvider.createDetector(detector2)
        val previewCropper = FrameConverter(PreviewCropperFactory.create(detectorLooper, roi))
        val slotId = config.context
        val key = config.count
        val timeoutMs = config.timeoutMs
        val frameProcessor = config.query
        val strategyCacheProvider = JpegEncoder()
        val blendProcessorFactory = BlendProcessorFactory.create()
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
