/*
 * Implements FrameAnalyzer for a FrameAnalyzer2 host. setCallback uses the ImageCaptureConfig to
 * build a preview mapper, a detection region, a capture controller, an optional recorder and a
 * position history. It joins these into a liveness challenge session, wraps that in a
 * CaptureSession, and installs a FaceCaptureAnalyzer as host.pipeline. reset clears only the
 * host's session, and analyze always throws.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.CaptureCallbackHandler
import com.bribetra.dot.camera2.CaptureControllerFactory
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.camera2.RecorderFactory
import com.bribetra.dot.camera2.fromSizeInfo
import com.bribetra.dot.facecapture.CounterFactory
import com.bribetra.dot.facecapture.PositionHistoryFactory
import com.bribetra.dot.facecapture.PreviewMapperFactory
import com.bribetra.dot.facecapture.SessionFactory
import com.bribetra.dot.image.ImageRotation

internal class CameraSession(
    val host: FrameAnalyzer2,
    val type: CameraPreviewScaleType,
    val converter: PreviewMapperFactory,
) : FrameAnalyzer {

    override fun reset() {
        // Passes DefaultKbImpl to clear the host session; host.pipeline stays as setCallback left
        // it.
        host.session.clear(DefaultKbImpl)
    }

    /**
     * Each call builds a new capture chain and replaces host.pipeline; nothing from an earlier
     * call is reused.
     */
    override fun setCallback(config: ImageCaptureConfig) {
        // Maps the camera resolution, with its rotation degrees converted to ImageRotation, onto
        // the output size under the chosen scale type; its scaledRect becomes the detection
        // region.
        val previewTransform = converter.createPreviewMapper(
            config.selector.cameraInfo.resolution,
            ImageRotation.fromDegrees(
                config.selector.cameraInfo.rotationDegrees
            ),
            config.size,
            type
        )

        // with(host) supplies context, listeners and name from the host.
        val cropper = with(host) {
            DetectionRegion(context, listeners, name, previewTransform.scaledRect)
        }
        // The recorder is optional: if the selector has none, no CaptureCallbackHandler is created
        // and null goes into CameraComponents.
        val writer = config.selector.recorder
        val opts = config.selector.cameraInfo
            .fromSizeInfo()
        // The controller gets the region's label and bounds; the same bounds also go to
        // LivenessChallengeFactory, so both work on one region.
        val ctrl = CaptureControllerFactory.instance.create(
            cropper.label,
            opts,
            cropper.bounds
        )
        val batch = cropper.items
        val recorder: CaptureCallbackHandler? = writer?.let { RecorderFactory.instance.create(it) }
        // One PositionHistory instance is shared by CameraComponents and LivenessChallengeSession.
        val tilt = PositionHistoryFactory.instance.create()
        val challengeFactory = LivenessChallengeFactory(cropper.context,ctrl,cropper.bounds)

        val args = CameraComponents(
            cropper.context,
            ctrl,
            challengeFactory,
            recorder,
            tilt
        )
        var container = LivenessChallengeSession(args, batch,  tilt)

        val opts_2 = CaptureSettingsHolder(container)
        val builder = SessionFactory.instance.create()
        val counter = CounterFactory.instance.create()

        // Fresh session and counter objects are created on every setCallback call, so counts do
        // not carry over from an earlier pipeline.
        val ctx = CaptureSession(opts_2, builder, counter)
        // The analyzer receives the same previewTransform that sized the detection region, plus
        // the host's settings.
        host.pipeline = FaceCaptureAnalyzer(host,previewTransform, ctx, host.settings)
    }

    /**
     * Every call throws IllegalStateException through error(); its message is a byte array, offset
     * by base and decoded as UTF-8 when the call runs.
     */
    override fun analyze(proxy: ImageProxy) {
        val base = Integer.parseInt("-86")
        error(
            byteArrayOf(
                (base + 171).toByte(), (base + 196).toByte(), (base + 187).toByte(), (base + 206).toByte(),
                (base + 198).toByte(), (base + 187).toByte(), (base + 185).toByte(), (base + 202).toByte(),
                (base + 187).toByte(), (base + 186).toByte(), (base + 118).toByte(), (base + 197).toByte(),
                (base + 196).toByte(), (base + 164).toByte(), (base + 187).toByte(), (base + 205).toByte(),
                (base + 159).toByte(), (base + 195).toByte(), (base + 183).toByte(), (base + 189).toByte(),
                (base + 187).toByte(), (base + 156).toByte(), (base + 200).toByte(), (base + 183).toByte(),
                (base + 195).toByte(), (base + 187).toByte(), (base + 126).toByte(), (base + 127).toByte(),
                (base + 118).toByte(), (base + 191).toByte(), (base + 196).toByte(), (base + 118).toByte(),
                (base + 159).toByte(), (base + 186).toByte(), (base + 194).toByte(), (base + 187).toByte(),
                (base + 169).toByte(), (base + 202).toByte(), (base + 183).toByte(), (base + 202).toByte(),
                (base + 187).toByte(), (base + 132).toByte()
            ).decodeToString()
        )
    }
}
