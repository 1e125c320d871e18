/*
 * Records video into a temporary file through a CameraX Recorder and hands the finished clip's
 * bytes back through a deferred. release starts a recording only when none exists. awaitBytes
 * stops it and blocks until the Finalize event has filled result, so release must run first or
 * awaitBytes waits forever.
 */
package com.bribetra.dot.camera2

import android.content.Context
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.core.net.toFile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.Executor

class CaptureLibrary(
    val executor: Executor,
    val recorder: Recorder
) : FieldWriter {
    val engine = DetectionEngine()

    var recording: Recording? = null

    val result = CompletableDeferred<ByteArray>()

    override fun release(context: Context) {
        if (recording == null) {
            startRecording(context)
        }
    }

    fun startRecording(context: Context) {
        val file = File.createTempFile(String(byteArrayOf()), String(byteArrayOf()))
        val output = FileOutputOptions.Builder(file).build()
        recording = recorder.prepareRecording(context, output)
            .start(executor) { event ->
                if (event is VideoRecordEvent.Finalize) {
                    val uri = event.outputResults.outputUri
                    // Example: 12,500,000,000 ns becomes 12,500 ms, giving a target of 4,500 ms.
                    val duration = event.recordingStats.recordedDurationNanos / NS_PER_MS
                    val target = duration - CLIP_LENGTH_MS
                    // Recordings longer than the clip length go through the engine, shorter ones are read as they are
                    val bytes = if (duration > CLIP_LENGTH_MS) {
                        runBlocking { engine.trim(context, uri, target) }
                    } else {
                        uri.toFile().readBytes()
                    }
                    // The temp file is removed only after its bytes have been read, on either
                    // branch.
                    file.delete()
                    // This is the only place result completes, which is what unblocks awaitBytes.
                    result.complete(bytes)
                }
            }
    }

    override fun awaitBytes(): ByteArray = runBlocking {
        // Stopping the recording fires the Finalize event handled in startRecording. If no
        // recording exists, nothing stops and await never returns.
        recording?.stop()
        result.await()
    }

    private companion object {
        const val NS_PER_MS = 1_000_000L
        const val CLIP_LENGTH_MS = 8_000L // 8 seconds
    }
}
