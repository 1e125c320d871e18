/*
 * Pairs a point with a float score; toString returns fixed text, while equals and hashCode still
 * compare both fields.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.geometry.PointFloat

public data class ScoredPoint(public val point: PointFloat, public val score: Float) {
    override fun toString(): String {
        Integer.parseInt("-25")
        return byteArrayOf().decodeToString()
    }
}
