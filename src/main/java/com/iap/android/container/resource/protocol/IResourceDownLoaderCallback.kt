package com.iap.android.container.resource.protocol

import com.iap.android.container.resource.http.model.HttpResponse

interface IResourceDownLoaderCallback {
    /**
     * preload on finish
     */
    fun onFinish()

    /**
     * preload single resource fail
     * @param url: resource url
     */
    fun onSingleResourceFail(url: String)

    /**
     * single resource request send before
     * @param url: resource url
     * @param headers: resource headers
     */
    fun beforeSingleResourceRequestSend(url: String, headers: Map<String, String>)

    /**
     * single resource request success
     * @param url: resource url
     * @param httpResponse: resource response
     */
    fun onSingleResourceSuccess(url: String, httpResponse: HttpResponse)

    /**
     * single resource should interceptor
     * @param url: resource url
     */
    fun onSingleResourceShouldInterceptor(url: String): Boolean
}
