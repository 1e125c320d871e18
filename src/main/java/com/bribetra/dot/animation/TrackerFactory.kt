/*
 * Creates a FrequencyTracker as the Tracker, using default options unless others are given.
 */
package com.bribetra.dot.animation

object TrackerFactory {
    fun create(
        options: Tracker.TrackerOptions = Tracker.TrackerOptions()
    ): Tracker = FrequencyTracker(options)
}
