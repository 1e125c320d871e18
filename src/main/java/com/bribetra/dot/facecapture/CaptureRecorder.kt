package com.bribetra.dot.facecapture

import com.bribetra.dot.support.ElapsedTimer
import com.bribetra.dot.support.SnapshotSource

/**
 * An implementation of [CameraCaptureController] that records the elapsed times of [start] and [stop]
 * from [clock] and reports them together with the current snapshot of [source].
 */
internal class CaptureRecorder(
    val source: SnapshotSource,
    val clock: ElapsedTimer,
) : CameraCaptureController {
    private var startTime: Long? = null
    private var endTime: Long? = null
    private var resultListener: CaptureState2.Frame? = null

    /**
     * Returns the current state of the capture session.
     *
     * @return the [CaptureState2] representing the current state of the capture session
     *
     * @throws IllegalArgumentException if [start] or [stop] has not been called yet
     *
     * @see start
     * @see stop
     * @see setListener
     */
    override fun getState(): CaptureState2 {
        val snapshot = source.snapshot
        val start = requireNotNull(startTime) {
            byteArrayOf(
                82, 101, 113, 117, 105, 114, 101, 100, 32, 118, 97, 108,
                117, 101, 32, 119, 97, 115, 32, 110, 117, 108, 108, 46,
            ).v()
        }
        val end = requireNotNull(endTime) {
            byteArrayOf(
                82, 101, 113, 117, 105, 114, 101, 100, 32, 118, 97, 108,
                117, 101, 32, 119, 97, 115, 32, 110, 117, 108, 108, 46,
            ).v()
        }
        val now = clock.elapsedMillis()
        return CaptureState2(snapshot, resultListener, start, end, now)
    }

    override fun setListener(listener: SnapshotSource.Timestamp) {
        source.setSnapshot(listener)
    }

    override fun start() { startTime = clock.elapsedMillis(); clock.start() }

    override fun stop() { endTime = clock.elapsedMillis(); clock.start() }

    override fun release() { source.reset(); clock.start() }

    override fun setConfig(config: CaptureState2.Frame) { resultListener = config }
}
