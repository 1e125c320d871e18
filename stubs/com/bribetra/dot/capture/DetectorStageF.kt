// Stand-in for the capture engine's internal classes DetectedCornersPenaltyCalculator and DetectorStageF, which are not
// in the tree. DetectorStageF holds the placeholder rectangle that DocumentDoesNotFitPlaceholderValidator measures the
// detected corners against; the engine's own corner-distance penalty is not known, so a corner's penalty here is the
// plain distance between it and the placeholder edge (0 when it lies on the edge).
package com.bribetra.dot.capture

import com.bribetra.dot.core.geometry.RectangleDouble
import kotlin.math.abs

interface DetectedCornersPenaltyCalculator

class DetectorStageF(val placeholderRectangle: RectangleDouble) : DetectedCornersPenaltyCalculator {
    companion object {
        fun edgeDistancePenalty(distance: Double): Double = abs(distance)
    }
}
