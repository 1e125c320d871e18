package com.bribetra.dot.capture2

import android.os.Handler
import android.os.Looper

/**
 * Forwards [onResult] calls to the wrapped listener on the main thread.
 */
internal class MainThreadDispatcher(private val listener: ResultListener) : ResultListener {
    private val handler = Handler(Looper.getMainLooper())
    override fun onResult(result: ResultCallback) {
        handler.post { listener.onResult(result) }
    }
}
