package com.bribetra.dot.capture2

import com.bribetra.dot.core.validation.IntervalFloat
import com.bribetra.iface.enums.TrackState

/**
 * Step that updates the existing [track] with each frame.
 *
 * While the track stays `TRACKED` the frame is described directly;
 * otherwise a [TrackFrameProcessor] is installed and processes the frame.
 */
class TrackUpdateStep(

    val track: ResourceHandle,
    val sessionStartMillis: Long,
    val qualityInterval: IntervalFloat,

) : Converter {

    override fun convert(frame: FrameRequest): FaceEntry {
        // Timestamp relative to the session start.
        val relativeTimestampMilli = frame.timestamp - sessionStartMillis

        val t = track as FaceTracker
        t.trackHandler.track(frame.image, relativeTimestampMilli, arrayOf(t.track))

        if (t.track.state == TrackState.TRACKED) {
            return t.settings.detect(frame.size)
        }

        val next = TrackFrameProcessor(track, sessionStartMillis, relativeTimestampMilli, qualityInterval)

        t.state = next

        return t.process(frame)
    }

}
