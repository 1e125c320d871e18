/*
 * The bridge action kybCallMap opens the KYB map for an H5 page and replies with the chosen
 * coordinates. It resolves the activity from the page or from the activity stack. kybCallMapImpl
 * then reads every value from the raw request JSON, applying defaults, and hands them to
 * KybHelper.startKybMap. Its lambda turns the later map result into the JSON response.
 */
package com.syvonix.lib.jsapi.merchant.extension

import android.app.Activity
import com.syvonix.util.AppActivityStack
import com.syvonix.util.LogUtil
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class KybMapExtension : BridgeExtension {

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun kybCallMap(
        @BindingNode(Page::class) page: Page,
        @BindingParam(name = ["address"]) address: String?,
        @BindingParam(name = ["isEdit"]) isEdit: Boolean?,
        @BindingParam(name = ["latitude"]) latitude: Double?,
        @BindingParam(name = ["longitude"]) longitude: Double?,
        @BindingParam(name = ["currentStep"]) currentStep: Int?,
        @BindingParam(name = ["totalStep"]) totalStep: Int?,
        @BindingParam(name = ["isNewApply"]) isNewApply: Boolean?,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // Same activity resolution as kybUploadLicense: the page context comes first, and the top
        // of AppActivityStack is used otherwise.
        val activity = if (page.pageContext != null) {
            page.pageContext?.activity
        } else {
            AppActivityStack.getInstance().topActivity
        }
        kybCallMapImpl(activity, params, bridgeCallback)
    }

    /**
     * Defaults apply to each missing key. With params null, the call becomes an edit request
     * (isEdit true) at 0.0, 0.0 with an empty address, null steps, isNewApply false and no
     * locationInfo.
     */
    fun kybCallMapImpl(activity: Activity?, params: JSONObject?, bridgeCallback: BridgeCallback?) {
        val address = params?.getString("address") ?: ""
        val isEdit = params?.getBoolean("isEdit") ?: true
        val latitude = params?.getDouble("latitude") ?: 0.0
        val longitude = params?.getDouble("longitude") ?: 0.0
        val currentStep = params?.getInteger("currentStep")
        val totalStep = params?.getInteger("totalStep")
        val isNewApply = params?.getBoolean("isNewApply") ?: false
        val locationInfo = if (params?.containsKey("locationInfo") == true) {
            params.getString("locationInfo")
        } else {
            null
        }

        KybHelper.startKybMap(
            activity,
            isEdit,
            address,
            latitude,
            longitude,
            currentStep,
            totalStep,
            isNewApply,
            locationInfo
        ) { lat, lng, action, info ->
            val obj = JSONObject().apply {
                // The response always holds latitude, longitude and actionType. locationInfo is
                // added only when it is non-null, parsed from its string into a JSON object. A
                // string that is not valid JSON makes the parse throw, and then no response is
                // sent.
                put("latitude", lat)
                put("longitude", lng)
                put("actionType", action)
                info?.let { put("locationInfo", JSON.parseObject(it)) }
            }

            LogUtil.logDebug("bridgeCallback", "latitude:$lat longitude:$lng obj:$obj")

            // A null bridgeCallback drops the map result without any reply to the page.
            bridgeCallback?.sendJSONResponse(obj)
        }
    }
}
