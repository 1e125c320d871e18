/*
 * Relays camera and tilt callbacks to a CaptureController. Frames go to its pipeline, tilt angles
 * and capture results are stored in its holders for later reads, and config events start analysis.
 */
package com.bribetra.dot.capture2

import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.facecapture.TiltListener

internal class CameraCallbackForwarder(val target: CaptureController) : TiltListener {

    override fun onImage(frame: ImageProxy) {
        target.pipeline.process(frame)
    }

    override fun onTiltAngles(angles: TiltAngles) {
        target.lastTiltAngles.set(angles)
    }

    override fun onCaptureResult(result: TotalCaptureResult) {
        target.lastCaptureResult.set(result)
    }

    override fun forwardFrame(config: ImageCaptureConfig) {
        target.analyze(config)
    }

    override fun resetCapture() {
        target.pipeline.reset()
    }

    override fun restartWithFrame(config: ImageCaptureConfig) {
        // The reset runs first, so the analysis of the new config starts from cleared pipeline
        // state.
        target.pipeline.reset()
        target.analyze(config)
    }
}
