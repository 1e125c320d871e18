/*
 * Bundles the output of a smile liveness check: two BGR images, the detected face, a byte payload
 * and optional statistics. Equality, hashing and text are written by hand so the byte array takes
 * part by content.
 */
package com.bribetra.dot.face.liveness.smile

import com.bribetra.dot.capture2.EmptyDescriptor
import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage
import java.util.Arrays

class SmileLivenessResult(
    val bgrRawImage: BgrRawImage,
    val face: FaceDetector.Face,
    val smileExpressionBgrRawImage: BgrRawImage,
    val content: ByteArray,
    val statistics: EmptyDescriptor?
) {
    /**
     * Two results match only if they have the same runtime class and equal fields, with the bytes
     * compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SmileLivenessResult

        if (bgrRawImage != other.bgrRawImage) return false
        if (face != other.face) return false
        if (smileExpressionBgrRawImage != other.smileExpressionBgrRawImage) return false
        // Plain != on arrays compares references, so copies of the same bytes would not match.
        if (!content.contentEquals(other.content)) return false
        if (statistics != other.statistics) return false

        return true
    }

    /**
     * Folds the field hashes with the usual 31 multiplier, in the same field order as equals, so
     * equal results hash alike; a null statistics adds 0.
     */
    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        result = 31 * result + face.hashCode()
        result = 31 * result + smileExpressionBgrRawImage.hashCode()
        result = 31 * result + content.contentHashCode()
        result = 31 * result + (statistics?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints each byte instead of the array's identity string.
        return "SmileLivenessResult(bgrRawImage=$bgrRawImage, face=$face, smileExpressionBgrRawImage=$smileExpressionBgrRawImage, content=${Arrays.toString(content)}, statistics=$statistics)"
    }
}
