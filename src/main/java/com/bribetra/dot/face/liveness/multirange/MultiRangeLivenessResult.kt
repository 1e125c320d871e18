/*
 * Bundles a captured BGR image, the detected face and a byte array from multi-range liveness into
 * one value, with equality and hashing that compare the byte array by its contents.
 */
package com.bribetra.dot.face.liveness.multirange

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

data class MultiRangeLivenessResult(val bgrRawImage: BgrRawImage,
                                    val face: FaceDetector.Face,
                                    val content: ByteArray) {

    // Equality covers the image and the content bytes only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MultiRangeLivenessResult
        if (bgrRawImage != other.bgrRawImage) return false
        // A plain data-class check would compare array references, so two results holding
        // identical bytes in separate arrays would differ without contentEquals.
        if (!content.contentEquals(other.content)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        // Hashes the same two fields equals compares, so equal results always get equal hash
        // codes.
        result = 31 * result + content.contentHashCode()
        return result
    }
}
