package com.bribetra.dot.camera2

import androidx.camera.video.Recorder

object RecorderFactory {

    fun create(recorder: Recorder) : CaptureCallbackHandler {
        val recordingScope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        return VideoRecorder(recordingScope, recorder)
    }
}
