/*
 * No-op IMonitorWrapper: every report method and init ignores its arguments, so status, event and
 * exception calls have no effect.
 */
package com.syvonix.monitor.empty

import android.content.Context
import com.syvonix.monitor.exception.IMonitorWrapper
import com.syvonix.monitor.exception.MonitorConfig

class EmptyMonitor : IMonitorWrapper {
    override fun reportStatus(name: String, biz: String?, errorCode: String?, traceId: String?) {

    }

    override fun reportEvent(eventName: String, key: String?, value: String?, extras: Map<String, String>?) {
    }

    override fun reportException(eventName: String, throwable: Throwable, key: String?, value: String?, extras: Map<String, String>?) {

    }

    /**
     * No setup happens, so the context and config are not kept.
     */
    override fun init(context: Context, config: MonitorConfig?) {

    }
}
