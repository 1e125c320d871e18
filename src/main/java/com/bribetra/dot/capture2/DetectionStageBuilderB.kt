/*
 * Returns true only when result A's face is strictly larger than B's, so ties give false. A result
 * without a face makes !! throw.
 */
package com.bribetra.dot.capture2

internal class DetectionStageBuilderB :
    (com.bribetra.dot.capture2.PipelineResult, com.bribetra.dot.capture2.PipelineResult) -> Boolean {

    override fun invoke(
        resultA: com.bribetra.dot.capture2.PipelineResult,
        resultB: com.bribetra.dot.capture2.PipelineResult,
    ): Boolean {
        return resultA.metadata.face!!.position.size > resultB.metadata.face!!.position.size
    }
}
