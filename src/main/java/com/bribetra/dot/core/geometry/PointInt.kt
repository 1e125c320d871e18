package com.bribetra.dot.core.geometry

/**
 * Data type for representing a point with integer coordinates.
 * @property x The horizontal coordinate of the point.
 * @property y The vertical coordinate of the point.
 */
data class PointInt(
    val x: Int,
    val y: Int
)
