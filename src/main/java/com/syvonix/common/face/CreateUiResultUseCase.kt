package com.syvonix.common.face

import com.bribetra.dot.image.BitmapFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateUiResultUseCase(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    suspend operator fun invoke(
        faceAutoCaptureResult: com.bribetra.dot.face.autocapture.FaceAutoCaptureResult,
    ): FaceAutoCaptureResult = withContext(ioDispatcher) {
        // The bitmap is built on ioDispatcher, so callers may invoke this from the main thread.
        val bitmap = BitmapFactory.create(faceAutoCaptureResult.a())
        // Every field read through c() is null when c() returns null.
        val faceData = FaceAutoCaptureResult(
            bitmap = bitmap,
            confidence = faceAutoCaptureResult.c()?.c(),
            aspects = faceAutoCaptureResult.c()?.d(),
            quality = faceAutoCaptureResult.c()?.f(),
            attribute = faceAutoCaptureResult.c()?.h(),
            passiveLivenessResult = faceAutoCaptureResult.b(),
        )
        return@withContext faceData
    }
}
