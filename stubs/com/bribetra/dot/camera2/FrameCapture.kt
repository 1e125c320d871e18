// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the sink that takes each analysed frame of a capture; the one the factory makes drops them.
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.camera3.PlacedFrame

interface FrameCapture {
    fun submit(frame: Frame)

    fun capture(request: CaptureRequest2): DetectionResult

    class Frame(val bytes: ByteArray, val captureResult: TotalCaptureResult?, val faceDetected: Boolean, val timestamp: Long)

    class CaptureRequest2(val frame: PlacedFrame?)

    // What the sink found in the frames it kept; the stand-in sink keeps none
    class DetectionResult
}
