/*
 * Builds capture pipelines from an interval, an optional rectangle, a list of face analysis
 * sources and a DualResourceHolder callback. Every entry point goes through createSession, which
 * wraps the source list in a FilteredResultCollector and passes it, with the other arguments, to a
 * new CapturePipeline. createWrappedSession then wraps that pipeline in a PositionedFaceProcessor.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.core.validation.IntervalDouble

internal object CaptureSessionFactory {

    @JvmStatic
    fun createSession(
        interval: IntervalDouble,
        rectangle: RectangleDouble?,
        list: List<FaceAnalysisSource>,
        callback: DualResourceHolder,
    ): CapturePipeline {
        val filter = FilteredResultCollector(list)
        val pipeline = CapturePipeline(interval, rectangle, callback, filter)
        return pipeline
    }

    @JvmStatic
    fun createWrappedSession(
        interval: IntervalDouble,
        rectangle: RectangleDouble?,
        list: List<FaceAnalysisSource>,
        callback: DualResourceHolder,
    ): PositionedFaceProcessor {
        val wrapped = createSession(interval, rectangle, list, callback)
        return PositionedFaceProcessor(wrapped)
    }

    /**
     * Returns the same kind of pipeline as createSession, built from the same arguments.
     */
    @JvmStatic
    fun createSessionFallback(
        interval: IntervalDouble,
        rectangle: RectangleDouble?,
        list: List<FaceAnalysisSource>,
        callback: DualResourceHolder,
    ): CapturePipeline {
        return createSession(interval, rectangle, list, callback)
    }
}
