/*
 * Records a sequence of target points, each stamped with the milliseconds since start or since the
 * previous target. The points are reported together with the snapshot source's current snapshot.
 * Call start first, so the timer is running before the first setTarget.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.ElapsedTimer
import com.bribetra.dot.support.SnapshotSource

internal class TimedSequenceController(
    val camera: SnapshotSource,
    val processor: ElapsedTimer
) : SequenceController {
    val results = ArrayList<TrackingResult.TrackedPoint>()

    override fun start() {
        camera.reset()
        processor.start()
    }

    override fun getState(): TrackingResult {
        return TrackingResult(camera.snapshot, results)
    }

    override fun setListener(listener: SnapshotSource.Timestamp) {
        camera.setSnapshot(listener)
    }

    /**
     * Elapsed time is read before the timer restarts, so each point holds the gap since the one
     * before it. Starting at 0 with targets at 300 and 750 ms records 300 and 450.
     */
    override fun setTarget(targetSlot: SequenceController.Point2) {
        results.add(TrackingResult.TrackedPoint(targetSlot.horizontal, targetSlot.vertical, processor.elapsedMillis()))
        processor.start()
    }
}
