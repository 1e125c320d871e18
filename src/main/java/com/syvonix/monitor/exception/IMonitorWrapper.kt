/*
 * Contract for reporting statuses, exceptions and keyed events with optional extras, plus init
 * taking a Context and an optional MonitorConfig.
 */
package com.syvonix.monitor.exception

import android.content.Context

interface IMonitorWrapper {

    fun reportStatus(name: String, biz: String?, errorCode: String?, traceId: String?)

    fun reportException(eventName: String, throwable: Throwable, key: String?, value: String?, extras: Map<String, String>?)

    fun reportEvent(eventName: String, key: String?, value: String?, extras: Map<String, String>?)

    fun init(context: Context, config: MonitorConfig?)

}
