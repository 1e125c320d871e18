// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// it makes the frame sink of a capture; this one drops every frame.
package com.bribetra.dot.camera2

import com.bribetra.dot.core.geometry.RectangleDouble

class CaptureControllerFactory private constructor() {
    internal fun create(tag: String?, size: RotatedImageSize, region: RectangleDouble?): FrameCapture =
        object : FrameCapture {
            override fun submit(frame: FrameCapture.Frame) {}

            override fun capture(request: FrameCapture.CaptureRequest2) = FrameCapture.DetectionResult()
        }

    companion object {
        @JvmField
        val instance = CaptureControllerFactory()
    }
}
