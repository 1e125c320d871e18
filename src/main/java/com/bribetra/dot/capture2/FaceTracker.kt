package com.bribetra.dot.capture2

import com.bribetra.iface.Track
import com.bribetra.iface.TrackHandler

/**
 * Runs face detection requests through the current state.
 *
 * The state can be replaced to change how the next requests are processed.
 * Closing releases the track and the track handler.
 */
internal class FaceTracker(
    val track: Track,
    val trackHandler: TrackHandler,
    val settings: TrackFaceDetection
) : ResourceHandle {

    var state: Converter = TrackingConfigurator(this)

    fun process(request: FrameRequest): FaceEntry = state.convert(request)

    override fun close() {
        track.close()
        trackHandler.close()
    }
}
