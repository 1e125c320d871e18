/*
 * Closing releases the tracker's track first, then its track handler.
 */
package com.bribetra.dot.capture2

internal class DualResourceHolder(
    val faceTracker: FaceTracker
) : AutoCloseable {
    override fun close() {
        faceTracker.track.close()
        faceTracker.trackHandler.close()
    }
}
