package com.bribetra.dot.support

import com.bribetra.dot.core.geometry.PointDouble

internal object PointMath {
    // Shifts the point along the vector's direction by the given distance.
    fun moveBy(point: PointDouble, vector: Vector2D, distance: Double): PointDouble {
        val factor = distance / vector.length()
        return point.createPoint(Vector2D(vector.dx * factor, vector.dy * factor))
    }

    fun moveTowards(from: PointDouble, to: PointDouble, distance: Double): PointDouble {
        val direction = Vector2D(from, to)
        return moveBy(from, direction, distance)
    }
}
