/*
 * Adapts a CameraController2 to CaptureLifecycle2 by forwarding start and stop straight to it.
 */
package com.bribetra.dot.camera2

internal class CameraLifecycle(private val controller: CameraController2) :
    CaptureLifecycle2 {
    override fun start() {
        controller.start()
    }

    override fun stop() {
        controller.stop()
    }
}
