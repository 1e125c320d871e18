/*
 * Answers the getDeviceInfo bridge call with one JSON object describing the app and device: the
 * language code, the AdjustUtil flag sent as isProdEnv, a role derived from the skin color, the OS
 * release, the manufacturer and model, and the last sync time. The lifecycle hooks are empty and
 * permit returns null, so the action does all the work synchronously.
 */
package com.syvonix.lib.jsapi.deviceInfo

import android.os.Build
import com.syvonix.base.skin.SkinCache
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LanguageHelper
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject

class GetDeviceInfo : BridgeExtension{
    override fun onInitialized() {
    }

    override fun onFinalized() {

    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun getDeviceInfo(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        val result = JSONObject()
        result.put("language", LanguageHelper.getLanguageCode())
        result.put("isProdEnv",AdjustUtil.isEnabled())
        // Only the exact string YELLOW maps to customer; any other skin color value gives
        // business.
        result.put("currentRole",if(SkinCache.getSkinColor() == "YELLOW") "customer" else "business")
        result.put("systemInfo","Android ${Build.VERSION.RELEASE}")
        result.put("hardwareInfo","${Build.MANUFACTURER}_${Build.MODEL}")
        result.put("loginTime",GlobalDataUtils.lastSyncTime)
        // The page and params are not read; with a null callback the result is built and then
        // dropped.
        bridgeCallback?.sendJSONResponse(result)
    }
}
