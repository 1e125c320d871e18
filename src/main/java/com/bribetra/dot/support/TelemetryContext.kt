package com.bribetra.dot.support

import config.ServiceHolder
import okhttp3.z_2

internal class TelemetryContext(
    val context: ServiceHolder,
    val httpClient: z_2,
    val storage: SecureStorage,
    val dispatcher: TelemetryDispatcher,
    val settings: TelemetrySettings,
) {
    var components: AppComponents? = null
    var events: List<*>? = null
}
