/*
 * OkHttp interceptor that forwards each request unchanged and returns the downstream response.
 */
package com.alipay.adw.tool.kit.network.okhttp.interceptor

import androidx.annotation.Keep
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class ToolExtInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Any IOException from proceed propagates to the caller, as declared.
        return chain.proceed(chain.request())
    }

    @Keep
    interface ToolExtInterceptorProxy {
        fun intercept(chain: Interceptor.Chain): Response
    }

    companion object {

        const val TAG = "ToolExtInterceptor"

        /**
         * Shared mutable slot, null until assigned elsewhere.
         */
        var toolExtInterceptorProxy: ToolExtInterceptorProxy? = null
    }
}
