package com.iap.android.container.resource.protocol

import android.webkit.WebResourceResponse

interface IResourceHandle {
    /**
     * get resource from source
     * @param url: UserRequest url
     *
     * @return WebResourceResponse
     */
    fun getResource(url: String?): WebResourceResponse?

    /**
     * preload resource
     */
    fun preload()
}
