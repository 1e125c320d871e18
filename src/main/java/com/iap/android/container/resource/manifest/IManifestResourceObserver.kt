/*
 * Callback contract for loading resources: start, error and finish per page URL, plus one result
 * per resource as a fresh download, a not-modified reply or a failure.
 */
package com.iap.android.container.resource.manifest

import com.iap.android.container.resource.utils.ResourceType

interface IManifestResourceObserver {
    fun onLoadStart(h5Url: String)
    fun onLoadError(h5Url: String, error: String?)
    fun onEachLoadComplete(resourceUrl: String, resourceType: ResourceType, completeType: CompleteType)
    fun onLoadFinish(h5Url: String)

    enum class CompleteType(var value: String) {
        REMOTE_HTTP_200("remote_http_200"),
        REMOTE_HTTP_304("remote_http_304"),
        FAIL("fail")
    }
}
