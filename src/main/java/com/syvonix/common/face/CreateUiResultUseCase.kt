/*
 * Converts the SDK's face auto-capture result into this package's own FaceAutoCaptureResult. The
 * work runs on the injected dispatcher, IO by default. The raw BGR image is turned into a bitmap,
 * the face attributes are copied across, and the face template becomes content.
 */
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
        val bitmap = BitmapFactory.toBgrBitmap(faceAutoCaptureResult.bgrRawImage)
        // Every field read through face is null when no face was found.
        val faceData = FaceAutoCaptureResult(
            bitmap = bitmap,
            confidence = faceAutoCaptureResult.face?.confidence,
            faceAspects = faceAutoCaptureResult.face?.faceAspects,
            faceQuality = faceAutoCaptureResult.face?.faceQuality,
            passiveLivenessFaceAttribute = faceAutoCaptureResult.face?.passiveLivenessFaceAttribute,
            content = faceAutoCaptureResult.faceTemplate,
        )
        return@withContext faceData
    }
}
