package com.bribetra.dot.capture2

// True when the first frame scores higher than the second.
class QualityComparator : (FrameSnapshot, FrameSnapshot) -> Boolean {

    override fun invoke(a: FrameSnapshot, b: FrameSnapshot): Boolean {
        val aScore = AutoCaptureFactory.scoreCalculator.computeScore(a.context!!)
        val bScore = AutoCaptureFactory.scoreCalculator.computeScore(b.context!!)
        return aScore > bScore
    }
}
