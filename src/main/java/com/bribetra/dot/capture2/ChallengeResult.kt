/*
 * Bundles a captured frame's image, optional detected face, face template bytes and optional frame
 * metadata with a timestamp. It overrides equality and hashing so that two results compare by
 * their content.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.camera3.PlacedFrame
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

data class ChallengeResult

    (val timestamp: Long,
     val image: BgrRawImage,
     val face: FaceDetector.Face?,
     val faceTemplate: ByteArray,
     val metadata: PlacedFrame?) {

    // The timestamp is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (ChallengeResult::class.java != other?.javaClass) return false
        other as ChallengeResult
        if (image != other.image) return false
        if (face != other.face) return false
        // The template is an array, whose default equals compares identity, so contentEquals
        // compares the bytes themselves.
        if (!faceTemplate.contentEquals(other.faceTemplate)) return false
        if (metadata != other.metadata) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds image, face, template and metadata with multiplier 31, using contentHashCode for
        // the array and 0 for a null face or metadata. It uses the same fields as equals, so equal
        // results hash alike.
        var result = image.hashCode()
        result = 31 * result + (face?.hashCode() ?: 0)
        result = 31 * result + faceTemplate.contentHashCode()
        result = 31 * result + (metadata?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        Integer.parseInt("-35")
        return byteArrayOf().decodeToString()
    }

}
