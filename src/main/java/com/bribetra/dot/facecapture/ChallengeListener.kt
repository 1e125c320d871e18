/*
 * Satisfies the frame filter contract by discarding every reported stage.
 */
package com.bribetra.dot.facecapture

class ChallengeListener() : FrameFilter {

    // Challenges are ignored.
    override fun report(phase: FrameFilter.Stage) {
    }

}
