/*
 * Creates SamColorImage instances backed by JNA native memory, either copied from a BGRA image or
 * empty at a given size, ready for the native library.
 */
package com.bribetra.dot.sam.bridge

import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.image.BgraRawImage
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.image.pixelCount
import com.bribetra.dot.sam.image.SamColorImage
import com.sun.jna.Memory
import kotlin.math.roundToInt

object SamImages {
    /**
     * Dimensions are rounded to the nearest integer, so 100.5 x 49.4 gives 101 x 49.
     */
    fun fromRectangle(rd: RectangleDouble) = run {
        ofSize(ImageSize(rd.width.roundToInt(), rd.height.roundToInt()))
    }

    fun fromBgraImage(image: BgraRawImage) = run {
        SamColorImage().also { clone ->
            clone.width = image.size.width
            clone.height = image.size.height

            // The buffer is sized from the byte array rather than from width*height*4, so the two
            // must agree for native code and BgraImageConverter to read it correctly.
            clone.imageArray = Memory(image.bytes.size.toLong()).also {
                it.write(0, image.bytes, 0, image.bytes.size)
            }
        }
    }

    fun ofSize(size: ImageSize) = run {
        SamColorImage().also { image ->
            image.width = size.width
            image.height = size.height
            // Four bytes (BGRA) per pixel
            image.imageArray = Memory(size.pixelCount * 4.toLong())
        }
    }
}
