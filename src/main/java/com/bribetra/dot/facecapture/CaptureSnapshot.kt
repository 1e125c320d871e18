/*
 * Immutable snapshot holding a timestamp count and an optional scored-range frame.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.TimestampCount

data class CaptureSnapshot(
    val source: TimestampCount,
    val frame: Frame?
) {
    data class Frame(val sample: ScoredRange)
}
