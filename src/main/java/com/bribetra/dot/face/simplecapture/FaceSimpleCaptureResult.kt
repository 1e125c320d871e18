/*
 * Bundles a captured BGR image, the detected face and a content byte array, with hand-written
 * equals, hashCode and toString so that the array is treated by value.
 */
package com.bribetra.dot.face.simplecapture

import com.bribetra.dot.face.detection.FaceDetector
import com.bribetra.dot.image.BgrRawImage

/**
 * The internal constructor keeps creation inside this module, so callers only receive instances.
 */
class FaceSimpleCaptureResult internal constructor(
    val bgrRawImage: BgrRawImage,
    val face: FaceDetector.Face,
    val content: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other?.javaClass != javaClass) {
            return false
        }

        other as FaceSimpleCaptureResult

        if (bgrRawImage != other.bgrRawImage) {
            return false
        }

        if (face != other.face) {
            return false
        }

        if (!content.contentEquals(other.content)) {
            return false
        }

        return true
    }

    /**
     * Combines the three hashes with the multiplier 31, in the same field order that equals
     * checks, so equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = bgrRawImage.hashCode()
        result = 31 * result + face.hashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the array's elements instead of its identity string.
        return "FaceSimpleCaptureResult(bgrRawImage=$bgrRawImage, face=$face, content=${content.contentToString()})"
    }
}
