/*
 * Wraps an Android Size with helpers that ignore orientation: side lengths, area, a fit check in
 * either orientation, and a width/height swap.
 */
package com.bribetra.dot.camera2

import android.util.Size

internal class Resolution(val size: Size) {

    constructor(edge: Int) : this(Size(edge, edge))

    val shortSide get() = minOf(size.height, size.width)

    val longSide get() = maxOf(size.height, size.width)

    val area get() = size.width * size.height

    fun fitsWithin(other: Resolution): Boolean {
        val horizontal = size.width <= other.size.width && size.height <= other.size.height
        // Example: 1080x1920 fits within 1920x1080 only through this rotated comparison.
        val vertical = size.width <= other.size.height && size.height <= other.size.width
        return horizontal || vertical
    }

    fun swapDimensions(): Resolution {
        val swapped = Size(size.height, size.width)
        return Resolution(swapped)
    }
}
