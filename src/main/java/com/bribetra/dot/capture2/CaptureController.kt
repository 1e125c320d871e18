/*
 * Turns camera images into FrameSnapshot3 objects, joining each image with whatever capture result
 * and tilt angles were last put in the two atomic references. The frame processor is built once,
 * when the controller is constructed, from this controller, the scale type and a new lenient
 * preview. processFrame only passes the given config on to that processor.
 */
package com.bribetra.dot.capture2

import android.content.Context
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.ImageProxy
import com.bribetra.dot.animation.Tracker
import com.bribetra.dot.camera.CameraPreviewScaleType
import com.bribetra.dot.camera2.CaptureLifecycle2
import com.bribetra.dot.camera2.ImageCaptureConfig
import com.bribetra.dot.core.geometry.TiltAngles
import com.bribetra.dot.face.image.BgrRawImageFactory
import com.bribetra.dot.facecapture.LenientPreviewFactory
import java.util.concurrent.atomic.AtomicReference

class CaptureController(
    dispatcher: CaptureResultListener,
    val session: CaptureLifecycle2,
    val observers: Context,
    val layer: List<*>,
    val provider: String?,
    val state: CameraPreviewScaleType,
    val width: Tracker
) : Observer2 {
    /**
     * The constructor argument is kept as a ResultListener.
     */
    val dispatcher: ResultListener = dispatcher
    var frameProcessor: EmbeddingCapture
    /**
     * buildFrame reads this and casts it to TotalCaptureResult?, so any other stored type would
     * throw ClassCastException there.
     */
    val captureResultRef = AtomicReference<Any?>(null)
    /**
     * Same pattern as captureResultRef, cast to TiltAngles? when each frame is built.
     */
    val tiltAnglesRef = AtomicReference<Any?>(null)

    init {
        // Passes this controller to the session, so the session can call back into it.
        frameProcessor = CameraSession(this, state, LenientPreviewFactory.instance.create())
    }

    // The image timestamp is in nanoseconds; the snapshot keeps milliseconds.
    fun buildFrame(imageProxy: ImageProxy): FrameSnapshot3 = FrameSnapshot3(
        timestampMs = imageProxy.imageInfo.timestamp / 1_000_000L,
        bgrRawImage = BgrRawImageFactory.fromYuv420Image(imageProxy),
        captureResult = captureResultRef.get() as TotalCaptureResult?,
        imageProxy = imageProxy,
        tiltAngles = tiltAnglesRef.get() as TiltAngles?
    )

    /**
     * Only calls setCallback with the config; no image is read or built here.
     */
    fun processFrame(config: ImageCaptureConfig) {
        frameProcessor.setCallback(config)
    }

}
