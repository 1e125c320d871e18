/*
 * Exports the media at uri into a temporary file and returns that file's bytes, passing
 * clipStartMs to the clipping configuration builder. The body runs on the IO dispatcher: it builds
 * the encoder factory, the transformer with a TransformListener, and the media item, then starts
 * the export on the main dispatcher. A CompletableDeferred given to the listener is awaited before
 * the file is read, and the file is deleted whatever the outcome.
 */
package com.bribetra.dot.camera2

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.transformer.DefaultEncoderFactory
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Transformer
import androidx.media3.transformer.VideoEncoderSettings
import java.io.File
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoClipper(
    private val source: DetectionEngine,
    private val context: Context,
    private val uri: Uri,
    private val clipStartMs: Long
) {
    suspend fun clip(): ByteArray = withContext(Dispatchers.IO) {
        // Created before the listener so the same instance can be handed to it and awaited below.
        val deferred = CompletableDeferred<Unit>()

        val encoderSettings = VideoEncoderSettings.Builder()
            .c(1_048_576)
            .a()
        val encoderFactory = DefaultEncoderFactory.Builder(context)
            .h(encoderSettings)
            .g()

        val listener = TransformListener(deferred)

        val transformer = Transformer.Builder(context)
            .f(encoderFactory)
            .g(true)
            .b(listener)
            .c()

        val clippingConfig = MediaItem.ClippingConfiguration.Builder()
            .i(clipStartMs)
            .f()
        val mediaItem = MediaItem.Builder()
            .g(uri)
            .b(clippingConfig)
            .a()
        val editedItem = EditedMediaItem.Builder(mediaItem).a()

        // The temp-file prefix bytes are built as offsets from this parsed value, and repeatedByte
        // fills two adjacent positions.
        val prefixSeed = Integer.parseInt("-78")
        val repeatedByte = (prefixSeed + 187).toByte()
        val tempFile = File.createTempFile(
            kotlin.text.d0_2.v(
                byteArrayOf(
                    (prefixSeed + 194).toByte(),
                    (prefixSeed + 192).toByte(),
                    (prefixSeed + 183).toByte(),
                    repeatedByte,
                    repeatedByte,
                    (prefixSeed + 179).toByte(),
                    (prefixSeed + 178).toByte(),
                    (prefixSeed + 173).toByte()
                )
            ),
            kotlin.text.d0_2.v(byteArrayOf())
        )

        // Start the export on the main dispatcher, then wait on the deferred handed to the listener
        withContext(Dispatchers.Main) {
            // Passing absolutePath makes the export write to the same file that is read and
            // deleted below.
            transformer.a(editedItem, tempFile.absolutePath)
        }

        // The finally block deletes the file whether the read succeeds or the wait throws,
        // cancellation included.
        try {
            deferred.c0()
            // Loads the whole output into memory; this value becomes the result of clip().
            tempFile.readBytes()
        } finally {
            tempFile.delete()
        }
    }
}
