/*
 * Adapts a SnapshotSource to StateMachine: timestamps and resets go to the device, while the frame
 * is held locally.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.support.SnapshotSource

class CaptureSnapshotSession(
    val device : SnapshotSource
) : StateMachine {

    var frame: CaptureSnapshot.Frame? = null

    /**
     * Builds a new snapshot on each call from the device's current value and the latest frame.
     */
    override fun getState(): CaptureSnapshot {
        return CaptureSnapshot(
            device.getSnapshot(),
            frame
        )
    }


    override fun setListener(timestamp: SnapshotSource.Timestamp) {
        device.setSnapshot(timestamp)
    }


    override fun start() {
        device.reset()
    }

    /**
     * Replaces any earlier frame; it is null until first set.
     */
    override fun setConfig(frame: CaptureSnapshot.Frame) {
        this.frame = frame
    }
}
