/*
 * Defines how faces are found in a FaceImage: detect takes the image, a FaceDetectionQuery and a
 * count limit, and returns one Face record per detected face.
 */
package com.bribetra.dot.face.detection

import com.bribetra.dot.face.commons.autocapture.DetectionPosition
import com.bribetra.dot.face.image.FaceImage
import com.bribetra.dot.face.keypoints.FaceKeypoints
import com.bribetra.dot.face.quality.FaceAspects
import com.bribetra.dot.face.quality.FaceAttribute
import com.bribetra.dot.face.quality.FaceQuality
import com.bribetra.dot.face.similarity.Template
import com.bribetra.dot.image.BgrRawImage

interface FaceDetector {

    /**
     * One detected face: its score, position, aspects, quality and keypoints. The three nullable
     * fields hold the optional outputs that the query's flags can request.
     */
    data class Face(

        val confidence: Double,

        val position: DetectionPosition,

        val faceAspects: FaceAspects,

        val faceQuality: FaceQuality,

        val faceKeypoints: FaceKeypoints,

        val passiveLivenessFaceAttribute: FaceAttribute?,

        val fullFrontalBgrRawImage: BgrRawImage?,

        val template: Template?,
    )

    /**
     * How faceCountLimit is applied, and the order of the list, are left to each implementation.
     */
    fun detect(
        faceImage: FaceImage,
        query: FaceDetectionQuery,
        faceCountLimit: Int,
    ): List<Face>
}
