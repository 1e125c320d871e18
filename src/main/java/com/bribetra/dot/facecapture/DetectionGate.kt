/*
 * Forwards an image to the engine in offer only when shouldAccept approves it, then stores its
 * score in lastScore for later comparisons. To be accepted, the decoded label must be absent from
 * sink, the score must be at least 0.195, and the engine must either hold no image or the new
 * score must be nearer 0.2.
 */
package com.bribetra.dot.facecapture

class DetectionGate<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>(
    val engine: DetectionEngine<IMAGE, DETECTOR_RESULT, DETECTION, RESULT>,
) {
    companion object {
        @JvmField
        val tag: String

        init {
            // The byte values are shifted by a number decoded at class load
            val offset = Integer.parseInt(byteArrayOf().v())
            tag = byteArrayOf(
                (offset + 8).toByte(), (offset + 3).toByte(), (offset + 5).toByte(), (offset + 7).toByte(),
                (offset + 33).toByte(), (offset + 16).toByte(), (offset + 17).toByte(), (offset + 22).toByte(),
                (offset + 33).toByte(), (offset + 6).toByte(), (offset + 7).toByte(), (offset + 22).toByte(),
                (offset + 7).toByte(), (offset + 5).toByte(), (offset + 22).toByte(), (offset + 7).toByte(),
                (offset + 6).toByte(),
            ).v()
        }
    }

    /**
     * Score of the most recently accepted image. It is written only in offer, after the engine has
     * processed that image.
     */
    var lastScore: Double? = null

    /**
     * Processes the provided image if [shouldAccept] allows it and remembers its score.
     *
     * Otherwise, the image is ignored.
     */
    fun offer(source: IMAGE, sink: List<String>, detectionScore: Double) {
        val accept = shouldAccept(sink, detectionScore)
        if (accept) {
            engine.process(source)
            lastScore = detectionScore
        }
    }

    fun shouldAccept(sink: List<String>, detectionScore: Double): Boolean {
        val target = byteArrayOf(
            70, 65, 67, 69,
            95, 78, 79, 84,
            95, 68, 69, 84,
            69, 67, 84, 69,
            68,
        ).v()

        // If the decoded label appears anywhere in sink, the image is rejected before its score is
        // checked.
        val sinkMatch = target !in sink
        if (!sinkMatch) {
            return false
        }
        val scoreGate = detectionScore >= 0.195
        if (!scoreGate) {
            return false
        }
        // A new score wins only if it is strictly closer to 0.2. For example, last 0.30 and new
        // 0.22 gives 0.10 > 0.02, so it is accepted; equal distances are rejected.
        return engine.lastImage == null || duplicateScoreCheck(detectionScore, 0.2)
    }

    private fun duplicateScoreCheck(detectionScore: Double, target: Double): Boolean {
        val last = lastScore!!
        return kotlin.math.abs(last - target) > kotlin.math.abs(detectionScore - target)
    }
}
