/*
 * Pairs a score with a range whose lower and upper bounds may each be null.
 */
package com.bribetra.dot.facecapture

data class ScoredRange(
    val score: Double,
    val range: Range,
) {
    data class Range(
        val lower: Double?,
        val upper: Double?,
    )
}
