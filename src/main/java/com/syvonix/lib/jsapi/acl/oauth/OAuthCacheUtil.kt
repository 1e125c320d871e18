/*
 * Persists OAuth decisions in the KvUtils store: a reject timestamp per user and app, and a single
 * JSON blob of granted scopes. saveGrantedScopes reads that blob through readCacheScopes and
 * merges the new scopes into the entry for the user and app. It then writes the whole blob back,
 * so saves for every user and app share one stored value.
 */
package com.syvonix.lib.jsapi.acl.oauth

import com.syvonix.lib.jsapi.acl.model.CacheScopes
import com.syvonix.util.KvUtils
import com.google.gson.Gson

object OAuthCacheUtil {
    private val trustedScopesKey = "trustedScopes"

    private var lastRejectTimes = linkedMapOf<String, Long>()

    private val rejectTimeKey = "last_reject_time"

    /**
     * The key is the prefix followed directly by userId and appId, e.g. u1 and a2 give
     * last_reject_timeu1a2. A null id contributes the text null.
     */
    fun saveRejectTime(userId: String?, appId: String?) {
        val rejectTime = System.currentTimeMillis()
        KvUtils.put(rejectTimeKey + userId + appId,rejectTime)
    }

    fun saveGrantedScopes(appId: String?, clientId: String?, userId: String?, grantedScopes: Array<String>?) {
        // Entries are keyed per user and app, e.g. MPS_scope_u1_a2, inside the map in the blob
        // rather than as separate store keys.
        val scopeKey = "MPS_scope_${userId}_${appId}"
        val gson = Gson()
        // 读取已保存的CacheScopes
        var savedCacheScopes = readCacheScopes(CacheScopes::class.java)
        // A null grant leaves the stored blob untouched.
        if (grantedScopes == null) {
            return
        }
        if (savedCacheScopes == null) {
            // 如果没有缓存授权，则将其初始化
            savedCacheScopes = CacheScopes().apply {
                cacheScopeHashMap = hashMapOf()
            }
        }
        // 获取当前scopeKey对应的CacheScope
        var targetCacheScope = savedCacheScopes.cacheScopeHashMap[scopeKey]
        if (targetCacheScope == null) {
            // 如果不存在，创建新的CacheScope
            targetCacheScope = CacheScopes.CacheScope().apply {
                this.appId = appId
                this.clientId = clientId
                this.userId = userId
                this.scopes = grantedScopes
            }
        } else {
            // 如果存在，则更新scopes，将新的授权Scope添加到已有的列表中
            val updatedScopes = ArrayList(targetCacheScope.scopes.asList())
            // 去重并添加新的Scope
            grantedScopes.forEach { scope ->
                if (!updatedScopes.contains(scope)) {
                    updatedScopes.add(scope)
                }
            }
            targetCacheScope.scopes = updatedScopes.toTypedArray()
        }
        // 更新缓存数据
        savedCacheScopes.cacheScopeHashMap[scopeKey] = targetCacheScope
        // 将更新后的CacheScopes对象转为JSON并保存
        val updatedJson = gson.toJson(savedCacheScopes)
        // Overwrites the single trustedScopes value with the merged map for all users and apps.
        KvUtils.put(trustedScopesKey, updatedJson)
    }


    fun getLastRejectTime(userId: String?, appId: String?): Long? {
        // Reads back the timestamp under the same concatenated key that saveRejectTime writes.
        return KvUtils.getLong(rejectTimeKey + userId + appId)
    }

    fun <T> readCacheScopes(type: Class<T>?): T? {
        // A missing value is read as an empty string. Gson returns null for it, which
        // saveGrantedScopes treats as having no cache yet.
        val scopesContent = KvUtils.getString(trustedScopesKey, "") ?: ""
        return Gson().fromJson(scopesContent, type)
    }
}
