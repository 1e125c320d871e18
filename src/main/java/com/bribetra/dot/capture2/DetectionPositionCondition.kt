/*
 * Accepts a frame when the detected face's position size is at least a threshold that is checked
 * at construction. Its query is built with default arguments only, and its items set is empty.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.face.quality.FaceQualityQuery

internal class DetectionPositionCondition(threshold: Double) : FaceAnalysisSource {
    override val key: String = Integer.parseInt("-47").let { base ->
        byteArrayOf(
            (base + 130).toByte(),
            (base + 120).toByte(),
            (base + 137).toByte(),
            (base + 116).toByte(),
            (base + 142).toByte(),
            (base + 131).toByte(),
            (base + 126).toByte(),
            (base + 126).toByte(),
            (base + 142).toByte(),
            (base + 130).toByte(),
            (base + 124).toByte(),
            (base + 112).toByte(),
            (base + 123).toByte(),
            (base + 123).toByte(),
        ).decodeToString()
    }
    override val items: Set<Any> = emptySet()

    override val query: FaceQualityQuery =
        FaceQualityQuery()

    val threshold: Double

    init {
        ValueRangeCheck.checkRange(threshold)
        this.threshold = threshold
    }

    /**
     * A frame without a face is rejected. With a threshold of 0.2, a size of 0.2 passes and 0.19
     * does not.
     */
    override fun accepts(frame: FaceCaptureState): Boolean = frame.face?.position?.size?.let { it >= threshold } ?: false
}
