/*
 * Crops a BGRA image to a rectangle using the sam native crop. crop decides whether the rectangle
 * is used. cropRegion scales the rectangle against the image size. cropImage wraps both images for
 * the native call and converts the result back.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.camera3.RectangleScaler
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.support.RectangleUtils
import kotlin.math.roundToInt

class ImageCropper(private val sam: SamApi) : ImageCropperApi {

    override fun crop(image: BgraRawImage, rectangle: RectangleDouble?): BgraRawImage {

        // Crop only when the rectangle passes the check, otherwise return the image unchanged
        return rectangle
            .takeIf { RectangleUtils.isClipped(it) }
            ?.let { cropRegion(image, it) }
            ?: image
    }

    private fun cropRegion(
        image: BgraRawImage,
        region: RectangleDouble
    ): BgraRawImage {

        // The rectangle is rescaled against the image size, so the crop origin and destination
        // size both come from the scaled values.
        val scaled = RectangleScaler.scaleRectangle(
            region,
            image.size
        )

        return cropImage(image, scaled)
    }

    private fun cropImage(
        image: BgraRawImage,
        region: RectangleDouble
    ): BgraRawImage {

        // use closes both native images after conversion, and also when samCropC throws, so no
        // native buffer outlives this call.
        return SamImages.fromBgraImage(image).use { src ->
            SamImages.fromRectangle(region).use { dst ->
                sam.samCropC(
                    src,
                    region.left.roundToInt(),
                    region.top.roundToInt(),
                    dst,
                    1.0,
                    0
                )
                // The output is read from dst after samCropC returns, so the native call fills
                // that image.
                BgraImageConverter.toBgraImage(dst)
            }
        }
    }
}
