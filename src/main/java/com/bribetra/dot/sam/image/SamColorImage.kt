/*
 * Maps a native image struct through JNA as width, height, then a pixel pointer, laid out in that
 * order.
 */
package com.bribetra.dot.sam.image

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("width", "height", "imageArray")
class SamColorImage : Structure(), AutoCloseable {
    @JvmField
    var width: Int = 0
    @JvmField
    var height: Int = 0
    @JvmField
    var imageArray: Pointer = Pointer.createConstant(0)

    override fun close() {
        // Only an AutoCloseable pointer is closed; any other pointer is left alone.
        if (imageArray is AutoCloseable) {
            (imageArray as AutoCloseable).close()
        }
    }
}
