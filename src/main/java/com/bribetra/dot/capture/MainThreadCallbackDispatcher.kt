/*
 * Forwards each snapshot to a wrapped SnapshotCallback, posting the call onto the main looper.
 */
package com.bribetra.dot.capture

import android.os.Handler
import android.os.Looper

internal class MainThreadCallbackDispatcher(private val delegate: SnapshotCallback) : SnapshotCallback {
    /**
     * Dispatches snapshots to the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onSnapshot(snapshot: AutoCaptureSnapshotView) {
        // Returns at once; the delegate runs later on the main thread, in posting order.
        handler.post { delegate.onSnapshot(snapshot) }
    }
}
