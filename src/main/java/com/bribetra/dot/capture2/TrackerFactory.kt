/*
 * Builds a face tracker. It gathers each source's query, merges them into one quality query, wraps
 * that in a detection query, and returns the resulting FaceTracker inside a DualResourceHolder.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.iface.Track
import com.bribetra.iface.TrackHandler

object TrackerFactory {
    internal fun createTracker(
        matcherConfig: FaceMatcherConfig,
        resourceSources: List<FaceAnalysisSource>,
    ): DualResourceHolder {
        // Locking on the provider class lets only one thread at a time obtain a face handler here.
        var faceHandler = synchronized(FaceHandlerProvider::class.java) {
            FaceHandlerProvider.getFaceHandler(null)
        }
        var trackHandler = TrackHandler(faceHandler)
        // This one Track and handler are shared by both the FaceTracker and its
        // TrackFaceDetection.
        var track = Track(trackHandler)
        return resourceSources.map { source ->
            source.query
        }
            .let { tracking ->
                QualityQueryBuilder.buildQuery(tracking)
            }.let { faceXQuality ->
                FaceDetectionQuery(faceXQuality)
            }.let { faceDetectionQuery ->
                FaceTracker(track, trackHandler, TrackFaceDetection(track, faceDetectionQuery, matcherConfig))
            }.let { tracker ->
                DualResourceHolder(tracker)
            }
    }
}
