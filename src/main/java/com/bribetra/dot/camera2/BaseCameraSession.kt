package com.bribetra.dot.camera2

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineScope

/**
 * Base session that releases itself through the capture callback's handler.
 */
abstract class BaseCameraSession(
  lifecycle: CaptureLifecycle,
  scope: CoroutineScope,
  executor: Executor,
) : CameraCaptureCallback(lifecycle, scope, executor), CaptureEvents {
  abstract fun release()

  /**
   * Schedules [release] through the handler.
   */
  override fun scheduleRelease() {
    handler.post(::release)
  }
}
