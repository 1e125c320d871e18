package com.alipay.iapminiprogram.griverh5ng.render

import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerContext

import java.util.concurrent.ConcurrentHashMap

/**
 * 全局的Map：保存 WebContainerContext
 */
object H5WebContainerContextManager {

    /**
     * ConcurrentHashMap rejects null values, so put with a null context removes
     * the entry for that key.
     */
    private var settingMap: MutableMap<String, GriverH5NGWebContainerContext?> = ConcurrentHashMap()
    const val KEY = "KEY"

    fun getH5NGWebContainerContext(key: String): GriverH5NGWebContainerContext? {
        return settingMap.get(key)
    }

    /**
     * Keys have millisecond resolution. Two calls within the same millisecond return the same key,
     * and the later put replaces the earlier context.
     */
    fun keyBuild(): String {
        return "H5WebContainerSettingManager_" + System.currentTimeMillis()
    }

    fun put(key: String, context: GriverH5NGWebContainerContext?) {
        if (context == null) settingMap.remove(key) else settingMap.put(key, context)
    }

    fun remove(key: String) {
        settingMap.remove(key)
    }
}
