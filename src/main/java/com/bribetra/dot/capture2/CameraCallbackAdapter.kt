/*
 * Passes tilt-listener callbacks on to an AutoCaptureController. Settings, restarts and images go
 * to the controller's listener, while tilt angles and capture results are written into the
 * controller's last-value holders.
 */
package com.bribetra.dot.capture2

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.facecapture.TiltListener

internal class CameraCallbackAdapter(
    @JvmField val camera: AutoCaptureController
) : TiltListener {
    override fun submit(im: ImageCaptureConfig) {
        camera.listener.setSettings(im)
    }

    override fun clear() {
        camera.listener.start()
    }

    /**
     * Each call overwrites the stored angles, so only the most recent reading is kept.
     */
    override fun onTiltAngles(tiltAngles: TiltAngles) {
        this.camera.lastTiltAngles.set(tiltAngles);
    }

    override fun onImage(image: ImageProxy) {
        camera.listener.processImage(image)

    }

    /**
     * The listener is started again through clear before the new settings go in, so they apply to
     * the restarted listener.
     */
    override fun retry(im: ImageCaptureConfig) {
        clear();
        submit(im)
    }
    override fun onCaptureResult(capture: TotalCaptureResult) {
        camera.lastCaptureResult.set(capture);
    }
}
