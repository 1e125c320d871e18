/*
 * Wraps one ImageProxy as a no-argument function that hands the proxy to
 * FaceCaptureSession.processProxy when invoked.
 */
package com.bribetra.dot.capture2

import androidx.camera.core.ImageProxy

private class ImageCaptureTask(
    private val owner: FaceCaptureSession,
    private val image: ImageProxy,
) : () -> Unit {
    override fun invoke() {
        owner.processProxy(image)
    }
}
