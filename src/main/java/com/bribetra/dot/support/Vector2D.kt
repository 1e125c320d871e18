/*
 * The displacement between two points, computed as to minus from. length returns its Euclidean
 * magnitude.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.geometry.PointDouble
import kotlin.math.hypot

internal data class Vector2D(val dx: Double, val dy: Double) {
    /**
     * Example: from (1, 1) to (4, 5) gives (3, 4), whose length is 5.
     */
    constructor(from: PointDouble, to: PointDouble) : this(to.x - from.x, to.y - from.y)

    fun length(): Double = hypot(dx, dy)
}
