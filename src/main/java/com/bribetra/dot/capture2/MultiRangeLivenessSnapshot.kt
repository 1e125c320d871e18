/*
 * Bundles a frame, its FrameResult settings and an optional liveness result, and its toString
 * returns an empty string.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.liveness.multirange.MultiRangeLivenessResult
import com.bribetra.dot.facecapture.PhaseChallenge

internal data class MultiRangeLivenessSnapshot(
    val frame: PhaseChallenge,
    val settings: FrameResult,
    val liveness: MultiRangeLivenessResult?,
) {
    override fun toString(): String = ""
}
