package com.bribetra.dot.capture

import com.bribetra.dot.sam.bridge.DetectorEngine

/** Shared document capture dependencies: the SAM document detector, loaded on first use. */
object DependencyContainer {
    val detectorHolder = DetectorHolder()

    class DetectorHolder {
        val detector: DetectorEngine by lazy { ResultSupplier() as DetectorEngine }
    }
}
