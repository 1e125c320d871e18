package com.bribetra.dot.camera2

class FrameDispatcher(
    private val source: CaptureSession,
    private val consumer: (FrameEvent) -> Unit,
) {
    internal var callback: CameraState = CameraController(this, MeteringConfig())

    fun dispatch(event: FrameEvent) {
        consumer(event)
    }
}
