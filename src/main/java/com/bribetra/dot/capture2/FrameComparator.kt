package com.bribetra.dot.capture2

// Compares two PipelineResults and returns true when the first is the better candidate (higher score).
class FrameComparator : (PipelineResult, PipelineResult) -> Boolean {
    override operator fun invoke(first: PipelineResult, second: PipelineResult): Boolean {
        return DetectionPipelineFactory.computeScore.computeScore(first.context!!) >
            DetectionPipelineFactory.computeScore.computeScore(second.context!!)
    }
}
