package com.bribetra.dot.core.geometry

import com.bribetra.dot.support.Vector2D

/**
 * Data type for representing a point with double-precision coordinates.
 * @property x The horizontal coordinate of the point.
 * @property y The vertical coordinate of the point.
 */
data class PointDouble(
    val x: Double,
    val y: Double
) {
    /**
     * Creates a new point by translating the current point by the given vector.
     * @param vector The vector by which to translate the current point.
     * @return A new [PointDouble] representing the translated point.
     */
    internal fun createPoint(vector: Vector2D): PointDouble =
        copy(
            x + vector.dx.toDouble(),
            y + vector.dy.toDouble()
        )

    /**
     * Flips the point horizontally within a normalized coordinate system (0.0 to 1.0).
     * @return A new [PointDouble] with horizontally flipped coordinates.
     */
    fun flipHorizontally(): PointDouble =
        copy(
            1.0 - x,
            y
        )

    /**
     * Rebases the point relative to a new reference rectangle.
     * @param newReferenceRectangle The rectangle that defines the new coordinate system.
     * @return A new [PointDouble] with coordinates normalized relative to the new reference rectangle.
     */
    fun rebaseTo(newReferenceRectangle: RectangleDouble): PointDouble =
        copy(
            (x - newReferenceRectangle.left) / newReferenceRectangle.width,
            (y - newReferenceRectangle.top) / newReferenceRectangle.height,
        )
}
