/*
 * Each invoke builds a fresh LicenseClientFactory from the HTTP client and values in
 * AppComponents, then returns the DataStore that create yields.
 */
package com.bribetra.dot.support

/** Creates the data store through [LicenseClientFactory.create]. */
internal class DetectionEngine(private val components: AppComponents) : () -> DataStore {
    override fun invoke(): DataStore = LicenseClientFactory(
        httpClient = components.httpClient,
        baseUrl = components.apiKey,
    ).create(
        license = components.license,
        apiKey = components.baseUrl,
    )
}
