/*
 * Immutable state with a duration, an optional frame, and nullable start, end and frame values.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.TimestampCount

data class TimedCaptureState(
    val duration: TimestampCount,
    val image: Frame?,
    val start: Long?,
    val end: Long?,
    val frame: Long?
) {
    data class Frame(
        val sample: ScoredRange
    )
}
