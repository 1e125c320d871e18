/*
 * Hands each dispatched event to the consumer and holds a CameraController built from itself.
 */
package com.bribetra.dot.camera2

class FrameDispatcher(
    val source: GatedAnalyzer,
    private val consumer: (FrameEvent) -> Unit,
) {
    internal var callback: CameraState = CameraController(this, MeteringConfig())

    fun dispatch(event: FrameEvent) {
        consumer(event)
    }
}
