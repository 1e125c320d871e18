/*
 * Exposes a bridge action that opens the proof-of-address capture flow through KycHelper. When
 * that flow later delivers a non-null result, the action sends the result back to the calling page
 * as a JSON object.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.util.LogUtil
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class CaptureAddressDocumentExtension : BridgeExtension {
    @ActionFilter
    fun captureAddressDocument(@BindingNode(Page::class) page: Page, @BindingRequest params: JSONObject?, @BindingCallback bridgeCallback: BridgeCallback?) {
        // The incoming params are only logged, and none of them are passed on to the capture flow.
        LogUtil.logWarning("csl", "captureAddressDocument : $params")

        KycHelper.startProofOfAddress {
            // A null result sends no response, so the bridge callback stays unanswered in that
            // case.
            if (null != it) {
                val result = JSON.parseObject(JSON.toJSONString(it))
                bridgeCallback?.sendJSONResponse(result)
            }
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
