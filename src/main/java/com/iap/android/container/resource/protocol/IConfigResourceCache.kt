package com.iap.android.container.resource.protocol

import android.webkit.WebResourceResponse
import com.iap.android.container.resource.utils.ResourceType

interface IConfigResourceCache {

    /**
     * resource config init
     * @param  mainDocumentTypes: protocol types of main docment
     */
    fun setup(mainDocumentTypes: List<String>?)

    /**
     * update cacheMemoryCapacity
     * @param  cacheMemoryCapacity: cache memory capacity
     */
    fun updateMemoryCacheCapacity(cacheMemoryCapacity: Int?)

    /**
     * update cache disk capacity
     * @param  cacheDiskCapacity: cache disk capacity
     */
    fun updateDiskCacheCapacity(cacheDiskCapacity: Int?)

    /**
     * main document type
     * @param  url: UserRequest url
     *
     * @return true: is main document type; false: not main document type
     */
    fun isMainDocumentType(url: String?): Boolean

    /**
     * resource cache remove
     * @param  resourceType: diff type
     */
    fun removeResource(resourceType: ResourceType)

    /**
     * resource cache synchronization
     */
    fun syncSharedPreferenceCurrentResourceUrls()

    /**
     * save resource cache
     * @param  url: url
     * @param  resource: resource response
     * @param  manifestVersion: manifest version
     */
    fun saveResource(url: String, resource: WebResourceResponse?, manifestVersion: String?)

    /**
     * main document resource cache exist same
     * @param  needDownloadManifestVersion: need Download Manifest Version
     * @param  mainDocHtmlUrl: main DocHtml Url
     */
    fun isMainDocumentExistSame(needDownloadManifestVersion: String,
                                mainDocHtmlUrl: String): Boolean
}
