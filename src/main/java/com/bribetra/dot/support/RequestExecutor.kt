package com.bribetra.dot.support

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlin.text.d0_2
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class RequestExecutor(val client: OkHttpClient) {
    suspend fun execute(url: String, body: String?, headers: Headers): ErrorDetail {
        val result = body?.let {
            val pt = Integer.parseInt("-89")
            RequestBody.create(
                MediaType.e(d0_2.v(byteArrayOf((pt + 186).toByte(), (pt + 201).toByte(), (pt + 201).toByte(), (pt + 197).toByte(), (pt + 194).toByte(), (pt + 188).toByte(), (pt + 186).toByte(), (pt + 205).toByte(), (pt + 194).toByte(), (pt + 200).toByte(), (pt + 199).toByte(), (pt + 136).toByte(), (pt + 195).toByte(), (pt + 204).toByte(), (pt + 200).toByte(), (pt + 199).toByte(), ))),
                it
            )
        } ?: run {
            Integer.parseInt("19")
            RequestBody.create(null, d0_2.v(byteArrayOf()))
        }

        val req = Request.Builder()
            .headers(headers)
            .f(result)
            .j(url)
            .build()

        val call = client.newCall(req)
        return suspendCancellableCoroutine<Response> { continuation ->
            continuation.invokeOnCancellation(CallCancelOnCancel(call))
            FirebasePerfOkHttpClient.enqueue(call, ErrorAwareCallback(continuation))
        }.let {
            ErrorDetail(
                it.code(),
                it.body()?.string()
            )
        }
    }
}
