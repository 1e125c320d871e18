package com.bribetra.dot.animation

import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.support.DoubleRangeValidator

interface Tracker {
    /**
     * Returns the labels to report at this timestamp, given the labels seen now.
     */
    fun track(timestamp: Long, labels: Set<String>): Set<String>

    /**
     * Durations share the units of the tracked timestamps.
     */
    data class TrackerOptions(
        /**
         * Minimum time since the first tracked timestamp before dominant labels are reported.
         */
        val minDuration: Int = 4000,
        /**
         * Sliding window size for duration tracking.
         * Calculates dominant label duration only within this window.
         */
        val windowSize: Int = 4000,

        /**
         * Minimum ratio of window duration the label has to occupy to be considered dominant.
         */
        val threshold: Double = 0.7
    ) {
        // A threshold outside 0..1 fails construction, so a tracker never holds an invalid ratio.
        init {
            DoubleRangeValidator.requireInRange(threshold, IntervalDouble(0.0, 1.0))
        }
    }
}
