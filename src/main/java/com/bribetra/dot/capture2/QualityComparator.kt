package com.bribetra.dot.capture2

// True when the first frame scores higher than the second.
internal class QualityComparator : (PipelineResult, PipelineResult) -> Boolean {

    override fun invoke(a: PipelineResult, b: PipelineResult): Boolean {
        val aScore = AutoCaptureFactory.scoreCalculator.computeScore(a.context!!)
        val bScore = AutoCaptureFactory.scoreCalculator.computeScore(b.context!!)
        return aScore > bScore
    }
}
