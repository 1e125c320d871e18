/*
 * Wraps an image size, rotation and byte buffer, checking the buffer length at construction and
 * comparing, hashing and printing by buffer contents rather than array identity.
 */
package com.bribetra.dot.image

@Deprecated("This class is scheduled for removal in the next major release.")
class Nv21Image(
    val size: ImageSize,
    val rotation: ImageRotation,
    val bytes: ByteArray
) {
    init {
        // A pixelCount of 307200 needs exactly 460800 bytes; fractional products are truncated, so
        // 3 pixels needs 4 bytes.
        require(bytes.size == (size.pixelCount * 1.5).toInt()) {
            "'bytes.length' must equals 'width * height * 1.5'"
        }
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other?.javaClass != javaClass -> false
        size != (other as Nv21Image).size -> false
        rotation != other.rotation -> false
        !bytes.contentEquals(other.bytes) -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + bytes.contentHashCode()
        return result
    }

    override fun toString() = "Nv21Image(size=$size, rotation=$rotation, bytes=${bytes.contentToString()})"
}
