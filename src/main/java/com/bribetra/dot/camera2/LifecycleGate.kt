package com.bribetra.dot.camera2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * [CaptureLifecycle] implementation that queues start, stop and resume callbacks and runs them
 * from [startOnce]. The callback passed to [startOnce] runs at most once; a stop requested while
 * paused is deferred until the next [startOnce].
 */
class LifecycleGate : CaptureLifecycle {

    private val running = AtomicBoolean(false)
    private val paused = AtomicBoolean(false)

    private val startRequested = AtomicBoolean(false)
    private val stopRequested = AtomicBoolean(false)
    private val resumeRequested = AtomicBoolean(false)

    @Volatile
    private var startCallback: (() -> Unit)? = null

    @Volatile
    private var stopCallback: (() -> Unit)? = null

    @Volatile
    private var resumeCallback: (() -> Unit)? = null

    private var startOnceCalled = false

    override val isRunning: Boolean
        get() = running.get()

    override fun startOnce(callback: () -> Unit) {
        invokeOnce(callback)
        resolveStart()
        runStopCallback()
        runResumeCallback()
    }

    override fun pause() {
        paused.set(true)
    }

    @Synchronized
    override fun setStartCallback(callback: (() -> Unit)?) {
        startCallback = callback
        startRequested.set(true)
    }

    /**
     * Marks the camera as no longer running and runs [callback] now or, if currently paused,
     * on the next [startOnce].
     */
    @Synchronized
    override fun setStopCallback(callback: (() -> Unit)?) {
        running.set(false)
        startRequested.set(false)

        if (paused.get()) {
            stopCallback = callback
            stopRequested.set(true)
            return
        }
        callback?.invoke()
    }

    @Synchronized
    override fun setResumeCallback(callback: () -> Unit) {
        setStopCallback()
        resumeCallback = callback
        resumeRequested.set(true)
    }

    override fun resume() {
        paused.set(false)
    }

    /** Runs and clears the resume callback if one is queued. */
    @Synchronized
    fun runResumeCallback() {
        if (resumeRequested.compareAndSet(true, false)) {
            resumeCallback?.also {
                resumeCallback = null
                it.invoke()
            }
        }
    }

    /** Runs and clears the start callback if one is queued and marks the camera as running. */
    @Synchronized
    fun resolveStart() {
        if (startRequested.compareAndSet(true, false)) {
            startCallback?.also {
                startCallback = null
                it.invoke()
            }

            running.set(true)
        }
    }

    /** Invokes [callback] at most once per instance. */
    fun invokeOnce(callback: () -> Unit) {
        if (!startOnceCalled) {
            callback()
            startOnceCalled = true
        }
    }

    /** Runs and clears the stop callback deferred while paused. */
    @Synchronized
    fun runStopCallback() {
        if (stopRequested.compareAndSet(true, false)) {
            stopCallback?.also {
                stopCallback = null
                it.invoke()
            }
        }
    }
}
