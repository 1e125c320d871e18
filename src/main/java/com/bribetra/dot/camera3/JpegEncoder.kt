/*
 * Turns raw BGR or BGRA images into JPEG bytes. Each encode method builds an Android Bitmap
 * through BitmapFactory and passes it to compressJpeg, which writes it at quality 90 into an
 * in-memory stream.
 */
package com.bribetra.dot.camera3

import android.graphics.Bitmap
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.BitmapFactory
import java.io.ByteArrayOutputStream

class JpegEncoder {

    companion object

    fun compressJpeg(bitmap: Bitmap): ByteArray {
        val os = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)
        return os.toByteArray()
    }

    fun encodeBgr(image: BgrRawImage): ByteArray {
        val bitmap = BitmapFactory.toBgrBitmap(image)
        return compressJpeg(bitmap)
    }

    fun encodeBgra(image: BgraRawImage): ByteArray {
        val bitmap = BitmapFactory.toBgraBitmap(image)
        return compressJpeg(bitmap)
    }
}
