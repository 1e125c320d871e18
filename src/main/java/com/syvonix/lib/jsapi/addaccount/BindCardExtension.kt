/*
 * Exposes a bridge action that opens the native bind-card face screen from a mini-app page and
 * sends its outcome back as JSON. When isSecurity is true it first asks a routed session-token
 * service for a token, and opens the screen only if that succeeds. Otherwise it opens the screen
 * without a token. BindCardHelper keeps the result lambda until the screen reports back through
 * BindCardLivenessCall. The lambda then packs requestId, resultCode, displayMessage and extendInfo
 * into one object for the bridge callback.
 */
package com.syvonix.lib.jsapi.addaccount

import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.alibaba.android.arouter.launcher.ARouter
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

@Suppress("UNUSED")
class BindCardExtension : BridgeExtension {

    override fun onFinalized() {
    }

    override fun onInitialized() {
    }

    /**
     * Returning null adds no extra permission check to this extension's actions.
     */
    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun bindCardFaceVerification(
        @BindingNode(Page::class) page: Page?,
        @BindingRequest params: JSONObject?,
        @BindingParam(name = ["bankAccountNumber"]) bankAccountNumber: String?,
        @BindingParam(name = ["walletType"]) walletType: String?,
        @BindingParam(name = ["isSecurity"]) isSecurity: Boolean?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // A null isSecurity takes the same else branch as false, so no session token is fetched.
        if (isSecurity == true) {
            // The cast throws if the route does not resolve to an ITrueIdSessionTokenService
            // instance.
            val router = ARouter.getInstance().build("/adw_verify/getSessionToken").navigation() as ITrueIdSessionTokenService
            router.getSessionToken(
                true,
                ITrueIdSessionTokenService.SCENE_BIND_CARD_BY_ACCOUNT
            ) { isSuccess, sessionToken ->
                if (isSuccess) {
                    BindCardHelper.openBindCardPage(
                        bankAccountNumber,
                        walletType,
                        sessionToken
                    ) { requestId: String?, resultCode: String?, displayMessage: String?, extendInfo: Any? ->
                        val result = JSONObject()
                        result["requestId"] = requestId
                        result["resultCode"] = resultCode
                        result["displayMessage"] = displayMessage
                        result["extendInfo"] = extendInfo
                        // Only the secured path adds the token to the response, under
                        // safeVerifySession.
                        result["safeVerifySession"] = sessionToken
                        bridgeCallback?.sendJSONResponse(result)
                    }
                } else {
                    // session token 获取失败
                    val result = JSONObject()
                    // When the token cannot be fetched, the response carries only this resultCode
                    // and the bind-card screen is never opened.
                    result["resultCode"] = "SESSION_TOKEN_FAILED_FROM_NATIVE"
                    bridgeCallback?.sendJSONResponse(result)
                }
            }
        } else {
            // Passing null here means the routed screen receives a null SafeVerifySession extra.
            BindCardHelper.openBindCardPage(
                bankAccountNumber,
                walletType,
                null
            ) { requestId: String?, resultCode: String?, displayMessage: String?, extendInfo: Any? ->
                val result = JSONObject()
                result["requestId"] = requestId
                result["resultCode"] = resultCode
                result["displayMessage"] = displayMessage
                result["extendInfo"] = extendInfo
                bridgeCallback?.sendJSONResponse(result)
            }
        }

    }
}
