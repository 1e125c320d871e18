/*
 * Packages one frame as a no-argument task that passes it to the processor's onFrame when invoked.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy
import kotlin.jvm.internal.Lambda

internal class FrameProcessingTask(
    val processor: PreviewFaceAnalyzer,
    val frame: ImageProxy
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        processor.onFrame(frame)
    }
}
