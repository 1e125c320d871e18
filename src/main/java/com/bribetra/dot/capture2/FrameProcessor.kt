/*
 * Wraps the host controller's current frame result in a CaptureRequest2 and runs liveness
 * processing for one image on the default dispatcher.
 */
package com.bribetra.dot.capture2

import com.bribetra.dot.image.BgrRawImage
import com.bribetra.dot.request.CaptureRequests.CaptureRequest2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FrameProcessor(
    private val host: MagnifEyeLivenessProcessor,
    private val image: BgrRawImage,
) {
    suspend fun process(): Any? {
        // A frame result must already be present; the !! throws otherwise.
        val result = host.controller.frameResult!!
        val frame = result.info
        val request = CaptureRequest2(frame)
        return withContext(Dispatchers.Default, LivenessCoroutine(host, image, request))
    }
}
