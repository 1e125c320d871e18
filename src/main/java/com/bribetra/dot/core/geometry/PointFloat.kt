package com.bribetra.dot.core.geometry

/**
 * Data type for representing a point with floating-point coordinates.
 * @property x The horizontal coordinate of the point.
 * @property y The vertical coordinate of the point.
 */
data class PointFloat(
    val x: Float,
    val y: Float
)
