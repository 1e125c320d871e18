package com.bribetra.dot.capture2

import com.bribetra.dot.facecapture.CaptureController
import com.bribetra.dot.facecapture.CaptureTypes

import java.util.UUID

/**
 * Session state identified by a random UUID; closing it closes the camera resource.
 */
class CaptureSession2(
    val camera: ResourceHolder,
    val config: CaptureController,
    val listener: CaptureTypes,
) : AutoCloseable {
    val sessionId = UUID.randomUUID().toString()
    var closed = false
    var released = false

    /**
     * Only the camera resource is closed here. Config, listener and the closed and released flags
     * are left unchanged.
     */
    override fun close() {
        camera.close()
    }
}
