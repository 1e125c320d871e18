/*
 * Bridges a JavaScript liveness call to native face liveness. kycLivenessRecognitionlCall stores
 * request fields in shared KycInfoManager state and resolves a session token when security is
 * requested. startLiveness then runs KycHelper face liveness and sends its result back as JSON.
 * The token flow matches the document action, but it uses the apply KYC scene.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult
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
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

class CallLivenessExtension : BridgeExtension {

    private fun startLiveness(
        safeVerifySession: String?,
        bridgeCallback: BridgeCallback?,
    ) {
        // Every liveness outcome is converted and sent as is, with no result-code check and no
        // extra fields added.
        KycHelper.startFaceLiveness(safeVerifySession) { response: ApplyKycResult? ->
            val jsonObject = JSON.parseObject(JSON.toJSONString(response))
            bridgeCallback?.sendJSONResponse(jsonObject)
        }
    }

    /**
     * Parameters are bound one by one by name from the JS call, while the document action reads
     * the params object itself.
     */
    @ActionFilter
    fun kycLivenessRecognitionlCall(
        @BindingNode(Page::class) page: Page,
        @BindingParam(name = ["type"]) type: String?,
        @BindingParam(name = ["frontPhoto"]) frontPhoto: String?,
        @BindingParam(name = ["backPhoto"]) backPhoto: String?,
        @BindingParam(name = ["userProfileDetail"]) userProfileDetail: JSONObject?, // 用户信息
        @BindingParam(name = ["ocrResponseGuid"]) ocrResponseGuid: String?,
        @BindingParam(name = ["kycInfoSessionKey"]) kycInfoSessionKey: String?,
        @BindingParam(name = ["envInfo"]) envInfo: String?,
        @BindingParam(name = ["isSecurity"]) isSecurity: Boolean?,
        @BindingParam(name = ["safeVerifySession"]) safeVerifySession: String?,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?,
    ) {
        // These values are stored before any session handling, so they are set even if token
        // retrieval later fails; each call replaces the previous values.
        KycInfoManager.ocrResult = userProfileDetail
        KycInfoManager.idNumber = ocrResponseGuid
        KycInfoManager.address = kycInfoSessionKey

        if (isSecurity == true) {
            // A null or empty session triggers a token request; a supplied session is passed
            // straight to liveness.
            if (safeVerifySession.isNullOrEmpty()) {
                val `object` = ARouter.getInstance().build("/adw_verify/getSessionToken").navigation()
                (`object` as ITrueIdSessionTokenService).getSessionToken(
                    true,
                    ITrueIdSessionTokenService.SCENE_APPLY_KYC,
                ) { result, sessionToken ->
                    if (result) {
                        startLiveness(sessionToken, bridgeCallback)
                    } else {
                        // When token retrieval fails, a fixed resultCode is reported and liveness
                        // is not started.
                        val oJSONObject = JSONObject()
                        oJSONObject.put("resultCode", "SESSION_TOKEN_FAILED_FROM_NATIVE")
                        bridgeCallback?.sendJSONResponse(oJSONObject)
                    }
                }
            } else {
                startLiveness(safeVerifySession, bridgeCallback)
            }
        } else {
            // Without security, liveness runs with a null session.
            startLiveness(null, bridgeCallback)
        }
    }

    override fun onInitialized() {}

    override fun onFinalized() {}

    override fun permit(): Permission? {
        return null
    }
}
