package com.bribetra.dot.camera2

/** Starts and stops the camera session of a capture. */
interface CaptureLifecycle2 {
    fun start()

    fun stop()
}
