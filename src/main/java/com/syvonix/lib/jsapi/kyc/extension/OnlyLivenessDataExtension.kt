/*
 * Serves a bridge action that captures face-photo data through OnlyFacePhotoHelper and returns it
 * to the page as JSON. When the request asks for security and names a scene, a session token is
 * fetched first from a routed service and passed to the capture. Otherwise capture starts without
 * a token, and the encrypted photo is removed from the result. A null result produces no response.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.util.LogUtil
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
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

class OnlyLivenessDataExtension : BridgeExtension {

    @ActionFilter
    fun getFacePhotoData(@BindingNode(Page::class) page: Page, @BindingRequest params: JSONObject?, @BindingCallback bridgeCallback: BridgeCallback?) {
        val showLivenessErrorMsg = params?.getString("showLivenessErrorMsg")
        val isSecurity = params?.getBoolean("isSecurity")
        val businessSubKey = params?.getString("scene")

        // isSecurity must be exactly true, and the scene must pass isNotEmptyValue. A missing or
        // false flag, or a scene that fails the check, takes the tokenless branch.
        if (isSecurity == true && businessSubKey.isNotEmptyValue()) {
            val getSessionTokenService = ARouter.getInstance().build("/adw_verify/getSessionToken").navigation() as ITrueIdSessionTokenService
            getSessionTokenService.getSessionToken(true, businessSubKey!!) { isSuccess, sessionToken ->
                if (isSuccess) {
                    OnlyFacePhotoHelper.startFacePhotoCapture(showLivenessErrorMsg, sessionToken) {
                        if (null != it) {
                            LogUtil.logDebug("getFacePhotoData", it.toString())

                            val result = JSON.parseObject(JSON.toJSONString(it))
                            bridgeCallback?.sendJSONResponse(result)
                        }
                    }
                } else {
                    // If fetching the token fails, no capture opens and the page receives only a
                    // resultCode of SESSION_TOKEN_FAILED_FROM_NATIVE.
                    val result = JSONObject().apply { put("resultCode", "SESSION_TOKEN_FAILED_FROM_NATIVE") }
                    bridgeCallback?.sendJSONResponse(result)
                }
            }
        } else {
            OnlyFacePhotoHelper.startFacePhotoCapture(showLivenessErrorMsg) {
                if (null != it) {
                    // Only this tokenless branch clears encryptPhoto before serialising, so the
                    // field is missing from its JSON. The secured branch keeps it.
                    it.encryptPhoto = null

                    val result = JSON.parseObject(JSON.toJSONString(it))
                    bridgeCallback?.sendJSONResponse(result)
                }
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
