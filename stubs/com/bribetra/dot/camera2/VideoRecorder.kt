// Stands in for the face/document capture engine's internal class of this name, which is not in the tree:
// the recorder of a capture's video; it records nothing.
package com.bribetra.dot.camera2

import android.content.Context
import androidx.camera.video.Recorder
import kotlinx.coroutines.CoroutineScope

class VideoRecorder(val scope: CoroutineScope, val recorder: Recorder) : CaptureCallbackHandler {
    override fun onFrame(context: Context) {}

    override fun getData(): ByteArray? = null
}
