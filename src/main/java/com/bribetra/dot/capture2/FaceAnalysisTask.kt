/*
 * Each invoke builds a new smile-liveness detection pipeline from the analyzer's settings, log
 * sink and detector. The same detector list feeds both the tracker stages and the capture config,
 * and DetectionPipelineFactory combines them.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.detection.FaceDetectionQuery
import kotlin.jvm.internal.Lambda

internal class FaceAnalysisTask(
    val context: SmileLivenessAnalyzer
) : Lambda<SequentialDetectionPipeline>(0), () -> SequentialDetectionPipeline {

    override fun invoke(): SequentialDetectionPipeline {
        // Throws if expressionThreshold is null, so the settings must set it before invoke runs.
        val profile = context.settings.expressionThreshold!!
        val sessionState = context.settings.sessionState
        val detector = context.logSink
        val facePredictor = context.detector
        // The default checks come first, followed by the expression check built from profile.
        val detectors = DefaultSettings.defaults() + ExpressionQualityCheck(profile)
        val stages = DetectorChainFactory.createTracker(detector, detectors)
        val config = CaptureConfig(
            faceTemplateExtractor = sessionState.context,
            detectors = detectors,
            threshold = sessionState.interval,
            detectSkipStrategy = 1,
            cropSkipStrategy = 600,
            recognitionThreshold = sessionState.rectangle,
            faceDetectionQuery = FaceDetectionQuery(),
            cooldownFrames = 128
        )
        val stageBuilder = DefaultDetectionStageBuilder()
        return DetectionPipelineFactory.create(config, detector, stages, stageBuilder, facePredictor)
    }
}
