/*
 * Centers a source rectangle inside a target and returns the result in coordinates scaled to the
 * target, which spans 0 to 1 on each axis.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.geometry.RectangleDouble

object RectangleFitter {

    fun fit(source: RectangleDouble, target: RectangleDouble): RectangleDouble {
        // Only sizes are used. For example, source 50x100 in target 200x200 gives 0.25x0.5, so the
        // result is 0.375..0.625 by 0.25..0.75.
        val fitWidth = source.width / target.width
        val fitHeight = source.height / target.height

        // A source larger than the target gives negative left-over.
        val leftOverWidth = 1 - fitWidth
        val leftOverHeight = 1 - fitHeight

        val rectX = leftOverWidth / 2
        val rectY = leftOverHeight / 2

        return RectangleDouble(
            left = rectX,
            top = rectY,
            right = rectX + fitWidth,
            bottom = rectY + fitHeight)
    }
}
