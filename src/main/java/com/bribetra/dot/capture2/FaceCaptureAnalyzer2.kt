/*
 * Runs face analysis on CameraX frames and, when a capture is requested and a face is found,
 * produces one cropped, blended capture result. Each admitted frame is converted to BGR, run
 * through the positioned-face processor and passed to the frame capture controller. The session is
 * then published on state, and any capture result is merged into selection. The crop transform is
 * built once from the first frame's size and rotation. closeSession reads that transform to
 * rebuild processor and capture, which analyze needs before its per-frame work.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.BaseCameraSession
import com.bribetra.dot.camera2.CaptureControllerFactory
import com.bribetra.dot.camera2.FrameCapture
import com.bribetra.dot.camera2.LifecycleGate
import com.bribetra.dot.camera3.JpegEncoder
import com.bribetra.dot.core.validation.IntervalDouble
import com.bribetra.dot.face.commons.autocapture.toRectangle
import com.bribetra.dot.face.detection.FaceDetectionQuery
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.face.simplecapture.FaceSimpleCaptureResult
import com.bribetra.dot.facecapture.CropInfo
import com.bribetra.dot.facecapture.ImageBlender
import com.bribetra.dot.facecapture.LenientPreviewFactory
import com.bribetra.dot.image.ImageRotation
import com.bribetra.dot.image.ImageSize
import com.bribetra.dot.support.RectangleFitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The size and scale arguments set the geometry of the preview. The query, extractor, encoder,
 * codec and cropper are used only on the capture path.
 */
internal class FaceCaptureAnalyzer2(
    lifecycle: LifecycleGate,
    executor: ExecutorService,
    scope: CoroutineScope,
    private val previewSize: ImageSize, private val scaleType: CameraPreviewScaleType, private val scaleRange: IntervalDouble,
    private val query: FaceDetectionQuery, private val configKey: String?, private val extractor: FaceTemplateDetector, private val encoder: JpegEncoder, private val codec: ImageBlender, private val cropper: FrameConverter,
) : BaseCameraSession(lifecycle, scope, executor), CaptureObserver {

    /**
     * Ensures the minimum-face-size preparation runs only on the first admitted frame.
     */
    private var initialized = false
    private lateinit var transform: CropInfo
    private lateinit var processor: PositionedFaceProcessor
    private lateinit var capture: FrameCapture
    /**
     * Another caller sets this to request a capture, and analyze clears it once a frame with a
     * face has been captured.
     */
    val pendingCapture = AtomicBoolean()
    private val mutableState: MutableStateFlow<LivenessSession?> = MutableStateFlow(null)
    val state: StateFlow<LivenessSession?> = mutableState.asStateFlow()
    private val mutableSelection: MutableStateFlow<CaptureSnapshot2> = MutableStateFlow(CaptureSnapshot2())
    val selection: StateFlow<CaptureSnapshot2> = mutableSelection.asStateFlow()

    override fun analyze(proxy: ImageProxy) {
        if (lifecycle.tryEnter()) {
            lifecycle.begin()
            if (!initialized) {
                // One-time preparation for the smallest face size allowed in this frame size
                try {
                    // The face-size bounds scale with the frame's short side. For example, a
                    // 640x480 frame with scaleRange.min of 0.2 gives a minimum face of round(0.2 ×
                    // 480) = 96 pixels.
                    val shortSide = Math.min(proxy.width, proxy.height).toDouble()
                    val minFaceSize = Math.round(scaleRange.min * shortSide).toInt()
                    Math.round(shortSide * scaleRange.max)
                    ListenerResolver.resolveListener().prepare(minFaceSize, ImageSize(proxy.width, proxy.height))
                } catch (e: Exception) {
                    // A failure during preparation is rethrown as an IllegalArgumentException, and
                    // the original exception is kept as its cause.
                    val base = Integer.parseInt("74")
                    throw IllegalArgumentException(
                        byteArrayOf(
                            (base - 35).toByte(), (base + 28).toByte(), (base + 23).toByte(), (base + 25).toByte(),
                            (base + 27).toByte(), (base + 9).toByte(), (base + 31).toByte(), (base + 48).toByte(),
                            (base + 27).toByte(), (base + 8).toByte(), (base + 23).toByte(), (base + 42).toByte(),
                            (base + 31).toByte(), (base + 37).toByte(), (base - 1).toByte(), (base + 36).toByte(),
                            (base + 42).toByte(), (base + 27).toByte(), (base + 40).toByte(), (base + 44).toByte(),
                            (base + 23).toByte(), (base + 34).toByte(), (base - 28).toByte(), (base + 35).toByte(),
                            (base + 31).toByte(), (base + 36).toByte(), (base - 35).toByte(), (base - 42).toByte(),
                            (base + 31).toByte(), (base + 41).toByte(), (base - 42).toByte(), (base + 42).toByte(),
                            (base + 37).toByte(), (base + 37).toByte(), (base - 42).toByte(), (base + 34).toByte(),
                            (base + 37).toByte(), (base + 45).toByte(), (base - 28).toByte(),
                        ).decodeToString(),
                        e,
                    )
                }
                this.initialized = true
            }
            val boxedImage = BgrRawImageFactory.fromYuv420Image(proxy)
            // The CameraX timestamp is in nanoseconds and is divided down to milliseconds. For
            // example, 1_500_000_000 ns becomes 1500 ms.
            val streamFrame = StreamFrame(proxy.imageInfo.timestamp / 1_000_000L, boxedImage, null)
            val session = processor.openSession(streamFrame)
            // Every admitted frame is delivered, whether or not a face is present, along with a
            // flag that says if one was detected.
            capture.deliver(
                FrameCapture.CaptureFrame(
                    streamFrame.image.bytes,
                    captureResult(),
                    session.metadata.face != null,
                    streamFrame.timestamp
                )
            )
            // If a capture is pending but this frame has no face, the flag stays set and the next
            // frame is checked.
            val shouldCapture = pendingCapture.get() && session.metadata.face != null
            if (shouldCapture) {
                // Clearing the flag here means only this frame is captured for the request. The
                // gate is told to finish in the same step.
                pendingCapture.set(false)
                lifecycle.finish()
            }
            val simpleCaptureResult = if (shouldCapture) {
                val originalRgb = encoder.encodeBgr(session.image)
                // The rectangle is null when the face has no position.
                val rect = session.metadata.face?.position?.let { it.toRectangle(session.image.size) }
                val request = FrameCapture.CaptureRequest(
                    cropper.convert(session.image, proxy, rect)
                )
                val frame = capture.capture(request)
                val croppedRgb = codec.blend(originalRgb, null, frame)
                // The face is non-null here because shouldCapture required it.
                val extracted = session.metadata.face!!.let { extractor.detectFace(it, session.faceAttributes!!, query) }
                FaceSimpleCaptureResult(session.image, extracted, croppedRgb)
            } else {
                null
            }
            // Both flow writes run in a coroutine on scope instead of directly on the analysis
            // thread.
            scope.launch {
                mutableState.value = session
                if (simpleCaptureResult != null) {
                    // Only the result is replaced; the accumulated flags are kept.
                    mutableSelection.update { snap -> snap.copy(result = simpleCaptureResult) }
                }
            }
            // Pairs with begin above, closing this frame's analysis span.
            lifecycle.end()
        }
        // The proxy is closed for every frame, including frames that tryEnter rejects, so CameraX
        // can reuse the buffer.
        proxy.close()
        lifecycle.runOnce { initTransform(proxy) }
    }

    /**
     * Derives the crop info from the frame's size and rotation, the preview size and the scale
     * type. It publishes the fitted preview region, then resets the session so closeSession can
     * build against the new transform.
     */
    private fun initTransform(proxy: ImageProxy) {
        val size = ImageSize(proxy.width, proxy.height)
        val rotation = ImageRotation.fromDegrees(proxy.imageInfo.rotationDegrees)
        transform = LenientPreviewFactory.instance.create().createCropInfo(size, rotation, previewSize, scaleType)
        val fitted = RectangleFitter.fit(transform.rect, transform.scaledRect)
        val region = PreviewRegion(fitted)
        scope.launch {
            RegionHolder.updateState(region)
        }
        scope.launch {
            resetSession()
        }
    }

    /**
     * Builds a fresh tracker and wrapped processor with an empty observer list. The capture
     * controller is sized from the rotated image and the transform's scaled rectangle, so
     * transform must already be set.
     */
    override fun closeSession() {
        val observers = emptyList<ScriptRunner>()
        val runnerChain = CaptureRobotFactory2.createTracker(extractor, observers)
        processor = CaptureUtils.createWrappedSession(scaleRange, null, observers, runnerChain)
        capture = CaptureControllerFactory.create(
            configKey,
            rotatedImageSize(),
            transform.scaledRect
        )
    }

    /**
     * Closes the session nested inside the current processor.
     */
    override fun release() = processor.processor.session.close()

    /**
     * Combines the action with the current flags and leaves the stored result unchanged.
     */
    fun addSelection(action: SelectionAction) {
        mutableSelection.update { snap ->
            snap.copy(flags = selection.value.flags + action)
        }
    }
}
