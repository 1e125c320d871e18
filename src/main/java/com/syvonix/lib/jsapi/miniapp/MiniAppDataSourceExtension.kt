/*
 * Answers a mini-app bridge call for main-page data, either from the mini-app service's cached
 * copy or from a fresh request. The service is looked up through ARouter on every call. Every
 * outcome is returned to the page as one JSON object with a success flag.
 */
package com.syvonix.lib.jsapi.miniapp

import android.text.TextUtils
import com.syvonix.lib.bizapi.service.IMiniAppService
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject

class MiniAppDataSourceExtension : BridgeExtension {
    override fun onFinalized() {

    }

    override fun onInitialized() {

    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun queryMiniAppMainPageData(
        @BindingNode(Page::class) page: Page?,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // Without a callback there is nowhere to send a result, so nothing is looked up or
        // requested.
        if (bridgeCallback != null) {
            val response = JSONObject()
            // Missing params or a missing "from" key falls back to "RealTime". Only the exact
            // string "Cache" selects the cached path, so "cache" or any other value leads to a
            // fresh request.
            val from = params?.getString("from") ?: "RealTime"
            // The route must resolve to an IMiniAppService, because the unchecked cast throws
            // otherwise.
            val miniAppService =
                ARouter.getInstance().build("/adw_home/MiniAppService").navigation() as IMiniAppService
            if (TextUtils.equals(from, "Cache")) {
                // The cached value is sent as it is, with success true, even when it is null.
                val cacheData = miniAppService.miniAppMainPageDataCache
                response.put("success", true)
                response.put("data", cacheData)
                bridgeCallback.sendJSONResponse(response)
            } else {
                // The reply is built and sent from whichever of the two callbacks the service
                // invokes.
                miniAppService.requestMiniAppMainPageData({
                    response.put("success", true)
                    response.put("data", it)
                    bridgeCallback.sendJSONResponse(response)
                }) { errorCode, errorMessage ->
                    response.put("success", false)
                    // On failure, the service's error code and message are passed through to the
                    // page together with success false.
                    response.put("errorCode", errorCode)
                    response.put("errorMessage", errorMessage)
                    bridgeCallback.sendJSONResponse(response)
                }
            }
        }
    }
}
