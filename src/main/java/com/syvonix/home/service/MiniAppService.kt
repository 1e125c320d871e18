/*
 * Fetches the launchable groups for the single "MINI_SERVICE_MAIN_PAGE" category through
 * OperationManager and serializes a non-empty result to JSON. That JSON is stored under one
 * key-value entry, which the cache property reads back. Preloading can first clear that entry,
 * then sends the same request with no callbacks, but only when the preload feature flag is
 * enabled. Callers that pass callbacks get the JSON (or an empty string) on success, and non-null
 * code and message strings on failure.
 */
package com.syvonix.home.service

import android.content.Context
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.lib.bizapi.service.IMiniAppService
import com.syvonix.util.KvUtils
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.FetchLaunchableGroupsCallback
import com.iap.ac.android.acs.plugin.biz.region.stageinfo.repository.outter.LaunchableGroup
import com.iap.ac.android.biz.OperationManager

@Route(path = "/adw_home/MiniAppService")
class MiniAppService : IMiniAppService {

    /**
     * The only storage key; it is shared by the write in onResponse, the cache getter and
     * clearCache.
     */
    private val cacheKey = "KEY_MINI_APP_MAIN_PAGE_CACHE"

    override fun init(context: Context?) {
    }

    override fun preloadMiniAppMainPageListData(cleanCache: Boolean) {
        // Clearing runs before the feature check, so the cached entry is removed even when the
        // preload feature is disabled.
        if (cleanCache) clearCache()
        AMCSEntranceControl.runIfFeatureEnabled(
            AMCSFeatureEnum.PRELOAD_MINI_APP_MAIN_PAGE_LIST_DATA_ENABLE
        ) {
            requestMainPageData()
        }
    }

    override fun requestMiniAppMainPageData(onSuccess: ((String) -> Unit)?, onError: ((String, String) -> Unit)?) {
        val categoryCodes = listOf("MINI_SERVICE_MAIN_PAGE")
        OperationManager.fetchLaunchableGroupsWithCodesNoCache(
            categoryCodes,
            object : FetchLaunchableGroupsCallback<Map<String, LaunchableGroup>> {
                override fun onResponse(result: Map<String, LaunchableGroup>) {
                    // 处理结果
                    var data = ""
                    // An empty map leaves data as "" and keeps any earlier cached value, yet
                    // onSuccess still fires with the empty string.
                    if (result.isNotEmpty()) {
                        try {
                            // 处理结果 - 转成 json
                            data = Gson().toJson(result)
                            KvUtils.put(cacheKey, data)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    onSuccess?.invoke(data)

                }

                override fun onFailure(code: String?, message: String?) {
                    // 处理失败
                    LogUtil.logError(
                        "MiniAppService",
                        "fetchLaunchableGroupsWithCodes failed:$code  message:$message"
                    )
                    // Null code or message become "" so the callback's non-null parameters hold.
                    onError?.invoke(code ?: "", message ?: "")
                }
            }
        )
    }

    override val miniAppMainPageDataCache: String get() {
        // Yields "" when nothing has been stored or after clearCache.
        return KvUtils.getString(cacheKey, "")
    }

    private fun clearCache() {
        KvUtils.remove(cacheKey)
    }

    private fun requestMainPageData() {
        // With null callbacks, the result only ends up in the cache.
        requestMiniAppMainPageData(null, null)
    }
}
