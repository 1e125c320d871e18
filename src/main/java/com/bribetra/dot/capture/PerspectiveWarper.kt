package com.bribetra.dot.capture

import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.sam.bridge.BgraImageConverter
import com.bribetra.dot.sam.bridge.SamEngine
import com.bribetra.dot.sam.bridge.SamImages

/**
 * Represents an engine for performing perspective image warping operations.
 */
internal class PerspectiveWarper(
    private val source: SamEngine
) {

    /**
     * Warps a BGRA image with a perspective transformation to a specified output size.
     *
     * @param image The source BGRA image.
     * @param transform The source coordinates of the warp, as an array of integers.
     * @param size The desired output image size.
     * @return The warped BGRA image with the specified size.
     */
    fun warpPerspective(image: BgraRawImage, transform: IntArray, size: ImageSize): BgraRawImage {
        // Both native images are closed by use even if the warp throws.
        SamImages.fromBgraImage(image).use { samImage ->
            SamImages.ofSize(size).use { resultImage ->
                val imageWidth = size.width
                val imageHeight = size.height
                // Destination corners run top-left, top-right, bottom-right, bottom-left, using
                // last-pixel indices; a 100x50 size gives (0,0), (99,0), (99,49), (0,49).
                source.samWarpPerspectiveC(
                    samImage,
                    transform,
                    resultImage,
                    intArrayOf(
                        0, 0,
                        imageWidth - 1, 0,
                        imageWidth - 1, imageHeight - 1,
                        0, imageHeight - 1,
                    ),
                    0,
                )
                // The conversion runs before the use block closes resultImage.
                return BgraImageConverter.toBgraImage(resultImage)
            }
        }
    }
}
