/*
 * Converts a YUV_420_888 camera frame into a four-bytes-per-pixel image. Its three planes go to a
 * native routine that also applies the frame's rotation, and the result is copied into a heap byte
 * array.
 */
package com.bribetra.dot.camera.image

import android.graphics.ImageFormat
import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera.nativeapi.LibDotYuv
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize
import java.nio.ByteBuffer
import kotlin.jvm.JvmStatic

object BgraRawImageFactory {

  @JvmStatic
  fun convert(yuv420Image: ImageProxy): BgraRawImage {
    if (yuv420Image.format != ImageFormat.YUV_420_888) {
      throw IllegalArgumentException("Input image format must be YUV_420_888")
    }

    val srcWidth = yuv420Image.width
    val srcHeight = yuv420Image.height

    // At four bytes per pixel, a 640x480 frame needs 1,228,800 bytes; rotation swaps the
    // dimensions but keeps the total.
    val outputBufferSize = srcWidth * srcHeight * 4
    val rgbaBuffer = ByteBuffer.allocateDirect(outputBufferSize)

    // Filled by the native conversion with the output width and height (after rotation)
    val outputSize = IntArray(2)

    val result = LibDotYuv.convertAndroid420ToARGB(
      yuv420Image.planes[0].buffer,
      yuv420Image.planes[0].rowStride,
      yuv420Image.planes[1].buffer,
      yuv420Image.planes[1].rowStride,
      yuv420Image.planes[2].buffer,
      yuv420Image.planes[2].rowStride,
      yuv420Image.planes[1].pixelStride,
      rgbaBuffer,
      srcWidth,
      srcHeight,
      yuv420Image.imageInfo.rotationDegrees,
      outputSize
    )

    // The native call returns zero on success; any other code stops the conversion here.
    if (result != 0) {
      throw RuntimeException("YUV to RGBA conversion failed with error code: $result")
    }

    val bytes = ByteArray(outputBufferSize)

    System.arraycopy(rgbaBuffer.array(), 0, bytes, 0, outputBufferSize)

    // The dimensions come from outputSize rather than the source, so a 90 or 270 degree rotation
    // yields a swapped width and height.
    return BgraRawImage(ImageSize(outputSize[0], outputSize[1]), bytes)
  }
}
