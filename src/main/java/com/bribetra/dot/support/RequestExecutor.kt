package com.bribetra.dot.support

import kotlin.text.d0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal class RequestExecutor(val client: OkHttpClient) {
    suspend fun execute(url: String, body: String?, headers: Headers): ErrorDetail {
        val result = body?.let {
            val pt = Integer.parseInt("-89")
            RequestBody.create(
                d0_2.v(byteArrayOf((pt + 186).toByte(), (pt + 201).toByte(), (pt + 201).toByte(), (pt + 197).toByte(), (pt + 194).toByte(), (pt + 188).toByte(), (pt + 186).toByte(), (pt + 205).toByte(), (pt + 194).toByte(), (pt + 200).toByte(), (pt + 199).toByte(), (pt + 136).toByte(), (pt + 195).toByte(), (pt + 204).toByte(), (pt + 200).toByte(), (pt + 199).toByte(), )).toMediaTypeOrNull(),
                it
            )
        } ?: run {
            Integer.parseInt("19")
            RequestBody.create(null, d0_2.v(byteArrayOf()))
        }

        val req = Request.Builder()
            .headers(headers)
            .post(result)
            .url(url)
            .build()

        val call = client.newCall(req)
        return suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation(CallCancelOnCancel(call))
            call.enqueue(ErrorAwareCallback(continuation))
        }.let {
            ErrorDetail(
                it.code,
                it.body?.string()
            )
        }
    }
}
