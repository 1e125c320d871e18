/*
 * Runs posted tasks one at a time, in submission order, on a single thread; serialExecutor exposes
 * that same service.
 */
package com.bribetra.dot.camera2

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SerialExecutor : TaskExecutor {
    private val executor = Executors.newSingleThreadExecutor()

    val serialExecutor: ExecutorService = executor

    override fun post(runnable: Runnable) {
        // After the service is shut down through serialExecutor, post drops tasks silently instead
        // of throwing.
        if (!executor.isShutdown) {
            executor.execute(runnable)
        }
    }
}
