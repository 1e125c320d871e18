/*
 * Expands a packed three-byte BGR image into four-byte BGRA and passes it, with the camera proxy
 * and the optional rectangle, to the wrapped converter.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera3.ImageConverter
import com.bribetra.dot.camera3.PlacedFrame
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.image.BgraRawImage

class FrameConverter(private val detector: ImageConverter) {
  fun convert(image: BgrRawImage, proxy: ImageProxy, rd: RectangleDouble?): PlacedFrame {
    val width = image.size.width
    val height = image.size.height
    // The fourth byte of each pixel is never written, so alpha stays at the array's zero fill. A
    // 2x2 image maps 12 input bytes to 16 output bytes.
    val bgra = ByteArray(width * height * 4)
    val pixelCount = image.size.width * image.size.height
    for (i in 0 until pixelCount) {
      val b = image.bytes[i * 3]
      val g = image.bytes[i * 3 + 1]
      val r = image.bytes[i * 3 + 2]
      bgra[i * 4] = b
      bgra[i * 4 + 1] = g
      bgra[i * 4 + 2] = r
    }
    return detector.convert(BgraRawImage(image.size, bgra), proxy, rd)
  }
}
