/*
 * Pairs a format and size with raw bytes and overrides equality and hashing to use the array's
 * contents instead of its identity.
 */
package com.bribetra.dot.image

data class Image (
	val format: ImageFormat,
	val size: ImageSize,
	val bytes: ByteArray
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as Image

		if (format != other.format) return false
		if (size != other.size) return false
		// Bytes are never checked against size here.
		if (!bytes.contentEquals(other.bytes)) return false

		return true
	}

	override fun hashCode(): Int {
		var result = format.hashCode()
		result = 31 * result + size.hashCode()
		result = 31 * result + bytes.contentHashCode()
		return result
	}
}
