/*
 * Declares the contract for a consumer of camera output: deliver receives frames, and capture
 * takes a request and returns a nullable DetectionResult. Both nested result classes hold byte
 * arrays, so they override equals and hashCode to compare those arrays by content. The data class
 * methods Kotlin generates would compare the arrays by reference instead.
 */
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.camera3.PlacedFrame
import com.bribetra.dot.core.geometry.RectangleDouble

internal interface CaptureCallback {
    fun deliver(frame: CaptureFrame)

    fun capture(request: CaptureRequest2): DetectionResult?

    data class CaptureRequest2 (val options: PlacedFrame? = null)

    data class DetectionResult(
        val label: String?,
        val tags: List<String>,
        val text: String?,
        val frame: RotatedImageSize?,
        val bounds: RectangleDouble?,
        val items: List<TimestampedBytes>,
        val attributes: Map<String, List<Int>>,
        val payload: ByteArray,
        val meta: PlacedFrame?
    ) {
        // The payload is compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DetectionResult

            if (label != other.label) return false
            if (tags != other.tags) return false
            if (text != other.text) return false
            if (frame != other.frame) return false
            if (bounds != other.bounds) return false
            if (items != other.items) return false
            if (attributes != other.attributes) return false
            if (!payload.contentEquals(other.payload)) return false
            if (meta != other.meta) return false
            return true
        }

        override fun hashCode(): Int {
            // Null fields hash as 0 and each field folds in with a factor of 31. Using
            // contentHashCode for payload keeps this consistent with equals, so equal results give
            // equal hashes.
            var result = label?.hashCode() ?: 0
            result = 31 * result + tags.hashCode()
            result = 31 * result + (text?.hashCode() ?: 0)
            result = 31 * result + (frame?.hashCode() ?: 0)
            result = 31 * result + (bounds?.hashCode() ?: 0)
            result = 31 * result + items.hashCode()
            result = 31 * result + attributes.hashCode()
            result = 31 * result + payload.contentHashCode()
            result = 31 * result + (meta?.hashCode() ?: 0)
            return result
        }
    }

    data class CaptureFrame (
        val data: ByteArray,
        val captureResult: TotalCaptureResult?,
        val complete: Boolean,
        val timestamp: Long
    ) {
        // The data is compared by content
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as CaptureFrame

            // contentEquals compares element by element, so frames holding equal bytes in separate
            // arrays count as equal.
            if (!data.contentEquals(other.data)) return false
            if (captureResult != other.captureResult) return false
            return complete == other.complete && timestamp == other.timestamp
        }

        // The timestamp is left out of the hash code
        override fun hashCode(): Int {
            // Leaving timestamp out still keeps equal frames hashing alike, since equals also
            // checks timestamp. Frames that differ only by timestamp simply share a hash.
            var result = data.contentHashCode()
            result = 31 * result + (captureResult?.hashCode() ?: 0)
            result = 31 * result + complete.hashCode()
            return result
        }
    }
}
