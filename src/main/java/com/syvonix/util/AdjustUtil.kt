/*
 * Reporting entry point for AdjustEventToken events; isEnabled returns true unconditionally.
 */
package com.syvonix.util

object AdjustUtil {

    private val lastEventTimes = HashMap<String, Long>()

    fun trackEvent(adjustEventToken: AdjustEventToken) {
    }

    fun trackToken(adjustEventToken: String?){
    }

    /**
     * 是否启用 Adjust 事件上报
     */
    fun isEnabled(): Boolean {
        return true
    }
}
