package com.bribetra.dot.support

import kotlin.text.d0_2
import okhttp3.OkHttpClient

internal abstract class HttpRequestFactory {

    companion object {

        @JvmStatic
        fun newRequest(okHttpClient: OkHttpClient, token: String): ApiClient {
            val requestExecutor = RequestExecutor(okHttpClient)
            val alpha = Integer.parseInt("-13")
            val decoded = d0_2.v(
                byteArrayOf(
                    (alpha + 117).toByte(),
                    (alpha + 129).toByte(),
                    (alpha + 129).toByte(),
                    (alpha + 125).toByte(),
                    (alpha + 128).toByte(),
                    (alpha + 71).toByte(),
                    (alpha + 60).toByte(),
                    (alpha + 60).toByte(),
                    (alpha + 129).toByte(),
                    (alpha + 112).toByte(),
                    (alpha + 128).toByte(),
                    (alpha + 59).toByte(),
                    (alpha + 118).toByte(),
                    (alpha + 123).toByte(),
                    (alpha + 123).toByte(),
                    (alpha + 124).toByte(),
                    (alpha + 131).toByte(),
                    (alpha + 110).toByte(),
                    (alpha + 129).toByte(),
                    (alpha + 127).toByte(),
                    (alpha + 118).toByte(),
                    (alpha + 112).toByte(),
                    (alpha + 128).toByte(),
                    (alpha + 59).toByte(),
                    (alpha + 112).toByte(),
                    (alpha + 124).toByte(),
                    (alpha + 122).toByte(),
                    (alpha + 60).toByte(),
                    (alpha + 129).toByte(),
                    (alpha + 127).toByte(),
                    (alpha + 110).toByte(),
                    (alpha + 123).toByte(),
                    (alpha + 128).toByte(),
                    (alpha + 110).toByte(),
                    (alpha + 112).toByte(),
                    (alpha + 129).toByte(),
                    (alpha + 118).toByte(),
                    (alpha + 124).toByte(),
                    (alpha + 123).toByte(),
                    (alpha + 58).toByte(),
                    (alpha + 128).toByte(),
                    (alpha + 134).toByte(),
                    (alpha + 128).toByte(),
                    (alpha + 129).toByte(),
                    (alpha + 114).toByte(),
                    (alpha + 122).toByte(),
                    (alpha + 60).toByte(),
                    (alpha + 131).toByte(),
                    (alpha + 62).toByte(),
                    (alpha + 60).toByte()
                )
            )

            return ApiClient(requestExecutor, decoded, token)
        }
    }
}
