package com.bribetra.dot.image

import android.graphics.Bitmap

import java.nio.Buffer
import java.nio.IntBuffer

object BitmapFactory {
	/**
	 * Convert BGR raw image to an ARGB Bitmap usable by Android SDK (ex. drawing in Canvas).
	 */
	@JvmStatic
	fun toBgrBitmap(image: BgrRawImage): Bitmap {
		val buffer = image.bytes.bgrPixelBuffer()

		return Bitmap.createBitmap(image.size.width, image.size.height, Bitmap.Config.ARGB_8888)
			.apply { copyPixelsFromBuffer(buffer) }
	}

	/**
	 * Convert BGRA raw image to an ARGB Bitmap usable by Android SDK (ex. drawing in Canvas).
	 * Alpha byte is ignored.
	 */
	@JvmStatic
	fun toBgraBitmap(image: BgraRawImage): Bitmap {
		val buffer = image.bytes.bgraPixelBuffer()

		return Bitmap.createBitmap(image.size.width, image.size.height, Bitmap.Config.ARGB_8888)
			.apply { copyPixelsFromBuffer(buffer) }
	}

	// Packed so that the in-memory byte order matches the Bitmap's RGBA layout.
	fun ByteArray.bgrToArgbPixels(): IntArray {
		val pixelArray = IntArray(size / 3)

		var i = 0
		while (i < size) {
			val b = this[i + 0]
			val g = this[i + 1]
			val r = this[i + 2]

			val bInt = b.toInt() and 0xFF
			val gInt = g.toInt() and 0xFF
			val rInt = r.toInt() and 0xFF

			pixelArray[i / 3] = (0xFF shl 24) or (bInt shl 16) or (gInt shl 8) or rInt

			i += 3
		}

		return pixelArray
	}

	fun ByteArray.bgraToArgbPixels(): IntArray {
		val pixelArray = IntArray(size / 4)

		var i = 0
		while (i < size) {
			val b = this[i + 0]
			val g = this[i + 1]
			val r = this[i + 2]

			val bInt = b.toInt() and 0xFF
			val gInt = g.toInt() and 0xFF
			val rInt = r.toInt() and 0xFF

			pixelArray[i / 4] = (0xFF shl 24) or (bInt shl 16) or (gInt shl 8) or rInt

			i += 4
		}

		return pixelArray
	}

	fun ByteArray.bgrPixelBuffer(): Buffer {
		return IntBuffer.wrap(bgrToArgbPixels())
	}

	fun ByteArray.bgraPixelBuffer(): Buffer {
		return IntBuffer.wrap(bgraToArgbPixels())
	}
}
