/*
 * Base analysis controller that keeps the latest tilt angles and capture result for subclasses,
 * and drops both updates while the lifecycle handler reports inactive. The session size arrives
 * through onSessionChanged, and stopping hands closeSession to the handler's asynchronous dispatch
 * rather than running it on the caller's thread.
 */
package com.bribetra.dot.camera2

import android.hardware.camera2.TotalCaptureResult
import com.bribetra.dot.core.geometry.TiltAngles
import java.util.concurrent.Executor

abstract class CameraCaptureCallback(
    val handler: CaptureLifecycle,
    val scope: kotlinx.coroutines.CoroutineScope,
    override val executor: Executor,
) : AnalysisController {
    /**
     * onSessionChanged must run before any read of session, or the lateinit read throws.
     */
    @Volatile
    lateinit var session: RotatedImageSize

    @Volatile
    var tiltAngles: TiltAngles? = null
        private set

    @Volatile
    var captureResult: TotalCaptureResult? = null
        private set

    override fun updateTiltAngles(tiltAngles: TiltAngles) {
        if (handler.isActive()) {
            this.tiltAngles = tiltAngles
        }
    }

    override fun updateCaptureResult(captureResult: TotalCaptureResult) {
        if (handler.isActive()) {
            this.captureResult = captureResult
        }
    }

    override fun postStop() {
        handler.dispatchAsync(::closeSession)
    }

    abstract fun closeSession()

    override fun onSessionChanged(session: RotatedImageSize) {
        this.session = session
    }
}
