package com.bribetra.dot.core.geometry

/**
 * Data type for representing a rectangle with double-precision coordinates.
 * @property left The left boundary of the rectangle.
 * @property top The top boundary of the rectangle.
 * @property right The right boundary of the rectangle.
 * @property bottom The bottom boundary of the rectangle.
 * @property width The width of the rectangle, calculated as `right - left`.
 * @property height The height of the rectangle, calculated as `bottom - top`.
 */
data class RectangleDouble(
    val left: Double,
    val top: Double,
    val right: Double,
    val bottom: Double
) {
    val width: Double get() = right - left
    val height: Double get() = bottom - top
}
