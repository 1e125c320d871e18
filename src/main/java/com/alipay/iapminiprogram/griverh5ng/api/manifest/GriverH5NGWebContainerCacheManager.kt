/*
 * Drives offline-package caching through the shared ResourceManager. preload initializes it with a
 * context, looks up the manifest handle by that class's simple name and asks the handle to preload
 * the given resource strings. updateCacheSetting re-initializes the manager with capacities taken
 * from a cache setting.
 */
package com.alipay.iapminiprogram.griverh5ng.api.manifest

import android.content.Context
import com.iap.android.container.resource.ResourceManager
import com.iap.android.container.resource.manifest.impl.ManifestResourceHandle

/**
 * 离线包
 */
class GriverH5NGWebContainerCacheManager{
    /**
     * 预下载
     *
     * @param resource
     */
    fun preload(context:Context,resource: List<String>?) {
        ResourceManager.init(context)
        // The safe cast yields null when no handle is registered under that name or the handle has
        // another type, and then nothing is preloaded.
        val manifestResourceHandle: ManifestResourceHandle? =
            ResourceManager.getInstance().getHandle(ManifestResourceHandle::class.java.simpleName) as? ManifestResourceHandle
        // A null list skips preloading; the second argument is always passed as true.
        resource?.let {
            manifestResourceHandle?.manifestPreload(it, true)
        }

    }

    /**
     * 设置离线包缓存容量
     *
     * @param context
     * @param cacheSetting
     */
    fun updateCacheSetting(context: Context, cacheSetting: GriverH5NGCacheSetting) {
        // Null capacities become 0 and a null path becomes an empty string before reaching init;
        // the two nulls before them are passed as given.
        ResourceManager.init(
                context,
                null,
                null,
                cacheSetting.memoryCapacity ?: 0,
                 cacheSetting.diskCapacity ?: 0,
                cacheSetting.diskPath ?: "")
    }
}
