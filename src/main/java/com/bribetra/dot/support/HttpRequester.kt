/*
 * Sends a string body as a POST request through an OkHttpClient and suspends until a response
 * arrives, reporting only whether it succeeded. The call is enqueued through Firebase
 * Performance's OkHttp wrapper with a CallbackContinuation around the coroutine continuation, and
 * a CallCanceller for the call is registered for coroutine cancellation.
 */
package com.bribetra.dot.support

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class HttpRequester constructor(
    val client: OkHttpClient
) {
    suspend fun execute(url: String, body: String, headers: Set<*>): Boolean {
        val requestBody = RequestBody.create(MediaTypes.mediaType, body)

        val builder = Request.Builder()
            .post(requestBody)
            .url(url)

        val iterator = headers.iterator()
        if (iterator.hasNext()) {
            // No entry of the header set can be applied; any entry fails the cast.
            iterator.next()!!
            throw ClassCastException()
        }

        val request = builder.build()
        // newCall only creates the Call; nothing goes out until it is enqueued below.
        val call = client.newCall(request)

        val response = suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation(CallCanceller(call))

            FirebasePerfOkHttpClient.enqueue(call, CallbackContinuation(continuation))
        }
        // use closes the response after reading isSuccessful, which is true for status codes 200
        // through 299.
        return response.use { it.isSuccessful }
    }
}
