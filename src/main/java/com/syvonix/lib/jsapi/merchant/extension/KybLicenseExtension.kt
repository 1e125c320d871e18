/*
 * Exposes kybUploadLicense to H5 pages through the bridge. It resolves an activity, starts the
 * license upload flow through KybHelper, and answers the page with a JSON object holding the key
 * that comes back.
 */
package com.syvonix.lib.jsapi.merchant.extension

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
import com.alibaba.fastjson.JSONObject

class KybLicenseExtension : BridgeExtension {

    @ActionFilter
    fun kybUploadLicense(
        @BindingNode(Page::class) page: Page,
        @BindingParam(name = ["key"]) key: String?,
        @BindingParam(name = ["isEdit"]) isEdit: Boolean?,
        @BindingParam(name = ["type"]) type: String?,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // Uses the page's own activity when the page has a context, and otherwise the activity on
        // top of AppActivityStack.
        val activity = if (page.pageContext != null) {
            page.pageContext?.activity
        } else {
            AppActivityStack.getInstance().topActivity
        }

        // This lambda runs later, when sendKey is invoked, and replies with a JSON object of the
        // form {"key": value}. When bridgeCallback is null the result is dropped.
        KybHelper.startUploadLicense(activity, key, isEdit, type) {
            val obj = JSONObject()
            obj["key"] = it

            LogUtil.logDebug("H5", "backKeyToH5:$it $obj")

            bridgeCallback?.sendJSONResponse(obj)
        }
    }

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun permit(): Permission? {
        return null
    }
}
