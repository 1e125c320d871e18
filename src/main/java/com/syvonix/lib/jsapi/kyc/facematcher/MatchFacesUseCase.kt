package com.syvonix.lib.jsapi.kyc.facematcher

import android.graphics.Bitmap
import com.syvonix.service.WalletService
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.similarity.FaceMatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Use case for matching faces using face matcher.
 *
 * @param faceMatcher - instance of [FaceMatcher].
 * @param ioDispatcher - dispatcher used for all IO operations, [Dispatchers.IO].
 */
class MatchFacesUseCase(
    private val faceMatcher: FaceMatcher,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Wraps the document photo with the allowed face-size ratio interval, 0.05 to 0.25 by default,
     * overridable by remote config.
     */
    private fun documentFaceImage(bitmap: Bitmap): FaceImage {
        var minDocumentSizeRatio = 0.05;
        var maxDocumentSizeRatio = 0.25;
        val jsonObject = WalletService.getJsonConfig("kyc_document_facial_ratio")
        // A null config keeps the defaults; if reading either key throws, both bounds stay at
        // their defaults because the minimum is assigned last.
        try {
            // the minimum only takes effect once the maximum has been read as well
            val parsedMin = jsonObject?.getString("minDocumentSizeRatio")?.toDouble() ?: 0.05
            maxDocumentSizeRatio = jsonObject?.getString("maxDocumentSizeRatio")?.toDouble() ?: 0.25
            minDocumentSizeRatio = parsedMin
        } catch (e:Exception){
            e.printStackTrace()
        }
        val image = BgrRawImageFactory.fromBitmap(bitmap)
        val minSize: Double = minDocumentSizeRatio
        val maxSize: Double = maxDocumentSizeRatio
        return FaceImage(image, IntervalDouble(minSize, maxSize))
    }


    /**
     * The live face may fill more of the frame than a document photo: 0.1 to 0.8 by default, read
     * from the same config key.
     */
    private fun livenessFaceImage(bitmap: Bitmap): FaceImage {
        val image = BgrRawImageFactory.fromBitmap(bitmap)

        var minFaceSizeRatio = 0.1;
        var maxFaceSizeRatio = 0.8;
        val jsonObject = WalletService.getJsonConfig("kyc_document_facial_ratio")
        try {
            // the minimum only takes effect once the maximum has been read as well
            val parsedMin = jsonObject?.getString("minFaceSizeRatio")?.toDouble() ?: 0.1
            maxFaceSizeRatio = jsonObject?.getString("maxFaceSizeRatio")?.toDouble() ?: 0.8
            minFaceSizeRatio = parsedMin
        } catch (e:Exception){
            e.printStackTrace()
        }

        val minSize: Double = minFaceSizeRatio
        val maxSize: Double = maxFaceSizeRatio

        return FaceImage(image, IntervalDouble(minSize, maxSize))
    }

    /**
     * Match faces async used DOT Face SDK for Android.
     *
     * @param documentBitmap a [Bitmap] with the face from the identity document.
     * @param livenessBitmap a [Bitmap] with the live face.
     */
    suspend fun matchFaces(
        documentBitmap: Bitmap,
        livenessBitmap: Bitmap,
    ): FaceMatcher.Result = withContext(ioDispatcher) {

        // Both images are prepared concurrently on ioDispatcher; matching waits for both, and a
        // failure in either propagates out of matchFaces.
        val documentFaceImageDeferred = async { documentFaceImage(documentBitmap) }
        val livenessFaceImageDeferred = async { livenessFaceImage(livenessBitmap) }


        faceMatcher.match(
            documentFaceImageDeferred.await(),
            livenessFaceImageDeferred.await(),
        )
    }
}
