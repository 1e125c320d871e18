/*
 * Measures the gap between successive recorded timestamps. record or update stores the newest
 * value, and lap returns the difference from the previous one, then moves current into previous.
 */
package com.bribetra.dot.support

public class LapTimer {
    @JvmField
    public var previous: Long? = null

    @JvmField
    public var current: Long? = null

    public fun lap(): RecordId {
        val start = previous
        // Assumes current is set whenever previous is. Example: record(100), then lap() gives
        // null; record(250), then lap() gives 150.
        val elapsed: Long? = if (start != null) current!! - start else null
        advance()
        return RecordId(elapsed)
    }

    public fun update(elapsed: Long) {
        record(elapsed)
    }

    public fun advance() {
        previous = current
    }

    public fun record(value: Long) {
        current = value
    }
}
