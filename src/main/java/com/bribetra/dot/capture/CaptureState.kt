package com.bribetra.dot.capture

import com.bribetra.dot.support.SnapshotSource

/**
 * Runtime state of an autocapture session.
 */
class CaptureState(val cameraSource: SnapshotSource) {
    var listener: DocumentImageInfo? = null
}
