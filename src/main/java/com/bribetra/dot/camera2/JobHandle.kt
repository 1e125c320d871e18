/*
 * Gathers the metering point factory, the camera and the image size from separate callbacks, each
 * step building an updated copy of the config. When a callback completes the config, the camera is
 * started with it. Otherwise a new handle holding the partial config replaces this one as the
 * dispatcher's callback, so later callbacks build on the earlier values. Reset hands control to a
 * controller and dispatches the idle state.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

/**
 * Collects the metering configuration piece by piece and starts the camera
 * once every part of it is known.
 */
data class JobHandle(
  private val navigator: FrameDispatcher,
  private val request: MeteringConfig
) : CameraState {

  override fun start(factory: MeteringPointFactory?) {
    val updated = request.copy(pointFactory = factory)
    if (updated.isComplete()) {
      CameraStarter.start(
        navigator,
        ImageCaptureConfig(
          size = updated.imageSize!!,
          selector = updated.region!!,
          meteringPointFactory = updated.pointFactory!!
        )
      )
    } else {
      // Registering a fresh handle is how partial progress survives; without it, the next callback
      // would copy the old config and lose this value.
      navigator.setCallback(JobHandle(navigator, updated))
    }
  }

  override fun stop() { }

  override fun onConfigured(camera: CameraBundle) {
    val updated = request.copy(region = camera)
    if (updated.isComplete()) {
      CameraStarter.start(
        navigator,
        ImageCaptureConfig(
          size = updated.imageSize!!,
          selector = updated.region!!,
          meteringPointFactory = updated.pointFactory!!
        )
      )
    } else {
      navigator.setCallback(JobHandle(navigator, updated))
    }
  }

  override fun onSizeChanged(size: ImageSize?) {
    val updated: MeteringConfig = request.copy(imageSize = size)
    if (updated.isComplete()) {
      CameraStarter.start(
        navigator,
        ImageCaptureConfig(
          size = updated.imageSize!!,
          selector = updated.region!!,
          meteringPointFactory = updated.pointFactory!!
        )
      )
    } else {
      navigator.setCallback(JobHandle(navigator, updated))
    }
  }

  override fun reset() {
    // The controller is installed first and keeps the config collected so far.
    navigator.setCallback(CameraController(navigator, request))
    navigator.dispatch(IdleState2)
  }
}
