// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// it makes the frame sink (CaptureCallback) of a capture; this one drops every frame and finds nothing.
package com.bribetra.dot.camera2

import com.bribetra.dot.core.geometry.RectangleDouble

class CaptureControllerFactory private constructor() {
    internal fun create(tag: String?, size: RotatedImageSize, region: RectangleDouble?): CaptureCallback =
        object : CaptureCallback {
            override fun deliver(frame: CaptureCallback.CaptureFrame) {}

            override fun capture(request: CaptureCallback.CaptureRequest2): CaptureCallback.DetectionResult? = null
        }

    companion object {
        @JvmField
        val instance = CaptureControllerFactory()
    }
}
