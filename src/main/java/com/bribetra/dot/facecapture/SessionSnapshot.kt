/*
 * Immutable session snapshot holding the source's timestamp count, an optional result listener,
 * and optional start and stop times.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.TimestampCount

internal data class SessionSnapshot(
    val info: TimestampCount,
    val listener: ResultListener?,
    val startTime: Long?,
    val stopTime: Long?,
) {
    data class ResultListener(
        val callback: ScoredRange,
    )
}
