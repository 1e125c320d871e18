/*
 * Supplies the home page's mini app data: a group config read locally, with a remote refresh as
 * fallback, and per-id mini app infos (identifier, name, icon URL, update time) kept in a local
 * DAO cache and refreshed from Griver. queryMiniApps reads the cache and picks the ids to refetch:
 * missing, older than updateInterval, or every id after a language change. It fetches those
 * remotely, then inserts, updates or deletes cache rows and merges remote and cached entries into
 * its result. Each remote callback is bridged into a coroutine by resuming its continuation once,
 * with a value or null.
 */
package com.syvonix.home.repository

import android.text.TextUtils
import com.syvonix.home.bean.data.MiniAppDbHelper
import com.syvonix.home.bean.data.MiniAppInfos
import com.syvonix.home.bean.data.MiniAppInfosDao
import com.syvonix.service.WalletService
import com.syvonix.util.KvUtils
import com.syvonix.util.LanguageHelper
import com.syvonix.util.LogUtil
import com.alibaba.fastjson.JSON
import com.alibaba.griver.base.common.rpc.OnRpcResultListener
import com.alibaba.griver.core.Griver
import com.alibaba.griver.core.model.applist.AppInfosResult
import com.alibaba.griver.core.model.applist.FetchAppsByIdsRequest
import com.iap.ac.config.lite.ConfigCenter
import com.iap.ac.config.lite.fetcher.ConfigNotifyCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MiniAppsRepository {

    private val logTag = "MiniAppsRepository"
    private val miniAppInfosDao: MiniAppInfosDao by lazy { MiniAppDbHelper.getMiniAppInfosDao() }
    /**
     * The config value is in seconds and is converted to milliseconds, e.g. 3600 becomes
     * 3,600,000. Zero or negative falls back to 86,400,000 ms. The value is computed once per
     * repository instance.
     */
    private val updateInterval: Int by lazy {
        val miniApIntervalPersonalInSeconds =
            WalletService.getIntConfig2("miniapp_update_interval_personal")
        if (miniApIntervalPersonalInSeconds > 0) {
            miniApIntervalPersonalInSeconds * 1000
        } else {
            1000 * 60 * 60 * 24 // auto update interval 1-day
        }
    }


    /**
     * Resumes with null when the local config is absent and the remote refresh either fails or
     * returns no readable array under that key.
     */
    suspend fun fetchMiniAppGroup() = suspendCancellableCoroutine<JSONArray?> { continuation ->
        // 1- try the locally available config first
        val miniAppGroup = WalletService.getJsonArrayConfigWithDefault(
            "Miniapps_on_homepage_personal",
            null
        )
        LogUtil.logWarning(logTag, "miniAppGroup:${miniAppGroup?.toString()}")
        if (miniAppGroup != null) {
            continuation.resume(miniAppGroup)
        } else {
            // 2 - remote config group
            ConfigCenter.getInstance().refreshByKeys(
                listOf("Miniapps_on_homepage_personal"),
                object : ConfigNotifyCallback {
                    override fun onFetchSuccess(p0: JSONObject?) {
                        LogUtil.logVerbose(logTag, "onFetchSuccess() called with: p0 = ${p0}")
                        // getJSONArray throws when the key is missing or not an array; runCatching
                        // turns that into null.
                        val remoteGroup = runCatching {
                            p0?.getJSONArray("Miniapps_on_homepage_personal")
                        }.getOrNull()
                        continuation.resume(remoteGroup)
                    }

                    override fun onFetchFailed(p0: String?, p1: String?) {
                        LogUtil.logVerbose(logTag, "onFetchFailed() called with: p0 = $p0, p1 = $p1")
                        continuation.resume(null)
                    }
                })
        }
    }

    /**
     * Returns infos only for requested ids that end up with a remote entry or a kept cache entry;
     * ids known to neither are absent. Example: ids a, b and c, with a cached and fresh, b cached
     * and stale, and c uncached. The remote call asks for b and c and returns only c. Then c is
     * inserted and b deleted, and the result holds a from the cache and c from the remote call.
     */
    suspend fun queryMiniApps(miniAppIds: List<String>): Map<String, MiniAppInfos> {
        LogUtil.logWarning(logTag, "queryMiniApps : ${miniAppIds.joinToString(",")}")

        // 1- query from cache
        val cacheInfos: List<MiniAppInfos> = queryCacheInfos(miniAppIds)

        LogUtil.logWarning(logTag, "queryMiniApps cacheInfo : ${cacheInfos.joinToString("\n")}")

        // 2- filter expired (all ids when the language has changed)
        val lastLanguage = KvUtils.getString("lastLanguage", "")
        val currentLanguage = LanguageHelper.getLanguageCode()
        // If the language is the same, only ids whose cache row is missing or older than
        // updateInterval are refetched. If it changed, the new code is recorded and every id is
        // refetched, so every cached entry is treated as stale.
        val unExpireIds = if (TextUtils.equals(lastLanguage, currentLanguage)) {
            miniAppIds.filter {
                val mainAppInfos = cacheInfos.find { data ->
                    data.identifier == it
                }
                // local cache is missing or expired
                mainAppInfos == null || System.currentTimeMillis() - mainAppInfos.updateTime > updateInterval
            }
        } else {
            KvUtils.put("lastLanguage", currentLanguage)
            miniAppIds
        }

        // Every id is cached and fresh, so the cached rows are returned, keyed by identifier,
        // without a remote call.
        if (unExpireIds.isEmpty()) {
            return mutableMapOf<String, MiniAppInfos>().apply {
                cacheInfos.forEach {
                    put(it.identifier, it)
                    LogUtil.logWarning(logTag, "queryMiniApps return : $this")
                }
            }
        }

        // 3- fetch expired from remote
        val remoteQueryMap = fetchRemoteMiniApps(unExpireIds)

        // 4- scan result
        // 4-1 insert
        val insertList = miniAppIds.mapNotNull { id ->
            val mainAppInfos = cacheInfos.find { data ->
                data.identifier == id
            }
            if (mainAppInfos == null && remoteQueryMap?.containsKey(id) == true) {
                remoteQueryMap[id]
            } else {
                null
            }
        }.apply {
            LogUtil.logWarning(logTag, "queryMiniApps insert = $this")
            miniAppInfosDao.insertMiniAppInfos(*toTypedArray())
        }

        //4-2 update
        val updateList = miniAppIds.mapNotNull { id ->
            val mainAppInfos = cacheInfos.find { data ->
                data.identifier == id
            }
            if (mainAppInfos != null && remoteQueryMap?.containsKey(id) == true) {
                remoteQueryMap[id]
            } else {
                null
            }
        }.apply {
            LogUtil.logWarning(logTag, "queryMiniApps update = $this")
            miniAppInfosDao.updateMiniAppInfos(*toTypedArray())
        }

        //4-3 delete
        val deleteList = miniAppIds.mapNotNull { id ->
            val mainAppInfos = cacheInfos.find { data ->
                data.identifier == id
            }
            if (mainAppInfos != null && unExpireIds.contains(id) && remoteQueryMap?.containsKey(id) == false) {
                mainAppInfos
            } else {
                null
            }
        }.apply {
            LogUtil.logWarning(logTag, "queryMiniApps delete = $this")
            miniAppInfosDao.deleteMiniAppInfos(*toTypedArray())
        }

        //5 - handle remote
        val remoteInserted = mutableMapOf<String, MiniAppInfos>().apply {
            miniAppIds.forEach {
                val mainAppInfos = cacheInfos.find { data ->
                    data.identifier == it
                }
                val isInsertInvoke = unExpireIds.contains(it) &&
                        mainAppInfos != null && remoteQueryMap?.containsKey(it) == false

                if (remoteQueryMap?.containsKey(it) == true) {
                    remoteQueryMap[it]?.let { remoteInfos -> put(it, remoteInfos) }
                } else if (!isInsertInvoke && mainAppInfos != null) {
                    put(it, mainAppInfos)
                }
            }
        }.apply {
            LogUtil.logWarning(logTag, "queryMiniApps result = $this")
        }

        return remoteInserted
    }

    /**
     * Ids are passed to the DAO as a vararg. Callers match results by identifier and do not rely
     * on their order.
     */
    suspend fun queryCacheInfos(miniAppIds: List<String>) =
        miniAppInfosDao.queryMiniAppInfosByIds(*miniAppIds.toTypedArray())

    /**
     * A cache-only lookup with no expiry, language or remote step. Requested ids without a row are
     * left out of the map.
     */
    suspend fun queryMiniAppsCacheMap(miniAppIds: List<String>): Map<String, MiniAppInfos> =
        queryCacheInfos(miniAppIds).apply {
            LogUtil.logWarning(logTag, "queryMiniAppsCacheMap cacheInfo : ${joinToString("\n")}")
        }.let { cacheInfos ->
            mutableMapOf<String, MiniAppInfos>().apply {
                miniAppIds.forEach {
                    val mainAppInfos = cacheInfos.find { data ->
                        it == data.identifier
                    }
                    if (mainAppInfos != null) {
                        put(it, mainAppInfos)
                    }
                }
            }
        }.apply {
            LogUtil.logWarning(logTag, "queryMiniAppsCacheMap result = $this")
        }


    // Fetches mini app infos by id from Griver; resumes with null on failure
    private suspend fun fetchRemoteMiniApps(miniAppIds: List<String>) =
        suspendCoroutine<Map<String, MiniAppInfos>?> { continuation ->
            Griver.fetchAppInfoListByIds(FetchAppsByIdsRequest(miniAppIds), object : OnRpcResultListener<AppInfosResult> {
                override fun onResultSuccess(p0: AppInfosResult?) {
                    LogUtil.logWarning(
                        logTag,
                        "appIds :$miniAppIds , onResultSuccess result -> ${JSON.toJSONString(p0)}"
                    )
                    // A null result or a null app list yields null, which queryMiniApps treats as
                    // a failed fetch. An empty list instead yields an empty map, so every
                    // refetched cached id gets deleted.
                    val appInfoList = p0?.appInfos ?: return continuation.resume(null)
                    // Each info is stamped with the time it arrived, which restarts its expiry
                    // clock. If two infos share an identifier, the later one wins.
                    val result = mutableMapOf<String, MiniAppInfos>().apply {
                            appInfoList.forEach {
                                put(
                                    key = it.identifier,
                                    value = MiniAppInfos(
                                        identifier = it.identifier,
                                        name = it.name,
                                        iconURL = it.iconURL,
                                        updateTime = System.currentTimeMillis()
                                    )
                                )
                            }
                        }
                    continuation.resume(result)
                }

                override fun onResultFailed(p0: Int, p1: String?) {
                    LogUtil.logWarning(
                        logTag,
                        "appIds :$miniAppIds , onResultFailed result -> $p0 , $p1"
                    )
                    continuation.resume(null)
                }
            })
        }
}
