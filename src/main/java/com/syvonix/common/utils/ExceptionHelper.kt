package com.syvonix.common.utils

/**
 * The text an exception is reported with: its class, message and stack trace (MapSplitter splits long values).
 */
object ExceptionHelper {
    fun getErrorInfo(e: Throwable): String = e.stackTraceToString()
}
