package com.bribetra.dot.capture2

import com.bribetra.dot.camera3.PlacedFrame
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CaptureSession.faceDetectionCoroutine(
    request: PipelineResult,
    listener: PlacedFrame
) {

    val image = request.image

    // Without a context no detection runs, face stays null and the none branch follows; with one,
    // metadata without a face also leaves face null.
    val face = request.context?.let { context ->
        request.metadata.face?.let { stateTracker.detectFace(it, context, faceDetectionQuery) }
    }
    withContext(Dispatchers.Default) {
        if (face != null) {
            faceBrakeCoroutine(listener, this@faceDetectionCoroutine, request, image, face)
        } else {
            none(listener, request.camera)
        }
    }
}
