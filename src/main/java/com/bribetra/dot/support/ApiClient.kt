/*
 * Sends authenticated requests through the RequestExecutor and turns each response into an
 * Outcome. fetch builds the URL and the bearer-token headers, runs the request, and maps the
 * status code or any thrown exception to a success, status or failure result.
 */
package com.bribetra.dot.support

import java.io.IOException
import kotlin.text.d0_2

internal class ApiClient(
    private val client: RequestExecutor,
    private val baseUrl: String,
    private val token: String,
) {
    // A 2xx status is a success; other statuses and thrown exceptions become failure outcomes.
    suspend fun fetch(path: String, method: String): Outcome {
        return try {
            when (val code = client.execute(buildUrl(path), method, buildHeaders()).code) {
                in 200..<300 -> EmptyOutcome.instance
                else -> IntOutcome(code)
            }
        } catch (exception: IOException) {
            // IOException is caught before the general Exception, so I/O failures stay separate as
            // IoFailure.
            IoFailure(exception)
        } catch (exception: Exception) {
            ExceptionFailure(exception)
        }
    }

    /**
     * No separator is added between the two parts, so the path must bring its own leading slash.
     */
    fun buildUrl(path: String): String = baseUrl + path

    fun buildHeaders(): okhttp3.Headers =
        okhttp3.Headers.Builder().set(
            d0_2.v(
                byteArrayOf(
                    88, 45, 73, 110, 110, 111, 118, 97, 116, 114, 105, 99, 115, 45,
                    65, 117, 116, 104, 111, 114, 105, 122, 97, 116, 105, 111, 110
                )
            ),
            "Bearer $token"
        ).build()
}
