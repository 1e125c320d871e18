package com.bribetra.dot.camera2

/**
 * Dispatched by [start] for a new [CameraSession].
 *
 * @property target channel of the session
 */
data class IdleState(
    val target: ImageCaptureConfig
) : FrameEvent
