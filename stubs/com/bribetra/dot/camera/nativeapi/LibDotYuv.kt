// Stand-in for the capture engine's native YUV library entry point LibDotYuv, which is not in the tree (a device
// library): converts a YUV_420_888 frame (three planes with their row and pixel strides) to BGRA in Kotlin, turned
// clockwise by the given degrees; writes the output width and height and returns 0.
package com.bribetra.dot.camera.nativeapi

import java.nio.ByteBuffer

object LibDotYuv {
    fun convertAndroid420ToARGB(
        y: ByteBuffer, yRowStride: Int,
        u: ByteBuffer, uRowStride: Int,
        v: ByteBuffer, vRowStride: Int,
        uvPixelStride: Int,
        out: ByteBuffer,
        width: Int, height: Int,
        rotationDegrees: Int,
        outputSize: IntArray,
    ): Int {
        val swap = rotationDegrees == 90 || rotationDegrees == 270
        val outWidth = if (swap) height else width
        val outHeight = if (swap) width else height
        for (row in 0 until height) {
            for (col in 0 until width) {
                val luma = y.get(row * yRowStride + col).toInt() and 0xff
                val uv = (row / 2)
                val cb = (u.get(uv * uRowStride + (col / 2) * uvPixelStride).toInt() and 0xff) - 128
                val cr = (v.get(uv * vRowStride + (col / 2) * uvPixelStride).toInt() and 0xff) - 128
                val (dx, dy) = when (rotationDegrees) {
                    0 -> col to row
                    90 -> (height - 1 - row) to col
                    180 -> (width - 1 - col) to (height - 1 - row)
                    270 -> row to (width - 1 - col)
                    else -> return -1
                }
                val at = (dy * outWidth + dx) * 4
                out.put(at, clamp(luma + 1.772 * cb))
                out.put(at + 1, clamp(luma - 0.344 * cb - 0.714 * cr))
                out.put(at + 2, clamp(luma + 1.402 * cr))
                out.put(at + 3, 0xff.toByte())
            }
        }
        outputSize[0] = outWidth
        outputSize[1] = outHeight
        return 0
    }

    private fun clamp(value: Double): Byte = Math.round(value).toInt().coerceIn(0, 255).toByte()
}
