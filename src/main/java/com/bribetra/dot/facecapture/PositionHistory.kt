/*
 * Declares a store that takes timestamped detection positions through add and hands them back as a
 * trail of samples through getTrail.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.face.commons.autocapture.DetectionPosition

interface PositionHistory {

    fun add(position: TimedPosition)

    fun getTrail(): PositionTrail

    data class TimedPosition(
        val position: DetectionPosition,
        val timestamp: Long,
    )

    data class PositionTrail(
        val samples: List<PositionSample>,
    ) {
        data class PositionSample(
            val timestamp: Long,
            val position: DetectionPosition,
        )
    }
}
