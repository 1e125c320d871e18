// Stand-in for the capture engine's internal class FrameFilter, which is not in the tree:
// the hook a capture reports its stages to (ChallengeEventReporter sends them on as events).
package com.bribetra.dot.facecapture

interface FrameFilter {
    fun report(phase: Stage)

    enum class Stage { ONE, TWO, THREE, FOUR }
}
