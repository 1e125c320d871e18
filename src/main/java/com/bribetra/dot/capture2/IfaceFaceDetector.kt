/*
 * Implements FaceDetector by converting the face image to raw BGR, scaling the face size ratio
 * interval to the image size, detecting faces with a shared handler, and mapping each detected
 * face to the query's result.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.image.ImageSize

internal class IfaceFaceDetector : FaceDetector {

    private val faceMapper = FaceMatcherConfig()

    override fun detect(
        image: FaceImage,
        faceDetectionQuery: FaceDetectionQuery,
        maximumFaceCount: Int
    ): List<FaceDetector.Face> {

        // Checks the FACE category before any image conversion or detection starts.
        ModuleValidator2.requireCategory(FeatureType.FACE)

        val rawImage = ImageConverter.toRawBgr(image.bgrRawImage)
        // The scaled interval's min and max become the size bounds passed to the handler's detect
        // call.
        val sizeRange = FaceIntervals.run { image.bgrRawImage.size.scaleInterval(image.faceSizeRatioInterval) }
        val imageSize = ImageSize(rawImage.width, rawImage.height)

        // Only obtaining the shared handler is guarded by the lock.
        val faceHandler = synchronized(FaceHandlerProvider::class.java) {
            FaceHandlerProvider.getFaceHandler(null)
        }
        val face = faceHandler.detect(rawImage, sizeRange.min, sizeRange.max, maximumFaceCount)

        // Each face is wrapped with the converted image's size before the mapper builds the
        // result.
        return face.map { faceMapper.buildFace(imageSize, FaceAttributeSource(it, imageSize), faceDetectionQuery) }
    }

}
