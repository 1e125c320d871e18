/*
 * Holds the endpoint, HTTP client, license and API key with one coroutine scope, and builds the
 * data store and telemetry sink from itself lazily on first use.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.license.License

import kotlinx.coroutines.CoroutineScope

import okhttp3.OkHttpClient

class AppComponents(
    val baseUrl: String?,
    val httpClient: OkHttpClient,
    val license: License,
    val apiKey: String
) {
    val scope: CoroutineScope = ServiceScope()

    val dataStore: DataStore by lazy {
        DetectionEngine(this)()
    }

    val telemetry: EventSink by lazy {
        PostHogServiceFactory(this)()
    }

    fun isLicensed(): Boolean =
        isMobileEnabled(license)
}
