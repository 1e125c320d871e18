/*
 * Adapts a Kotlin lambda to the Camera2 capture callback, so callers can handle completed captures
 * without subclassing it.
 */
package com.bribetra.dot.camera2

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult

class CaptureListener(
    private val callback: (TotalCaptureResult) -> Unit
) : CameraCaptureSession.CaptureCallback() {
    override fun onCaptureCompleted(
        session: CameraCaptureSession,
        request: CaptureRequest,
        result: TotalCaptureResult
    ) {
        // The session and request are dropped; only the total result reaches the lambda.
        callback(result)
    }
}
