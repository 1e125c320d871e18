/*
 * Defines the contract for packing challenge captures into bytes, plus the record type each
 * capture travels in.
 */
package com.bribetra.dot.facecapture

import com.bribetra.dot.camera2.FrameCapture.DetectionResult
import com.bribetra.dot.face.commons.liveness.multirange.MultiRangeLivenessChallengeItem

interface ChallengeProcessor {
    /**
     * Pairs a challenge item with its raw bytes and capture timestamp.
     */
    data class ChallengeRecord(
        val item: MultiRangeLivenessChallengeItem,
        val data: ByteArray,
        val timestamp: Long
    ) {
        // region Overidden

        override fun equals(other: Any?): Boolean {
            // Equality compares the byte arrays by content, since a data class would otherwise
            // compare the ByteArray by reference. hashCode folds the same three values, so equal
            // records hash alike.
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ChallengeRecord

            return (timestamp == other.timestamp) &&
                    (item == other.item) &&
                    data.contentEquals(other.data)
        }

        override fun hashCode(): Int {
            return timestamp.hashCode().times(31).plus(item.hashCode()).times(31).plus(data.contentHashCode())
        }

        override fun toString(): String {
            val phrase = byteArrayOf()
            return phrase.decodeToString()
        }

        // endregion
    }

    /**
     * meta and info may be null, and callers must handle a null result.
     */
    fun process(
        combinations: List<ChallengeRecord>,
        meta: ByteArray?,
        info: DetectionResult?,
        position: PositionHistory.PositionTrail
    ): ByteArray?
}
