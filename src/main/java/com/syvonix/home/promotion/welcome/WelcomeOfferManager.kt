package com.syvonix.home.promotion.welcome

import com.syvonix.home.bean.data.promotion.ContentInfoDTO
import com.syvonix.home.bean.request.promotion.QueryPromotionSpaceRequest
import com.syvonix.home.bean.result.promotion.QueryPromotionSpaceResult
import com.syvonix.home.repository.PromotionRepository

/**
 * Welcome offer manager.
 */
class WelcomeOfferManager {

    /**
     * Created on first use, so building this manager issues no repository work until a query runs.
     */
    private val repository by lazy { PromotionRepository() }

    /**
     * Query whether the banner resource position has content.
     *
     * The callback receives the content infos of the first returned space, or null
     * when the query failed or returned no space.
     */
    suspend fun checkHomeBannerSpace(callback: ((List<ContentInfoDTO>?) -> Unit)?) {
        val request = QueryPromotionSpaceRequest().apply {
            // Only this one space code is requested, which is why only the first returned space is
            // read below.
            spaceCodes = listOf("HOME_PAGE_BANNER")
        }
        val response = repository.queryBannerSpace(request)
        // Data is read only on success; a failed response leaves the result null.
        val result = if (response.isSuccess()) response.data as QueryPromotionSpaceResult else null
        // The callback is optional and is skipped when absent.
        callback?.invoke(result?.spaceInfoDTOs?.firstOrNull()?.contentInfos)
    }
}
