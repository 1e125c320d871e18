/*
 * Bundles the service holder, HTTP client, storage, dispatcher and settings given at construction;
 * components and events start null and can be reassigned.
 */
package com.bribetra.dot.support

import config.ServiceHolder
import okhttp3.OkHttpClient

internal class TelemetryContext(
    val context: ServiceHolder,
    val httpClient: OkHttpClient,
    val storage: SecureStorage,
    val dispatcher: TelemetryDispatcher,
    val settings: TelemetrySettings,
) {
    var components: AppComponents? = null
    var events: List<*>? = null
}
