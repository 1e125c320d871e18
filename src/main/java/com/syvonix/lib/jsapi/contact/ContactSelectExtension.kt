/*
 * Lets a page obtain a phone number either from the contact list or by scanning, through
 * ContactHelper. The chosen ContactResult is converted to JSON, marked with success true and sent
 * to the bridge callback. Both paths share ContactHelper's single pending callback, so only the
 * latest request gets a response.
 */
package com.syvonix.lib.jsapi.contact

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

class ContactSelectExtension : BridgeExtension {

    var CONTACT: String = "CONTACT"
    var SCAN: String = "SCAN"

    @ActionFilter
    fun getPhoneNumber(
        @BindingNode(value = Page::class) page: Page,
        @BindingParam(name = ["type"]) type: String?,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?,
    ) {
        // The type is read from the raw request object, not from the bound type parameter. Any
        // value other than CONTACT or SCAN, including null, does nothing and sends no response.
        var typeStr = params?.getString("type")

        if (typeStr == CONTACT) {
            ContactHelper.pickContact {
                sendSuccessResponse(bridgeCallback, it)
            }
        } else if (typeStr == SCAN) {
            ContactHelper.scanPhoneNumber(
                page.pageContext?.activity!!
            ) {
                sendSuccessResponse(bridgeCallback, it)
            }
        }
    }

    fun openContact(bridgeCallback: BridgeCallback?) {
        ContactHelper.pickContact {
            "openContact() called ".plus(JSON.toJSON(it))
        }
    }

    // Bridge回调: 联系人/扫码选择成功的通用返回
    fun sendSuccessResponse(
        bridgeCallback: BridgeCallback?,
        bean: ContactHelper.ContactResult?,
    ) {
        // fastjson maps the data class properties phoneNumber, userId and localName to keys. A
        // null bean leaves result null, so no success flag is added.
        val result = JSON.toJSON(
            bean
        ) as JSONObject?
        result?.put("success", true)
        bridgeCallback?.sendJSONResponse(result)
    }

    override fun onFinalized() {
    }

    override fun onInitialized() {
    }

    /**
     * Returning null adds no extra permission check to getPhoneNumber.
     */
    override fun permit(): Permission? {
        return null
    }
}
