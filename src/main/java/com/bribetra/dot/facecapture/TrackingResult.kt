/*
 * Holds a frame's timestamp count together with its tracked points, each an x, y coordinate with
 * its own timestamp.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.TimestampCount

internal data class TrackingResult(
    val frame: TimestampCount,
    val points: List<TrackedPoint>,
) {
    data class TrackedPoint(
        val x: Double,
        val y: Double,
        val timestamp: Long,
    )
}
