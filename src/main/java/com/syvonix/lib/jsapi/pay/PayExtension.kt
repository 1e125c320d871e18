/*
 * Exposes two payment bridge actions to mini-app pages: returning to the merchant app and paying
 * through the Tornefen service. Each action resolves its service through ARouter when it is
 * called. Each reports its outcome as a JSON object through the optional bridge callback, so a
 * null callback silently drops the result.
 */
package com.syvonix.lib.jsapi.pay

import com.syvonix.lib.bizapi.service.ITornefenPayService
import com.syvonix.lib.bizapi.service.IPaymentService
import com.syvonix.util.AppActivityStack
import com.syvonix.util.LogUtil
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PayExtension : BridgeExtension {

    /**
     * Tag for the verbose status log written in payWithTornefen.
     */
    val TAG = "PayExtension"

    override fun onInitialized() {

    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun backToMerchantApp(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback callback: BridgeCallback?
    ) {
        // Missing params or a missing key yields an empty callback URL rather than null.
        val callbackUrl = params?.getString("callbackUrlFromBO") ?: ""
        // Comparing against false makes null params and an absent key both default to true; only
        // an explicit false disables returning home.
        val backToHome = params?.getBoolean("backToHome") != false
        // Prefers the page's own activity and falls back to the top activity of the app stack when
        // the page has no context or activity.
        val activity = page.pageContext?.activity
            ?: AppActivityStack.getInstance().topActivity
        if (activity != null) {
            // The route must resolve to an IPaymentService, because the unchecked cast throws
            // otherwise.
            val paymentService =
                ARouter.getInstance().build("/adw_payment/PAYMENT_SERVICE")
                    .navigation() as IPaymentService
            // The boolean the service reports is forwarded unchanged as success.
            paymentService.backToMerchantApp(activity, backToHome, callbackUrl) {
                val response = JSONObject()
                response["success"] = it
                callback?.sendJSONResponse(response)
            }
        } else {
            // With no activity to act on, the service is never called and the page gets success
            // false straight away.
            val response = JSONObject()
            response["success"] = false
            callback?.sendJSONResponse(response)
        }
    }

    @ActionFilter
    fun payWithTornefen(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback callback: BridgeCallback?
    ) {
        // details is passed on untyped. When it is absent, no payment starts and the callback is
        // never invoked, so the page receives no response at all.
        val details = params?.get("details")
        val paymentService =
            ARouter.getInstance().build("/adw_profile/Service_tornefen")
                .navigation() as ITornefenPayService

        // Runs the payment call in a coroutine on the Android main dispatcher, using a new scope
        // created for each call.
        MainScope().launch {
            if (details != null) {
                paymentService.pay(details) { status, isBack, message ->
                    val response = JSONObject()
                    LogUtil.logVerbose(TAG, "payWithTornefen saveSuccess: $status")
                    // status and isBack are copied as received; message is not included in the
                    // response.
                    response["status"] = status
                    response["isBack"] = isBack
                    callback?.sendJSONResponse(response)
                }
            }
        }
    }

    override fun onFinalized() {

    }
}
