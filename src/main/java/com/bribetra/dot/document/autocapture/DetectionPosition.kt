/*
 * Holds the four corner points of a detected document as an immutable value. Its methods return
 * new instances: mirroring each corner, or re-expressing the corners relative to a reference
 * rectangle, either by delegating to the point type or by explicit arithmetic. Mirroring keeps
 * each point in its own slot rather than swapping left and right labels. The overridden equality,
 * hash and string methods compare, combine and print the corners in the same fixed order, topLeft,
 * topRight, bottomRight, bottomLeft.
 */
package com.bribetra.dot.document.autocapture

import com.bribetra.dot.core.geometry.PointDouble
import com.bribetra.dot.core.geometry.RectangleDouble

data class DetectionPosition(
    val topLeft: PointDouble,
    val topRight: PointDouble,
    val bottomRight: PointDouble,
    val bottomLeft: PointDouble
) {
    /**
     * Mirror this [DetectionPosition] horizontally.
     *
     * @return this [DetectionPosition] mirrored horizontally
     */
    fun mirrorHorizontally() = DetectionPosition(
        topLeft.flipHorizontally(),
        topRight.flipHorizontally(),
        bottomRight.flipHorizontally(),
        bottomLeft.flipHorizontally()
    )


    /**
     * Every corner subtracts left and top and is divided by width and height. For example, with
     * left 0.1, width 0.8 and topLeft.x 0.5, the result is (0.5 - 0.1) / 0.8 = 0.5. A zero width
     * or height yields infinite or NaN coordinates.
     */
    fun transform(rectangle: RectangleDouble) = DetectionPosition(
        topLeft.rebaseTo(rectangle),
        topRight.rebaseTo(rectangle),
        bottomRight.rebaseTo(rectangle),
        bottomLeft.rebaseTo(rectangle)
    )

    /**
     * Works out the same per-corner formula as transform inline, without calling the point type:
     * each x becomes (x - left) / width and each y becomes (y - top) / height.
     */
    fun relativeTo(newReferenceRectangle: RectangleDouble): DetectionPosition {
        // Example with left 100, top 50, width 200 and height 100: a corner at (200, 100) maps to
        // (0.5, 0.5), and a corner outside the rectangle maps outside the range 0 to 1.
        return DetectionPosition(
            topLeft = PointDouble(
                x = (topLeft.x - newReferenceRectangle.left) / newReferenceRectangle.width,
                y = (topLeft.y - newReferenceRectangle.top) / newReferenceRectangle.height
            ),
            topRight = PointDouble(
                x = (topRight.x - newReferenceRectangle.left) / newReferenceRectangle.width,
                y = (topRight.y - newReferenceRectangle.top) / newReferenceRectangle.height
            ),
            bottomRight = PointDouble(
                x = (bottomRight.x - newReferenceRectangle.left) / newReferenceRectangle.width,
                y = (bottomRight.y - newReferenceRectangle.top) / newReferenceRectangle.height
            ),
            bottomLeft = PointDouble(
                x = (bottomLeft.x - newReferenceRectangle.left) / newReferenceRectangle.width,
                y = (bottomLeft.y - newReferenceRectangle.top) / newReferenceRectangle.height
            )
        )
    }

    /**
     * The identity check returns early, and then all four corners must match one by one. Another
     * subclass instance can pass the type check, but this class is final.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetectionPosition) return false

        if (topLeft != other.topLeft) return false
        if (topRight != other.topRight) return false
        if (bottomRight != other.bottomRight) return false
        if (bottomLeft != other.bottomLeft) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same corner order as equals with a multiplier of 31, so equal positions always
        // hash equally. Swapping two corners usually changes the hash.
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        return result
    }


    override fun toString(): String {
        // Each corner is printed using its own toString.
        return "DetectionPosition(topLeft=$topLeft, topRight=$topRight, bottomRight=$bottomRight, bottomLeft=$bottomLeft)"
    }
}
