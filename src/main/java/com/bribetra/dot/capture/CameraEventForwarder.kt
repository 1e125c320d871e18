package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.CameraEventListener
import com.bribetra.dot.camera2.CameraEventSink
import com.bribetra.dot.camera2.ImageCaptureConfig

/**
 * Pass-through camera event sink used during autocapture.
 *
 * It forwards start, stop, restart and image events to the controller's event listener and
 * stores the last capture result on the controller.
 */
class CameraEventForwarder(
    val controller: CameraDocumentAutoCapture,
    val listener: CameraEventListener
) : CameraEventSink {

    override fun start(config: ImageCaptureConfig) = controller.eventListener.start(config)

    override fun onImage(proxy: ImageProxy) = controller.eventListener.onImage(proxy)

    override fun onCaptureResult(result: TotalCaptureResult) {
        controller.lastCaptureResult.set(result)
    }

    override fun stop() = controller.eventListener.stop()

    override fun restart(config: ImageCaptureConfig) {
        controller.eventListener.stop()
        start(config)
    }
}
