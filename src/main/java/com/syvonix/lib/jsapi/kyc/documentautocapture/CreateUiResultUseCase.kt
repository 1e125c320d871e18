/*
 * Converts the raw BGRA image from a document capture into an Android bitmap and pairs it with the
 * original result for display.
 */
package com.syvonix.lib.jsapi.kyc.documentautocapture

import com.bribetra.dot.image.BitmapFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateUiResultUseCase(private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {
    suspend fun createUiResult(faceAutoCaptureResult: com.bribetra.dot.document.autocapture.DocumentAutoCaptureResult): DocumentAutoCaptureResult {
        // The conversion runs on ioDispatcher, which is Dispatchers.IO by default, so the calling
        // coroutine's thread does not do the image work.
        return withContext(ioDispatcher) {
            val bitmap = BitmapFactory.toBgraBitmap(faceAutoCaptureResult.bgraRawImage)
            DocumentAutoCaptureResult(bitmap, faceAutoCaptureResult)
        }
    }
}
