/*
 * Implements ImageCropper by having the native library select a detail region of an image,
 * optionally guided by a rectangle given in fractions of the image size. The region comes back as
 * a pixel origin and size.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.camera3.ImageCropper
import com.bribetra.dot.core.geometry.PointInt
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize

class SamRegionDetector(private val library: SamApi) : ImageCropper {
    override fun crop(image: BgraRawImage, rd: RectangleDouble?): ImageCropper.CropRegion {
        // A missing hint is sent as an all-zero rectangle.
        val rdpx = if (rd == null) {
            intArrayOf(0, 0, 0, 0)
        } else {
            // Fractions are scaled to pixels and truncated, so left 0.25 on a 1000-pixel-wide
            // image gives 250.
            intArrayOf(
                (rd.left * image.size.width).toInt(),
                (rd.top * image.size.height).toInt(),
                (rd.width * image.size.width).toInt(),
                (rd.height * image.size.height).toInt()
            )
        }

        // The native call fills these as left, top, width and height, matching how they are read
        // below.
        val detailRegionPx = intArrayOf(0, 0, 0, 0)

        // use closes the native copy once the call returns or throws.
        SamImages.fromBgraImage(image).use { sourceImage ->
            library.samSelectDetailRegion(sourceImage, rdpx, detailRegionPx)
        }

        return ImageCropper.CropRegion(
            PointInt(detailRegionPx[0], detailRegionPx[1]),
            ImageSize(detailRegionPx[2], detailRegionPx[3])
        )
    }
}
