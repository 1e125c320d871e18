// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the sink that takes each analysed frame of a capture; the one the factory makes drops them.
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult

interface FrameCapture {
    fun submit(frame: Frame)

    class Frame(val bytes: ByteArray, val captureResult: TotalCaptureResult?, val faceDetected: Boolean, val timestamp: Long)
}
