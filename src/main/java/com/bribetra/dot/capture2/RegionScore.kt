/*
 * Value pair of a rectangle and its double score, compared on both fields.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.core.geometry.RectangleDouble

data class RegionScore(
    val bounds: RectangleDouble,
    val score: Double,
) {
    override fun toString(): String = kotlin.text.d0_2.v(byteArrayOf())
}
