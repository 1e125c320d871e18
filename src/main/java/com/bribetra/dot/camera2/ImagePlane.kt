/*
 * Serves one copied plane's row stride, pixel stride and bytes as a PlaneProxy for CapturedImage.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

/**
 * Encapsulates single image plane from [ImageProxy]
 */
class ImagePlane(private val rowStride: Int, private val pixelStride: Int, private val bytes: ByteArray) : ImageProxy.PlaneProxy {
    override fun getRowStride(): Int = rowStride

    override fun getPixelStride(): Int = pixelStride

    /**
     * Wraps the array anew on each call, so every caller gets its own position starting at 0. All
     * callers still share, and can modify, the same array.
     */
    override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
}
