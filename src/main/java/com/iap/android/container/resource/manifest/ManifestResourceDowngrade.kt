/*
 * Applies a downgrade config by deleting entries from the shared resource cache: whole categories
 * when disableAll is true, then single entries for each listed URL. The last applied config is
 * kept, so a non-null removeCacheConfig shows a downgrade has run.
 */
package com.iap.android.container.resource.manifest

import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.log.Logger
import com.iap.android.container.resource.manifest.model.ManifestPreloadConfig.DowngradeConfig
import com.iap.android.container.resource.protocol.IResourceCache
import com.iap.android.container.resource.utils.ResourceType

/**
 * 资源降级处理类
 */
object ManifestResourceDowngrade {
    /**
     * 用于删除离线包，如果存在，则代表有降级过
     */
    var removeCacheConfig: DowngradeConfig? = null
        private set

    /**
     * Fetched from the ResourceManager singleton on first use and reused afterwards, so later
     * cache replacements are not seen.
     */
    private val resourceCacheLazy by lazy {
        ResourceManager.getInstance().resourceCache
    }

    fun getResourceCache(): IResourceCache {
        return resourceCacheLazy
    }

    fun removeResourceCache(config: DowngradeConfig) {
        // Recorded before any deletion, so it stays set even if a removal throws.
        removeCacheConfig = config
        if (config.htmlConfig?.disableAll == true) {
            getResourceCache().removeResource(ResourceType.MAIN_DOC)
            Logger.d("ManifestResourceDowngrade", "delete all mainDoc resources")
        }

        if (config.webAssetsConfig?.disableAll == true) {
            getResourceCache().removeResource(ResourceType.WEB_ASSETS)
            Logger.d("ManifestResourceDowngrade", "delete all webAssets resources")
        }

        // Null sections or URL lists are skipped, and these removals still run after a whole
        // category was cleared.
        config.htmlConfig?.disableURLs?.forEach {
            getResourceCache().removeResource(it)
            Logger.d("ManifestResourceDowngrade", "delete mainDoc resources with disableURL: $it")
        }

        config.webAssetsConfig?.disableURLs?.forEach {
            getResourceCache().removeResource(it)
            Logger.d("ManifestResourceDowngrade", "delete webAssets resources with disableURL: $it")
        }
    }
}
