package com.bribetra.dot.capture

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.FileUtil2
import com.bribetra.dot.camera2.ImageCaptureConfig

/**
 * Pass-through camera event sink used during autocapture.
 *
 * It forwards start, stop, restart and image events to the controller's event listener and
 * stores the last capture result on the controller.
 */
internal class CameraEventForwarder(
    val controller: CameraDocumentAutoCapture
) : FileUtil2 {

    override fun submit(config: ImageCaptureConfig) = controller.listener.setSettings(config)

    override fun onImage(proxy: ImageProxy) = controller.listener.processImage(proxy)

    override fun onCaptureResult(result: TotalCaptureResult) {
        controller.lastCaptureResult.set(result)
    }

    override fun clear() = controller.listener.start()

    override fun retry(config: ImageCaptureConfig) {
        controller.listener.start()
        submit(config)
    }
}
