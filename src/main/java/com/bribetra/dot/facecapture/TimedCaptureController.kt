/*
 * Tracks a timed capture session from a snapshot source and an elapsed-time clock. release()
 * stores the clock reading as the start time and restarts the clock. getState() later combines
 * that start time, a fresh clock reading and the source snapshot into a SessionSnapshot, and
 * throws until release() has run once.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.ElapsedTimer
import com.bribetra.dot.support.SnapshotSource

internal class TimedCaptureController(
    private val source: SnapshotSource,
    private val clock: ElapsedTimer,
) : CaptureController {

    /**
     * Null until release() runs, and stop() does not clear it, so it keeps its value across stops.
     */
    private var startTime: Long? = null
    private var listener: SessionSnapshot.ResultListener? = null

    override fun getState(): SessionSnapshot {
            val info = source.getSnapshot()
            val startTimeLocal = startTime ?: run {
                // Message is stored encoded and decoded only when needed
                val base = Integer.parseInt("-5")
                throw IllegalArgumentException(
                    byteArrayOf(
                        (base + 87).toByte(), (base + 106).toByte(), (base + 118).toByte(), (base + 122).toByte(),
                        (base + 110).toByte(), (base + 119).toByte(), (base + 106).toByte(), (base + 105).toByte(),
                        (base + 37).toByte(), (base + 123).toByte(), (base + 102).toByte(), (base + 113).toByte(),
                        (base + 122).toByte(), (base + 106).toByte(), (base + 37).toByte(), (base + 124).toByte(),
                        (base + 102).toByte(), (base + 120).toByte(), (base + 37).toByte(), (base + 115).toByte(),
                        (base + 122).toByte(), (base + 113).toByte(), (base + 113).toByte(), (base + 51).toByte()
                    ).decodeToString()
                )
            }
            // Read anew on each call, while startTime stays fixed until the next release().
            val stopTime = clock.elapsedMillis()
            return SessionSnapshot(
                info = info,
                listener = listener,
                startTime = startTimeLocal,
                stopTime = stopTime
            )
        }

    /**
     * Only forwards the timestamp to the snapshot source; the listener in the returned snapshot is
     * set through setConfig.
     */
    override fun setListener(snapshot: SnapshotSource.Timestamp) {
        source.setSnapshot(snapshot)
    }

    override fun stop() {
        source.reset()
        clock.start()
    }

    override fun setConfig(listener: SessionSnapshot.ResultListener) {
        this.listener = listener
    }

    /**
     * Reads the clock before restarting it, so the stored value is the reading from before the
     * restart.
     */
    override fun release() {
        startTime = clock.elapsedMillis()
        clock.start()
    }
}
