/*
 * Builds a DataStore for a license: create checks that an API key and contract tags are present,
 * then buildService wraps a request factory for that key, together with an AppConfig of user
 * agent, base URL and tags, in a TransactionSubmitter. The client and base URL are fixed per
 * factory and shared by every store it creates.
 */
package com.bribetra.dot.support

import com.bribetra.dot.core.license.License
import kotlin.text.d0_2

internal class LicenseClientFactory(
    private val httpClient: okhttp3.OkHttpClient,
    private val baseUrl: String
) {

    fun create(
        license: License,
        apiKey: String?
    ): DataStore {
        // A null apiKey fails here with IllegalArgumentException before anything is built.
        requireNotNull(apiKey) {
            d0_2.v(
                byteArrayOf(
                    84, 114, 97, 110, 115, 97, 99, 116, 105, 111, 110, 32, 99, 111, 117, 110, 116, 105, 110, 103,
                    32, 116, 111, 107, 101, 110, 32, 105, 115, 32, 109, 105, 115, 115, 105, 110, 103, 46
                )
            )
        }

        // A null contract or null tags throws IllegalArgumentException, but an empty tag list is
        // passed through unchanged.
        return buildService(
            httpClient = httpClient,
            baseUrl = baseUrl,
            apiKey = apiKey,
            licenseTags = license.contract?.tags ?: throw IllegalArgumentException(
                d0_2.v(
                    byteArrayOf(
                        82, 101, 113, 117, 105, 114, 101, 100, 32, 118, 97, 108, 117, 101, 32, 119, 97, 115, 32, 110,
                        117, 108, 108, 46
                    )
                )
            )
        )
    }

    private fun buildService(
        httpClient: okhttp3.OkHttpClient,
        baseUrl: String,
        apiKey: String,
        licenseTags: List<String>
    ): DataStore = TransactionSubmitter(
        HttpRequestFactory.newRequest(httpClient, apiKey),
        DataStore.AppConfig(userAgent(), baseUrl, licenseTags)
    )

    private fun userAgent(): String = d0_2.v(byteArrayOf(56, 46, 49, 54, 46, 49))

}
