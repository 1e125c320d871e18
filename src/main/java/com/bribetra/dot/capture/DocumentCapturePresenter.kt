/*
 * Drives document auto-capture for camera frames. start wires a listener onto the controller and
 * reports a stopped UI state. Each processImage call turns a frame into a processing result, stops
 * the camera once a result exists, runs the tracker over the detection's validator identifiers,
 * and reports a snapshot of all of it as the new UI state. Both start and processImage cast the
 * controller to CameraDocumentAutoCapture, so any other Sink makes them throw ClassCastException.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import com.bribetra.dot.animation.Tracker
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.capture2.Sink
import com.bribetra.dot.capture2.StoppedUiState
import com.bribetra.dot.facecapture.CaptureListener

internal class DocumentCapturePresenter(
    private val controller: Sink,
    private val config: ImageCaptureConfig,
    private val resultState: DetectionRectangles,
    private val resultProcessor: DocumentAutoCaptureSession,
    private val documentFilter: Tracker
) : CaptureListener {

    override fun start() {
        val host = controller as CameraDocumentAutoCapture
        host.setListener(AppComponents(host, host.options))
        host.resultCallback.onUiState(StoppedUiState)
    }

    // Not supported by this presenter; always throws.
    override fun setSettings(config: ImageCaptureConfig) {
        val base = Integer.parseInt("-123")
        throw IllegalStateException(
            kotlin.text.d0_2.v(
                byteArrayOf(
                    (base + 208).toByte(), (base + 233).toByte(), (base + 224).toByte(), (base + 243).toByte(),
                    (base + 235).toByte(), (base + 224).toByte(), (base + 222).toByte(), (base + 239).toByte(),
                    (base + 224).toByte(), (base + 223).toByte(), (base + 155).toByte(), (base + 234).toByte(),
                    (base + 233).toByte(), (base + 206).toByte(), (base + 239).toByte(), (base + 220).toByte(),
                    (base + 237).toByte(), (base + 239).toByte(), (base + 224).toByte(), (base + 223).toByte(),
                    (base + 163).toByte(), (base + 164).toByte(), (base + 155).toByte(), (base + 228).toByte(),
                    (base + 233).toByte(), (base + 155).toByte(), (base + 205).toByte(), (base + 240).toByte(),
                    (base + 233).toByte(), (base + 233).toByte(), (base + 228).toByte(), (base + 233).toByte(),
                    (base + 226).toByte(), (base + 206).toByte(), (base + 239).toByte(), (base + 220).toByte(),
                    (base + 239).toByte(), (base + 224).toByte(), (base + 169).toByte()
                )
            )
        )
    }

    override fun processImage(imageProxy: ImageProxy) {
        val host = controller as CameraDocumentAutoCapture
        val capturedFrame = host.createFrame(imageProxy)

        val processResult = resultProcessor.processFrame(capturedFrame)

        // Only a non-null result stops the camera; the frame is still tracked and reported below,
        // so the UI also receives this final snapshot.
        processResult.result?.let {
            host.camera.stop()
        }

        // The identifiers are deduplicated into a set before tracking, and the tracker's output is
        // reported as excludedPhases.
        val validationFailures = documentFilter.track(
            capturedFrame.timestamp,
            processResult.detection.validatorIdentifiers.toSet()
        )

        host.resultCallback.onUiState(
            DocumentAutoCaptureSnapshot(
                session = resultState,
                phase = processResult.phase,
                detection = processResult.detection,
                result = processResult.result,
                excludedPhases = validationFailures
            )
        )

        // The proxy is closed only as the last step, after the frame has been processed and its
        // snapshot reported.
        imageProxy.close()
    }
}
