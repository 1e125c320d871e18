package com.syvonix.onboarding.util

import android.content.Context
import com.syvonix.monitor.exception.MonitorWrapperUtil

/**
 * Records how many distinct phone numbers were checked (consult) or used to log in today.
 */
object MonitorHelper {

    fun recordConsultMonitor(context: Context, checkType: String, phoneCount: String) {
        MonitorWrapperUtil.recordMapEvent(
            "register.consult_phone_count",
            mapOf("checkType" to checkType, "count" to phoneCount)
        )
    }

    fun recordLoginMonitor(context: Context, phoneCount: String) {
        MonitorWrapperUtil.recordMapEvent("ap.mobile.user.login_phone_count", mapOf("count" to phoneCount))
    }
}
