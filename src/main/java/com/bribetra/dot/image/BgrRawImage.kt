/*
 * Wraps a raw image of three bytes per pixel, rejecting a byte array whose length doesn't match
 * the size, and compares, hashes and prints by array contents.
 */
package com.bribetra.dot.image

class BgrRawImage (
	val size: ImageSize,
	val bytes: ByteArray
) {
	init {
		// A 4x2 size needs exactly 24 bytes.
		require(bytes.size == size.pixelCount * 3) { "'bytes.length' must equals 'size.calculatePixelCount() * 3'" }
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as BgrRawImage

		if (size != other.size) return false
		if (!bytes.contentEquals(other.bytes)) return false

		return true
	}

	override fun hashCode(): Int {
		var result = size.hashCode()
		result = 31 * result + bytes.contentHashCode()
		return result
	}

	override fun toString(): String {
		return "BgrRawImage(size=$size, bytes=${bytes.contentToString()})"
	}
}
