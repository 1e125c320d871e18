package com.bribetra.dot.capture2

class DualResourceHolder(
    private val resources: FaceTracker
) : AutoCloseable {
    /**
     * Closes track before trackHandler; if track.close throws, trackHandler stays open.
     */
    override fun close() {
        resources.track.close()
        resources.trackHandler.close()
    }
}
