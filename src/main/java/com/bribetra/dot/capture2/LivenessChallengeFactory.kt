/*
 * Builds a CaptureSession for one multi-range liveness item. The item's interval sets a
 * minimum-position condition and a maximum-position filter, alongside a fixed face quality floor.
 * These conditions go into both a capture config and a tracker, which DetectionPipelineFactory
 * joins with the frame capture given at construction.
 */
package com.bribetra.dot.capture2

import android.content.Context
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem
import com.bribetra.dot.facecapture.MultiRangeIntervals

internal class LivenessChallengeFactoryImpl(
    val provider: Context,
    val selection: FrameCapture,
    val state: RectangleDouble?
) {

    fun createChallenge(item: MultiRangeLivenessChallengeItem): CaptureSession {
        // boxConfig.min feeds the position condition and boxConfig.max the position filter.
        val boxConfig = MultiRangeIntervals.intervalOf(item)


        // The same list goes to both the config and the tracker in buildChallenge.
        val conditions = listOf(
            FaceQualityCondition(qualityMinimum = 0.15),
            DetectionPositionCondition(boxConfig.min),
            PositionFilter(boxConfig.max)
        )
        return buildChallenge(conditions)
    }

    /**
     * Callable directly with any condition list, skipping the item-based defaults.
     */
    fun buildChallenge(conditions: List<FaceAnalysisSource>): CaptureSession {
        // This one detector instance is shared by the tracker and the pipeline, so both work on
        // the same tracked item.
        val trackedItem = FaceTemplateDetector()
        val trackingStrategyFactory = DetectionPipelineFactory.instance
        // The interval is fixed at 0.1 to 0.4 whatever the conditions are, and roi is the nullable
        // rectangle given at construction.
        val trackingStrategy = CaptureConfig(
            context = provider,
            list = conditions,
            interval = IntervalDouble(0.1, 0.4),
            roi = state
        )
        val selectionStrategy = TrackerFactory.createTracker(trackedItem, conditions)
        val avdFactory = DetectionStageBuilderA()
        // The FrameCapture passed to the constructor becomes the pipeline's selection.
        val detector = selection
        return trackingStrategyFactory.create(
            config = trackingStrategy,
            trackedItem = trackedItem,
            selectionStrategy = selectionStrategy,
            avdFactory = avdFactory,
            selection = detector
        )
    }
}
