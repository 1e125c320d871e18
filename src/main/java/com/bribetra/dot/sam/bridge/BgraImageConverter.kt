/*
 * Copies a native SamColorImage into a BgraRawImage held on the heap, keeping its width and
 * height.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.sam.image.SamColorImage

internal object BgraImageConverter {
    fun toBgraImage(image: SamColorImage) = run {
        val size = ImageSize(image.width, image.height)
        // Reads width*height*4 bytes from offset 0, so a 640x480 image yields 1,228,800 bytes. The
        // native buffer must hold at least that many bytes, with rows packed without padding.
        val bytes: ByteArray = image.imageArray.getByteArray(0, image.width * image.height * 4)

        BgraRawImage(size, bytes)
    }
}
