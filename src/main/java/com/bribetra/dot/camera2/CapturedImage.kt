/*
 * Copies a three-plane ImageProxy into heap byte arrays, so the frame stays readable after the
 * source proxy is closed. fromImageProxy copies each plane's bytes and strides, the crop
 * rectangle, the timestamp and the rotation into ImagePlane and ImageInfoImpl objects. The
 * resulting instance only serves those copied values back.
 */
package com.bribetra.dot.camera2

import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer

/**
 * Actual frame image with its planes copied from an [ImageProxy]
 */
class CapturedImage(private val cropRect: Rect, private val format: Int, private val width: Int, private val height: Int, private val imageInfo: ImageInfo, private val planes: Array<ImageProxy.PlaneProxy>) : ImageProxy {
    /**
     * There is nothing to release, because the pixel data lives in plain arrays owned by this
     * object.
     */
    override fun close() {}

    override fun getCropRect(): Rect = cropRect

    /**
     * The crop rectangle is fixed at construction.
     */
    override fun setCropRect(rect: Rect?) {
        throw UnsupportedOperationException()
    }

    override fun getFormat(): Int = format

    override fun getHeight(): Int = height

    override fun getWidth(): Int = width

    override fun getImageInfo(): ImageInfo = imageInfo

    override fun getPlanes(): Array<ImageProxy.PlaneProxy> = planes

    /**
     * No android.media.Image stands behind the copied planes.
     */
    override fun getImage(): Image? {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * Expects at least three planes, as in YUV frames; indexes 0 to 2 throw on a proxy with
         * fewer. The copy moves each source buffer's position to its limit.
         */
        fun fromImageProxy(proxy: ImageProxy): CapturedImage {
            // Rewinds first, so the copy starts at position 0 even if something has already read
            // the buffer.
            proxy.planes[0].buffer.rewind()
            proxy.planes[1].buffer.rewind()
            proxy.planes[2].buffer.rewind()

            // Arrays are sized by capacity, but put copies only up to the limit. When the limit is
            // below capacity, the tail of the array stays zero.
            val array1 = ByteArray(proxy.planes[0].buffer.capacity())
            val array2 = ByteArray(proxy.planes[1].buffer.capacity())
            val array3 = ByteArray(proxy.planes[2].buffer.capacity())

            ByteBuffer.wrap(array1).put(proxy.planes[0].buffer)
            ByteBuffer.wrap(array2).put(proxy.planes[1].buffer)
            ByteBuffer.wrap(array3).put(proxy.planes[2].buffer)

            // The crop rectangle is copied, so later changes to the proxy's rect do not show up
            // here.
            return CapturedImage(
                Rect(proxy.cropRect),
                proxy.format,
                proxy.width,
                proxy.height,
                ImageInfoImpl(proxy.imageInfo.timestamp, proxy.imageInfo.rotationDegrees),
                arrayOf(
                    ImagePlane(
                        proxy.planes[0].rowStride,
                        proxy.planes[0].pixelStride,
                        array1
                    ),
                    ImagePlane(
                        proxy.planes[1].rowStride,
                        proxy.planes[1].pixelStride,
                        array2
                    ),
                    ImagePlane(
                        proxy.planes[2].rowStride,
                        proxy.planes[2].pixelStride,
                        array3
                    )
                )
            )
        }
    }
}
