package com.bribetra.dot.core

import android.util.Log

/** The SDK's log: debug lines under the caller's tag. */
object Logger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(tag: String, message: String, throwable: Throwable) {
        Log.d(tag, message, throwable)
    }
}
