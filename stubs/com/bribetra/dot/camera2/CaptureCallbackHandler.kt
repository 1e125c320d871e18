// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the per-frame hook of a capture session (the video recorder of the capture).
package com.bribetra.dot.camera2

import android.content.Context

interface CaptureCallbackHandler {
    fun onFrame(context: Context)

    fun getData(): ByteArray?
}
