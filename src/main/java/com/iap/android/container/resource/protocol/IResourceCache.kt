package com.iap.android.container.resource.protocol

import android.webkit.WebResourceResponse

interface IResourceCache : IConfigResourceCache {

    /**
     * get resource from url
     * @param url
     *
     * @return WebResourceResponse of cache
     */
    fun getResource(url: String?): WebResourceResponse?

    /**
     * get resource from url
     * @param url
     * @param skipCacheExpiredCheck: if true will not check cache is expired
     *
     * @return WebResourceResponse of cache
     */
    fun getResource(url: String?, skipCacheExpiredCheck: Boolean): WebResourceResponse?

    /**
     * save resource into cache system
     * @param url
     * @param resource
     */
    fun saveResource(url: String?, resource: WebResourceResponse?)

    /**
     * remove single resource from cache system
     * @param url
     */
    fun removeResource(url: String?)

    /**
     * remove all resources from cache system
     */
    fun removeAllResources()

}
