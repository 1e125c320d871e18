/*
 * Binds a camera frame to an analyzer, so invoking the task runs initTransform on it.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy

class FrameProcessingTask2(
    val processor: FaceCaptureAnalyzer2,
    val frame: ImageProxy,
) : () -> Unit {

    override fun invoke() {
        return processor.initTransform(frame)
    }
}
