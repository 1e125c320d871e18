package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import com.bribetra.dot.capture.DocumentAutoCaptureSession
import com.bribetra.dot.capture.CaptureListener

internal class DocumentCapturePresenter(
    private val controller: CaptureHost,
    private val output: CaptureListener,
    private val resultState: ImageCaptureConfig,
    private val resultProcessor: DetectionRectangles,
    private val documentFilter: DocumentAutoCaptureSession
) : Tracker {

    override fun start() {
        val host = controller as CaptureHostImpl
        host.setListener(CaptureHandler(host, host.configuration))
        host.resultCallback.emit(CaptureEvents)
    }

    // Not supported by this presenter; always throws.
    override fun fail(listener: CaptureListener) {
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

    override fun processFrame(imageProxy: ImageProxy) {
        val host = controller as CaptureHostImpl
        val capturedFrame = host.createFrame(imageProxy)

        val processResult = resultProcessor.processFrame(capturedFrame)

        processResult.result?.let {
            host.camera.stop()
        }

        val validationFailures = documentFilter.evaluate(
            timestamp = capturedFrame.timestamp,
            activeFailures = processResult.detection.issues.toList()
        )

        host.resultCallback.emit(
            DocumentAutoCaptureSnapshot(
                resultState = resultState,
                phase = processResult.phase,
                detection = processResult.detection,
                captureResult = processResult.result,
                validationFailures = validationFailures
            )
        )

        imageProxy.close()
    }
}
