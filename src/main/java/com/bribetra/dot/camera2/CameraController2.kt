/*
 * Each public method posts a task to the executor, and that task forwards the call to whatever
 * callback the dispatcher holds when it runs. The callback is read inside the task, not when the
 * call is made, so a callback swapped by an earlier task is the one later tasks reach.
 */
package com.bribetra.dot.camera2

import androidx.camera.core.MeteringPointFactory
import com.bribetra.dot.image.ImageSize

class CameraController2(val executor: SerialExecutor, val stateMachine: FrameDispatcher) {

    fun start() {
        // The controller itself is captured, not its current callback, so the task resolves
        // stateMachine.callback only when it runs.
        executor.post { startSession(this) }
    }

    fun stop() {
        executor.post { stopSession(this) }
    }

    fun setImageSize(size: ImageSize?) {
        executor.post { applyImageSize(this, size) }
    }

    fun setMeteringPoint(meteringPointFactory: MeteringPointFactory?) {
        executor.post { applyMeteringPoint(this, meteringPointFactory) }
    }

    /**
     * The error goes to the callback's reject, so whether it throws depends on which state is
     * installed when the task runs.
     */
    fun reportError(error: CameraBundle) {
        executor.post { showError(this, error) }
    }

    companion object {
        private fun startSession(controller: CameraController2) {
            controller.stateMachine.callback.open()
        }

        private fun stopSession(controller: CameraController2) {
            controller.stateMachine.callback.release()
        }

        private fun applyImageSize(controller: CameraController2, size: ImageSize?) {
            controller.stateMachine.callback.setImageSize(size)
        }

        private fun applyMeteringPoint(controller: CameraController2, meteringPointFactory: MeteringPointFactory?) {
            controller.stateMachine.callback.setMeteringPoint(meteringPointFactory)
        }

        private fun showError(controller: CameraController2, error: CameraBundle) {
            controller.stateMachine.callback.reject(error)
        }
    }
}
