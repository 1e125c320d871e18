/*
 * Builds BgrRawImage values, three bytes per pixel, from an ARGB_8888 Bitmap or a camera YUV
 * frame. The bitmap path copies the pixels into an IntBuffer and repacks each Int with
 * argbPixelsToBgr. The camera path converts the frame to NV21 and has ConvertorYUV produce a BGR
 * RawImage, passing the frame's rotation, then wraps the result through convertRawImage.
 */
package com.bribetra.dot.face.image

import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.bribetra.commons.img.RawImage
import com.bribetra.dot.capture2.ImageProxyConverter
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.iface.ConvertorYUV
import java.nio.IntBuffer

object BgrRawImageFactory {

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap): BgrRawImage {
        // Only ARGB_8888 stores one 32-bit value per pixel, which the Int-per-pixel buffer below
        // relies on. Any other config fails here with IllegalArgumentException.
        require(bitmap.config == Bitmap.Config.ARGB_8888) { "'bitmap.getConfig()' must be ARGB_8888" }

        val bitmapPixels = IntBuffer.allocate(bitmap.width * bitmap.height)
            .also(bitmap::copyPixelsToBuffer)
            .array()

        val bgrBytes = argbPixelsToBgr(bitmapPixels)

        return BgrRawImage(
            size = ImageSize(bitmap.width, bitmap.height),
            bytes = bgrBytes,
        )
    }

    @JvmStatic
    fun fromYuv420Image(yuv420Image: ImageProxy): BgrRawImage {
        // The message block runs only when the argument is null. Only Java callers can pass null,
        // because the Kotlin parameter type is non-null.
        requireNotNull(yuv420Image) {
            val base = Integer.parseInt("-101")
            byteArrayOf(
                (base + 140).toByte(), (base + 222).toByte(), (base + 218).toByte(), (base + 219).toByte(),
                (base + 153).toByte(), (base + 151).toByte(), (base + 149).toByte(), (base + 174).toByte(),
                (base + 210).toByte(), (base + 198).toByte(), (base + 204).toByte(), (base + 202).toByte(),
                (base + 140).toByte(), (base + 133).toByte(), (base + 210).toByte(), (base + 218).toByte(),
                (base + 216).toByte(), (base + 217).toByte(), (base + 133).toByte(), (base + 211).toByte(),
                (base + 212).toByte(), (base + 217).toByte(), (base + 133).toByte(), (base + 199).toByte(),
                (base + 202).toByte(), (base + 133).toByte(), (base + 211).toByte(), (base + 218).toByte(),
                (base + 209).toByte(), (base + 209).toByte(),
            ).decodeToString()
        }

        // Rotation is handed to the converter, so the result's width and height come from the
        // returned RawImage, not from the input frame.
        val nv21Image = ImageProxyConverter().convert(yuv420Image)
        val bgrImage = ConvertorYUV.getInstance().toBgrNV21(
            nv21Image.bytes,
            nv21Image.size.width,
            nv21Image.size.height,
            nv21Image.rotation.degrees,
            false,
        )

        return convertRawImage(bgrImage)
    }

    fun convertRawImage(rawImage: RawImage): BgrRawImage {
        return BgrRawImage(
            size = ImageSize(rawImage.width, rawImage.height),
            bytes = rawImage.pixelData,
        )
    }

    /**
     * Writes three bytes per input Int and drops its top eight bits: first bits 16-23, then bits
     * 8-15, then bits 0-7. For example, 0xFF112233 yields 0x11, 0x22, 0x33. An empty array gives
     * an empty result.
     */
    fun argbPixelsToBgr(bitmapPixels: IntArray): ByteArray {
        val bgrBytes = ByteArray(3 * bitmapPixels.size)
        for (i in bitmapPixels.indices) {
            val currentColor = bitmapPixels[i]
            val offset = i * 3

            bgrBytes[offset] = (currentColor shr 16).toByte() // Blue
            bgrBytes[offset + 1] = (currentColor shr 8).toByte() // Green
            bgrBytes[offset + 2] = currentColor.toByte() // Red
        }

        return bgrBytes
    }
}
