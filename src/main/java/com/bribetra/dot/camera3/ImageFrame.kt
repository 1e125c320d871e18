/*
 * Holds one captured image as its size plus three byte arrays. Equality and hashing use the array
 * contents, so two frames with equal bytes compare equal even when they hold different array
 * objects.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.image.ImageSize
import kotlin.text.d0_2

class ImageFrame(val size: ImageSize, val pixels: ByteArray, val thumbnail: ByteArray, val preview: ByteArray) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // ImageFrame.
        if (javaClass != other?.javaClass) return false

        other as ImageFrame

        if (size != other.size) return false
        if (!pixels.contentEquals(other.pixels)) return false
        if (!thumbnail.contentEquals(other.thumbnail)) return false
        if (!preview.contentEquals(other.preview)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + pixels.contentHashCode()
        result = 31 * result + thumbnail.contentHashCode()
        result = 31 * result + preview.contentHashCode()
        return result
    }

    override fun toString(): String {
        return d0_2.v(ByteArray(0))
    }
}
