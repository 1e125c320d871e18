/*
 * Holds the image, detected face and byte content from a MagnifEye liveness check, with equality,
 * hashing and string form written by hand so the byte array is handled by value.
 */
package com.bribetra.dot.face.liveness.magnifeye

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/**
 * [MagnifEyeLivenessResult] represents the result of the MagnifEye liveness check.
 */
class MagnifEyeLivenessResult(
    val bgrRawImage: BgrRawImage,
    val face: FaceDetector.Face,
    val content: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MagnifEyeLivenessResult

        if (bgrRawImage != other.bgrRawImage) return false
        if (face != other.face) return false
        // Plain equals on a ByteArray compares references, so contentEquals is needed for two
        // results with identical bytes to be equal.
        if (!content.contentEquals(other.content)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        result = 31 * result + face.hashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "MagnifEyeLivenessResult(bgrRawImage=$bgrRawImage, face=$face, content=${content.contentToString()})"
    }
}
