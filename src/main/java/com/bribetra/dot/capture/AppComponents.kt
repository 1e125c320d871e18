/*
 * Bridges a capture listener to a document auto-capture controller. `start` only publishes the
 * stopped UI state. `setSettings` first derives a mapping from the preview mapper, then focuses
 * the camera and installs a presenter, and finally publishes a snapshot built from that mapping.
 * Frames must not arrive in this state.
 */
package com.bribetra.dot.capture

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.capture2.Sink
import com.bribetra.dot.capture2.StoppedUiState
import com.bribetra.dot.facecapture.CaptureListener

internal class AppComponents(
    private val controller: Sink,
    private val analyzer: PreviewMapper,
) : CaptureListener {


    override fun start() {
        // The cast throws ClassCastException unless the supplied Sink really is a
        // CameraDocumentAutoCapture.
        val captureHost = controller as CameraDocumentAutoCapture

        captureHost.resultCallback.onUiState(StoppedUiState)
    }

    override fun setSettings(imageCaptureConfig: ImageCaptureConfig) {
        val mappingConfig = analyzer.computeMapping(imageCaptureConfig)
        val captureHost = controller as CameraDocumentAutoCapture

        captureHost.focusOnCenter(imageCaptureConfig, mappingConfig.outerBounds)
        // `startAutoCapture` runs while the presenter's arguments are built, so auto-capture is
        // started before the presenter is registered as listener.
        captureHost.setListener(
            DocumentCapturePresenter(
                captureHost,
                imageCaptureConfig,
                mappingConfig,
                captureHost.startAutoCapture(imageCaptureConfig, mappingConfig),
                captureHost.analyzer
            )
        )

        captureHost.resultCallback.onUiState(
            DocumentAutoCaptureSnapshot(mappingConfig)
        )
    }

    /**
     * Unconditionally throws, so callers must not route frames to this listener.
     */
    override fun processImage(imageProxy: ImageProxy){
        throw IllegalStateException(kotlin.text.d0_2.v(byteArrayOf(85, 110, 101, 120, 112, 101, 99, 116, 101, 100, 32, 111, 110, 78, 101, 119, 73, 109, 97, 103, 101, 70, 114, 97, 109, 101, 40, 41, 32, 105, 110, 32, 73, 100, 108, 101, 83, 116, 97, 116, 101, 46)))
    }
}
