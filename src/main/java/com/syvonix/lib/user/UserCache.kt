/*
 * Keeps per-user cached strings in KvUtils, keyed by the Key name plus UserInfoHelper's current
 * default user id, so each user id has separate values.
 */
package com.syvonix.lib.user

import com.syvonix.util.KvUtils

object UserCache {

    enum class Key(){
        ROLE_KEY,
        SEND_MONEY_RECENT_TRANSFER
    }

    /**
     * 获取本地缓存数据
     */
    fun  getCachedValue(key: Key, default: String): String{
        val cacheKey = buildKey(key)
        return KvUtils.getString(cacheKey, default)
    }

    /**
     * 设置本地缓存数据
     */
    fun saveValue(key: Key, body: Any?) {
        val cacheKey = buildKey(key)
        KvUtils.put(cacheKey, body)
    }

    private fun buildKey(cacheKey: Key): String {
        // Example: ROLE_KEY with user id 42 becomes USER_CACHE_ROLE_KEY_42.
        return "USER_CACHE_${cacheKey.name}_" + UserInfoHelper.getDefaultUserId()
    }

    fun getUserRole(): String {
        // An unset role falls back to customer.
        return if (getCachedValue(Key.ROLE_KEY, "") == "BUSINESS") {
            "business"
        } else {
            "customer"
        }
    }
}
