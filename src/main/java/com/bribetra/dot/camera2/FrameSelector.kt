/*
 * Makes one pass over the candidates and tracks two winners at once: the largest area overall and
 * the largest area among ratio matches.
 */
package com.bribetra.dot.camera2

import kotlin.math.abs

// Picks the largest frame whose aspect ratio matches the target, falling back to the largest frame overall.
class FrameSelector(
    private val targetRatio: Float,
) : FrameFilter {

    override fun select(frames: List<Resolution>): Resolution {
        var bestMatch: Resolution? = null
        var bestMatchArea = 0
        var largest: Resolution? = null
        var largestArea = 0

        for (candidate in frames) {
            val area = candidate.area()

            if (area > largestArea) {
                largest = candidate
                largestArea = area
            }

            // Long side over short side makes orientation irrelevant, so 1920x1080 gives about
            // 1.778, which matches a 16:9 target within 0.01.
            val ratio = candidate.longSide().toFloat() / candidate.shortSide()
            val ratioDelta = abs(ratio - targetRatio)

            // The strict comparison keeps the earlier candidate when two matches have equal area.
            if (ratioDelta < 0.01F && candidate.area() > bestMatchArea) {
                bestMatch = candidate
                bestMatchArea = area
            }
        }
        // An empty list, or one where no area exceeds 0, leaves largest null and the assertion
        // throws.
        return bestMatch ?: largest!!
    }
}
