/*
 * Stores the chosen skin colour name for each user in key-value storage, keyed by the default user
 * id, and falls back to YELLOW when nothing is stored.
 */
package com.syvonix.base.skin

import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil

object SkinCache {

    enum class SkinColor {
        YELLOW,
        ORANGE,
    }

    private fun getSkinCacheKey(): String {
        // Example: user id 42 gives the key SKIN_CACHE__42, so each user reads a separate entry.
        return "SKIN_CACHE__${UserInfoHelper.getDefaultUserId()}"
    }

    /**
     * 获取皮肤信息
     */
    fun getSkinColor(): String {
        val color = KvUtils.getString(getSkinCacheKey(), SkinColor.YELLOW.name)
        LogUtil.logVerbose("SkinCache", "getSkinColor:$color")
        return color
    }

    /**
     * 设置皮肤信息
     */
    fun setSkinColor(color: String) {
        LogUtil.logVerbose("SkinCache", "setSkinColor:$color")
        // Accepts any string, not only SkinColor names.
        KvUtils.put(getSkinCacheKey(), color)
    }
}
