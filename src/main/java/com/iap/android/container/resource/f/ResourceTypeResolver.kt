/*
 * Classifies a URL as main document, web asset, manifest or unknown. The shared resource cache
 * decides whether a URL is a main document, and a case-insensitive manifest.json suffix marks a
 * manifest.
 */
package com.iap.android.container.resource.f

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.utils.ResourceType

object ResourceTypeResolver {

    /**
     * isWebAssets matches every URL that is neither a main document nor a manifest. So, unless the
     * cache marks them as main documents, "a/app.js" becomes WEB_ASSETS and "a/Manifest.JSON"
     * becomes MANIFEST.
     */
    fun resolveType(url: String?): ResourceType {

        if (isMainDocument(url)) {
            return ResourceType.MAIN_DOC
        }

        if (isWebAssets(url)) {
            return ResourceType.WEB_ASSETS
        }

        if (isManifest(url)) {
            return ResourceType.MANIFEST
        }

        return ResourceType.UNKNOWN
    }


    fun isMainDocument(url: String?): Boolean {
        return ResourceManager.getInstance().getResourceCache().isMainDocumentType(url)
    }

    fun isManifest(url: String?): Boolean {
        // A null URL counts as not a manifest.
        return url?.endsWith("manifest.json", true) ?: false
    }

    fun isWebAssets(url: String?): Boolean {
        // This calls the cache again, so one resolveType call can consult it twice.
        return !isMainDocument(url) && !isManifest(url)
    }

}
