/*
 * Reports labels that fill a large share of a sliding time window. Each call drops old entries and
 * appends the new one. It then credits each entry's label with the gap to the next entry and adds
 * labels reaching minTotal to a set that is never cleared. Nothing is returned until minDuration
 * has passed since the first call.
 */
package com.bribetra.dot.animation

class FrequencyTracker(
    val options: Tracker.TrackerOptions
) : Tracker {
    /**
     * With default options this is 0.7 * 4000 = 2800.
     */
    private val minTotal = options.threshold * options.windowSize
    private val entries = mutableListOf<TimedEntry>()
    private val reported = mutableSetOf<String>()
    private var firstSeen: Long? = null

    override fun track(
        timestamp: Long,
        labels: Set<String>
    ): Set<String> {
        if (firstSeen == null) firstSeen = timestamp

        // Only one label per call is used, and an empty set records no label.
        val label = labels.firstOrNull()

        // prune
        val expired = entries.filter { timestamp - it.timestamp > options.windowSize }
        entries.removeAll(expired)
        entries.add(TimedEntry(timestamp, label))

        require(entries.isNotEmpty()) {
            val base = "-119".toInt()
            byteArrayOf(
                (base + 189).toByte(), (base + 216).toByte(), (base + 224).toByte(), (base + 227).toByte(),
                (base + 220).toByte(), (base + 219).toByte(), (base + 151).toByte(), (base + 233).toByte(),
                (base + 220).toByte(), (base + 232).toByte(), (base + 236).toByte(), (base + 224).toByte(),
                (base + 233).toByte(), (base + 220).toByte(), (base + 228).toByte(), (base + 220).toByte(),
                (base + 229).toByte(), (base + 235).toByte(), (base + 165).toByte()
            ).decodeToString()
        }

        val accum = mutableMapOf<String, Long>()
        var prev = entries[0]

        // For example, with a at 0, a at 1000, b at 3000 and now 3500, a gets 3000 and b gets 500,
        // so a is dominant; the newest entry gets no time yet.
        for (e in entries.slice(1 until entries.size)) {
            val delta = e.timestamp - prev.timestamp
            prev.label?.let {
                accum[it] = (accum[it] ?: 0L) + delta
            }
            prev = e
        }

        val dominant = accum.filterValues { it >= minTotal }.keys
        reported.addAll(dominant)

        return if (timestamp - firstSeen!! < options.minDuration) {
            emptySet()
        } else {
            reported
        }
    }
}
