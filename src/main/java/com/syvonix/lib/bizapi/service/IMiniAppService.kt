/*
 * ARouter provider exposing a cached main-page string, a preload that can clear that cache, and a
 * request with nullable success and failure callbacks.
 */
package com.syvonix.lib.bizapi.service

import com.alibaba.android.arouter.facade.template.IProvider

interface IMiniAppService:IProvider {
    val miniAppMainPageDataCache: String

    fun preloadMiniAppMainPageListData(cleanCache: Boolean)

    fun requestMiniAppMainPageData(successCallBack: ((String) -> Unit)?,
                                   failedCallBack: ((String, String) -> Unit)?)
}
