// Stand-in for the capture engine's internal class ImageCropperApi, which is not in the tree.
// Crops a BGRA image to a normalised rectangle (sam/bridge/ImageCropper is the SAM implementation).
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgraRawImage

interface ImageCropperApi {
    fun crop(image: BgraRawImage, rectangle: RectangleDouble?): BgraRawImage
}
