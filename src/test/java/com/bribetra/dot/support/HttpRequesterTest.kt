package com.bribetra.dot.support

import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import org.junit.Assert.assertTrue
import org.junit.Test

class HttpRequesterTest {

    @Test
    fun theResponseBodyIsClosedAfterTheCall() {
        var closed = false
        val body = object : ResponseBody() {
            override fun contentType(): MediaType? = null
            override fun contentLength() = 0L
            override fun source(): BufferedSource = Buffer()
            override fun close() { closed = true }
        }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build()
        }.build()

        assertTrue(runBlocking { HttpRequester(client).execute("http://localhost/", "{}", emptySet<Any>()) })
        assertTrue(closed)
    }
}
