package com.bribetra.dot.image

/**
 * Pixel data is stored in the row-major order with **BGRA** color format.
 * The length of the [bytes] must be **width * height * 4**.
 */
data class BgraRawImage (
    val size: ImageSize,
    val bytes: ByteArray
) {
    init {
        require(bytes.size == size.pixelCount * 4) { "'bytes.length' must equals 'size.calculatePixelCount() * 4'"}
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BgraRawImage

        if (size != other.size) return false
        if (!bytes.contentEquals(other.bytes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }
}
