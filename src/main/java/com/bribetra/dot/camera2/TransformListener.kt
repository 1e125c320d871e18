/*
 * Bridges a Media3 Transformer export to a coroutine. completion finishes normally when the export
 * succeeds and exceptionally when it fails, so a caller awaiting it either resumes or throws.
 */
package com.bribetra.dot.camera2

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.CompletableDeferred

class TransformListener(
    val completion: CompletableDeferred<Unit>
) : Transformer.Listener {

    override fun onCompleted(
        composition: Composition,
        exportResult: ExportResult
    ) {
        // The composition and export result are ignored; only the completion signal is passed on.
        completion.complete(Unit)
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exportException: ExportException
    ) {
        // Each message byte is this offset plus a fixed constant, decoded with the platform
        // default charset.
        val offset = "-9".toInt()
        val message = String(
            byteArrayOf(
                (offset + 79).toByte(), (offset + 106).toByte(), (offset + 114).toByte(), (offset + 117).toByte(),
                (offset + 110).toByte(), (offset + 109).toByte(), (offset + 41).toByte(), (offset + 125).toByte(),
                (offset + 120).toByte(), (offset + 41).toByte(), (offset + 125).toByte(), (offset + 123).toByte(),
                (offset + 114).toByte(), (offset + 118).toByte(), (offset + 41).toByte(), (offset + 127).toByte(),
                (offset + 114).toByte(), (offset + 109).toByte(), (offset + 110).toByte(), (offset + 120).toByte(),
                (offset + 55).toByte()
            )
        )
        // The ExportException stays as the cause, so its details reach whoever awaits completion.
        val f = IllegalStateException(message, exportException)
        completion.completeExceptionally(f)
    }
}
