package com.bribetra.dot.camera2

/** Runs camera work one task after another, off the main thread. */
interface TaskExecutor {
    fun post(runnable: Runnable)
}
