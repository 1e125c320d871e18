/*
 * Drives one document auto-capture session frame by frame, using the shared capture state, the
 * processor and the event sink together. Each frame's timestamp is stamped on the state's snapshot
 * source before the processor runs. When the processor returns a detection, its image parameters
 * and confidence go into the state, and a state event is emitted. The first processed frame sends
 * a start event before any state event. Closing the session closes the processor's document
 * detector.
 */
package com.bribetra.dot.capture

import com.bribetra.dot.document.autocapture.DocumentAutoCaptureController.ProcessingResult
import com.bribetra.dot.support.SnapshotSource
import java.util.UUID

internal class DocumentAutoCaptureSession(
    val controller: DocumentAutoCaptureProcessor,
    val store: CaptureState,
    val eventSink: ResultEventHandler
) : AutoCloseable {

    /**
     * Generated once per instance, so every event from this session carries the same id.
     */
    val sessionId = UUID.randomUUID().toString()

    /**
     * Only set to true in this class, so this instance sends its start event at most once.
     */
    var started = false

    fun processFrame(frame: CaptureFrame): ProcessingResult {
        // The first frame resets the snapshot source and announces the session.
        if (!started) {
            store.cameraSource.reset()
            eventSink.handleEvent(SessionStartedEvent(sessionId))
            started = true
        }

        // Set before the controller runs, and read back as store.cameraSource.snapshot when the
        // state event is built below.
        store.cameraSource.setSnapshot(SnapshotSource.Timestamp(frame.timestamp))

        val result = controller.processFrame(frame)
        val detection = result.result

        // A null result means this frame sends no state event, though the result is still returned
        // to the caller.
        if (detection != null) {
            // A detection without a document makes requireNotNull throw IllegalArgumentException,
            // with a message built from the byte array below.
            val document = requireNotNull(detection.document) {
                val offset = Integer.parseInt("116")
                byteArrayOf(
                    (offset - 34).toByte(), (offset - 15).toByte(), (offset - 3).toByte(), (offset + 1).toByte(),
                    (offset - 11).toByte(), (offset - 2).toByte(), (offset - 15).toByte(), (offset - 16).toByte(),
                    (offset - 84).toByte(), (offset + 2).toByte(), (offset - 19).toByte(), (offset - 8).toByte(),
                    (offset + 1).toByte(), (offset - 15).toByte(), (offset - 84).toByte(), (offset + 3).toByte(),
                    (offset - 19).toByte(), (offset - 1).toByte(), (offset - 84).toByte(), (offset - 6).toByte(),
                    (offset + 1).toByte(), (offset - 8).toByte(), (offset - 8).toByte(), (offset - 70).toByte()
                ).decodeToString()
            }

            // Replaces any earlier value with the newest detection, which the state event then
            // reads back from the store.
            store.listener = DocumentImageInfo(document.imageParameters, document.confidence)

            val stateEvent = SessionStateEvent(
                sessionId,
                DocumentContext(
                    store.cameraSource.snapshot,
                    store.listener
                )
            )
            eventSink.handleEvent(stateEvent)
        }

        return result
    }

    /**
     * Only the detector is closed here; the store and event sink are left untouched.
     */
    override fun close() {
        controller.documentDetector.close()
    }

}
