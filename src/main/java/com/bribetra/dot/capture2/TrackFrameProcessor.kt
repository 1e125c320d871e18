package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.iface.enums.TrackState

/**
 * Pro každý snímek: vyčistí tracker, spustí detekci pro zadaný detectionInterval,
 * spustí tracking, aktualizuje stav (TrackUpdateStep) a vrací FaceEntry
 * (jen pokud je track ve stavu TRACKED).
 *
 * @param trackingContext Handle pro tracking kontext (TrackingContext)
 * @param startFrame Číslo startovního snímku
 * @param frameIndex Index aktuálního snímku
 * @param detectionInterval Interval minFaceSize/maxFaceSize pro detekce
 */
class TrackFrameProcessor(
    private val trackingContext: ResourceHandle,
    private val startFrame: Long,
    private val frameIndex: Long,
    private val detectionInterval: IntervalFloat
) : Converter

{
    // Order matters: the track is cleared, then detections are added, then tracking runs, and the
    // state update comes last so it sees this frame's result.
    override fun convert(frame: FrameRequest): FaceEntry {
        (trackingContext as FaceTracker).track.clean()

        val trackHandler = (trackingContext as FaceTracker).trackHandler

        // Locking on the provider class means only one thread at a time calls getFaceHandler.
        val faceHandle = synchronized(FaceHandlerProvider::class.java) {
            FaceHandlerProvider.getFaceHandler(null)
        }

        val detections = faceHandle.detect(
            frame.image,
            detectionInterval.min,
            detectionInterval.max,
            1
        )

        // Detections must be registered before track() runs, or this frame's tracking cannot use
        // them.
        trackHandler.addDetectionsForTrack(detections)

        (trackingContext as FaceTracker).trackHandler.track(
            frame.image,
            frameIndex,
            arrayOf((trackingContext as FaceTracker).track)
        )

        val trackUpdateStep = TrackUpdateStep(
            trackingContext,
            startFrame,
            detectionInterval
        )

        (trackingContext as FaceTracker).state = trackUpdateStep

        // A state other than TRACKED yields an empty FaceEntry, never null, so callers always get
        // an object.
        return if ((trackingContext as FaceTracker).track.state == TrackState.TRACKED) {
            (trackingContext as FaceTracker).settings.detect(frame.size)
        } else {
            FaceEntry()
        }
    }
}
