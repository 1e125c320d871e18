/*
 * Collects timestamps and reports the elapsed time along with a rate: 1_000 divided by the average
 * gap between consecutive timestamps.
 */
package com.bribetra.dot.support

internal class FpsCounter(val source: ElapsedTimer) : SnapshotSource {
    val timestamps: MutableList<Long> = mutableListOf()

    override fun getSnapshot(): TimestampCount {
        // Frames per second derived from the intervals between recorded timestamps.
        val fps =
            if (timestamps.size >= 2) {
                // Example: timestamps 0, 20, 40 give gaps 20 and 20, an average of 20, and a rate
                // of 1000 / 20 = 50. If every gap is 0, the division gives infinity and toInt
                // yields Int.MAX_VALUE.
                timestamps
                    .zipWithNext { a, b -> b - a }
                    .takeIf { it.isNotEmpty() }
                    ?.average()
                    ?.let { (1_000 / it.toDouble()).toInt() }
            } else {
                // With fewer than two timestamps the rate is reported as 0.
                null
            }

        return TimestampCount(
            source.elapsedMillis(),
            fps ?: 0,
        )
    }

    override fun setSnapshot(timestamp: SnapshotSource.Timestamp) {
        timestamps.add(timestamp.t)
    }

    override fun reset() = source.start()
}
