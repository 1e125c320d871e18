/*
 * Pairs an ImageFrame with an integer origin. Equality and hashing combine both values, so they
 * inherit ImageFrame's content-based comparison of its byte arrays.
 */
package com.bribetra.dot.camera3

import com.bribetra.dot.core.geometry.PointInt
import kotlin.text.d0_2

class PlacedFrame(val frame: ImageFrame, val origin: PointInt) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlacedFrame) return false

        if (frame != other.frame) return false
        if (origin != other.origin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = frame.hashCode()
        result = 31 * result + origin.hashCode()
        return result
    }

    override fun toString(): String {
        return d0_2.v(ByteArray(0))
    }
}
