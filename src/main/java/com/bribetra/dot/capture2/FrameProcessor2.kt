/*
 * Adapts a CaptureListener onto a Sink that must be an AutoCaptureController. setSettings builds a
 * processor from the image settings, installs an AutoCaptureAnalyzer as the sink's listener and
 * publishes a PhaseCaptureState. start publishes CaptureStartedState, and processImage does not
 * process frames.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.facecapture.CaptureListener
import com.bribetra.dot.facecapture.ProcessorProvider

class FrameProcessor2(
    private val session: Sink,
    private val processor: ProcessorProvider
) : CaptureListener {
    /**
     * Every call throws IllegalStateException with a message decoded from the byte array, so no
     * frame is ever handled here.
     */
    override fun processImage(frame: ImageProxy) {
        val seed = Integer.parseInt("-69")
        throw IllegalStateException(
            byteArrayOf(
                (seed + 154).toByte(), (seed + 179).toByte(), (seed + 170).toByte(), (seed + 189).toByte(),
                (seed + 181).toByte(), (seed + 170).toByte(), (seed + 168).toByte(), (seed + 185).toByte(),
                (seed + 170).toByte(), (seed + 169).toByte(), (seed + 101).toByte(), (seed + 180).toByte(),
                (seed + 179).toByte(), (seed + 147).toByte(), (seed + 170).toByte(), (seed + 188).toByte(),
                (seed + 142).toByte(), (seed + 178).toByte(), (seed + 166).toByte(), (seed + 172).toByte(),
                (seed + 170).toByte(), (seed + 139).toByte(), (seed + 183).toByte(), (seed + 166).toByte(),
                (seed + 178).toByte(), (seed + 170).toByte(), (seed + 109).toByte(), (seed + 110).toByte(),
                (seed + 101).toByte(), (seed + 174).toByte(), (seed + 179).toByte(), (seed + 101).toByte(),
                (seed + 142).toByte(), (seed + 169).toByte(), (seed + 177).toByte(), (seed + 170).toByte(),
                (seed + 152).toByte(), (seed + 185).toByte(), (seed + 166).toByte(), (seed + 185).toByte(),
                (seed + 170).toByte(), (seed + 115).toByte()
            ).decodeToString()
        )
    }

    override fun setSettings(imageSettings: ImageCaptureConfig) {
        // This local shadows the constructor's processor provider, so every later use of processor
        // in this method means the newly created processor.
        val processor = processor.createProcessor(imageSettings)
        // Requires session to be an AutoCaptureController; any other Sink fails here with ClassCastException
        // before a listener is set.
        val sink = session as AutoCaptureController
        // One processor instance goes to the analyzer, to the pipeline the sink builds and, below,
        // to the PhaseCaptureState, so all three share it.
        sink.setListener(
            AutoCaptureAnalyzer(
                sink,
                imageSettings,
                processor,
                sink.buildPipeline(imageSettings, processor)
            )
        )
        (session as AutoCaptureController).cameraConfig.onUiState(PhaseCaptureState(processor))
    }

    /**
     * Same AutoCaptureController cast as setSettings; publishes CaptureStartedState to the camera config.
     */
    override fun start() {
        (session as AutoCaptureController).cameraConfig.onUiState(CaptureStartedState)
    }
}
