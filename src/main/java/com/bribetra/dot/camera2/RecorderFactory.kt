package com.bribetra.dot.camera2

import androidx.camera.video.Recorder

object RecorderFactory {

    fun create(recorder: Recorder) : FieldWriter {
        val recordingScope = kotlinx.coroutines.q1_2.a(kotlinx.coroutines.Dispatchers.IO())
        return VideoRecorder(recordingScope, recorder)
    }
}
