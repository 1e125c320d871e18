package com.bribetra.dot.camera2

import android.os.Build
import com.bribetra.dot.core.geometry.RectangleDouble
import com.bribetra.dot.support.ValueCoercer
import java.security.MessageDigest

/**
 * [CaptureCallback] that keeps a sampled digest and the timestamp of every complete frame,
 * rolling histories of matching capture-result values, and assembles them into a
 * [CaptureCallback.CaptureRequest] in [acquire].
 */
internal class FrameAnalyzer(
    private val cameraId: String?,
    private val settings: RotatedImageSize?,
    private val region: RectangleDouble?,
    private val historyFactory: HistoryFactory,
    // frame bytes are fetched once and reused by later requests
    private val frameBytes: FrameHolder
) : CaptureCallback {

    private val history = History<TimestampedBytes>()

    /** One rolling history per matching capture-result key name. */
    private val metricHistories = LinkedHashMap<String, History<Int>>()

    override fun deliver(frame: CaptureCallback.CaptureFrame) {
        if (frame.isComplete) {
            // only two samples are hashed: the start and the middle of the frame,
            // each 1/SAMPLE_STRIDE of its size
            val bytes = frame.data
            val timestamp = frame.timestamp
            val chunk = bytes.size / SAMPLE_STRIDE

            val digest = MessageDigest.getInstance(byteArrayOf().decodeToString())
            digest.update(bytes, 0, chunk)
            digest.update(bytes, bytes.size / 2, chunk)

            val signature = TimestampedBytes(digest.digest(), timestamp)
            // fill the recent group first, then roll the older group
            if (history.recent.size < history.capacity) {
                history.recent.add(signature)
            } else if (history.older.size < history.capacity) {
                history.older.add(signature)
            } else {
                history.older.removeFirst()
                history.older.add(signature)
            }
        }
        frame.captureResult?.let { result ->
            result.keys.forEach { key ->
                val value = result[key]
                if (value == null) {
                    return@forEach
                }

                val nameOffset = Integer.parseInt("-27")
                val repeated = (nameOffset + 127).toByte()
                if (key.name.contains(
                        byteArrayOf(
                            (nameOffset + 124).toByte(), (nameOffset + 137).toByte(), repeated,
                            (nameOffset + 141).toByte(), (nameOffset + 138).toByte(), (nameOffset + 132).toByte(),
                            repeated, (nameOffset + 73).toByte()
                        ).decodeToString()
                    )
                ) {
                    val metric = ValueCoercer.toInt(value)
                    val metricHistory = metricHistories.getOrPut(key.name) { historyFactory.create() }
                    if (metricHistory.recent.size < metricHistory.capacity) {
                        metricHistory.recent.add(metric)
                    } else if (metricHistory.older.size < metricHistory.capacity) {
                        metricHistory.older.add(metric)
                    } else {
                        metricHistory.older.removeFirst()
                        metricHistory.older.add(metric)
                    }
                }
            }
        }

        if (frameBytes.bytes == null) {
            frameBytes.bytes = frameBytes.source.awaitBytes()
        }
    }

    override fun acquire(request: CaptureCallback.RequestParams): CaptureCallback.CaptureRequest {
        return CaptureCallback.CaptureRequest(
            cameraId,
            Build.SUPPORTED_ABIS.toList(),
            Build.DEVICE,
            settings,
            region,
            // merge both groups in order: recent, then older
            (history.recent + history.older),
            // merge both groups in order: recent, then older
            metricHistories.mapValues { (_, signatures) -> signatures.recent + signatures.older },
            frameBytes.bytes ?: frameBytes.source.awaitBytes(),
            request.detectionOptions()
        )
    }

    private companion object {

        // each hashed sample covers 1/SAMPLE_STRIDE of the frame
        const val SAMPLE_STRIDE = 32
    }
}
