package com.bribetra.dot.capture2

/**
 * Encodes the session's current sample image as BGR bytes, and throws if no sample is set.
 */
internal suspend fun SmileLivenessAnalyzer.stateLoad(): ByteArray {
    val sample = sessionState.sample!!
    return frameProcessor.encodeBgr(sample.image)
}
