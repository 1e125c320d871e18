/*
 * Monitor settings, mostly optional with defaults, including sampling rates and a trace whitelist.
 */
package com.syvonix.monitor.exception

import org.json.JSONObject

data class MonitorConfig @JvmOverloads constructor(
    var gatewayUrl: String? = null,
    var debugMode: Boolean = false,
    val environment: String? = null,
    val sampleRate: Double? = 1.0,
    var enableTraces: Boolean = false,
    var tracesSampleRate: Double? = 0.0,
    var useTracesWhiteList: Boolean = true,
    val tracesWhiteList: Set<String>? = null,
    val amcsConfig: JSONObject? = null
) {

    companion object

}
