/*
 * Bridges mini-program JavaScript calls into native document recognition.
 * kycDocumentRecognitionlCall reads the request and obtains a session token when security is
 * requested and none was passed. It then hands off to startOcr, which starts KycHelper recognition
 * and relays the outcome through the bridge callback. closeOCRLoading posts an event naming
 * KycMainActivity to be finished. Photo fields in responses are read from shared KycInfoManager
 * state, so they reflect whatever that object holds when the callback fires.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.lib.bizapi.service.ITrueIdSessionTokenService
import com.syvonix.lib.jsapi.kyc.KycInfoManager
import com.syvonix.lib.jsapi.kyc.bean.result.DocumentOrcResult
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
import org.greenrobot.eventbus.EventBus

class CallDocumentExtension : BridgeExtension {

    companion object {
        const val CALL_DOCUMENT_TYPE_NATIONAL_ID = "NATIONAL_ID"
        const val CALL_DOCUMENT_TYPE_PASSPORT = "PASSPORT"
    }

    private fun startOcr(
        type: String?,
        ocrType: String?,
        onlyPhoto: Boolean,
        biometricCacheKey: String?,
        session: String?,
        autoCloseLoading: Boolean?,
        verificationResponseGuid: String?,
        bridgeCallback: BridgeCallback?,
    ) {
        KycHelper.startDocumentRecognition(
            type,
            ocrType,
            onlyPhoto,
            biometricCacheKey,
            session,
            autoCloseLoading,
            verificationResponseGuid,
        ) { response: DocumentOrcResult? ->
            if (onlyPhoto) {
                // In photo-only mode a response carrying the photo fields is sent first; if a
                // non-null result also arrives, a second response goes out on the same callback.
                val oJSONObject = JSONObject()
                oJSONObject.put("frontPhoto", KycInfoManager.gender)
                oJSONObject.put("backPhoto", KycInfoManager.nationality)
                oJSONObject.put("onlyPhoto", "true")
                bridgeCallback?.sendJSONResponse(oJSONObject)
            }

            if (response != null) {
                // The result is serialized and reparsed into a JSONObject so extra keys can be
                // added before sending.
                val jsonObject = JSON.parseObject(JSON.toJSONString(response))
                // Photo and session fields are added only when the result code is SUCCESS and a
                // profile is present; otherwise the plain serialized result is sent. A null
                // response sends nothing from this branch.
                if (response.resultCode == "SUCCESS" && response.userProfileDetail != null) {
                    jsonObject.put("frontPhoto", KycInfoManager.gender)
                    jsonObject.put("backPhoto", KycInfoManager.nationality)
                    jsonObject.put("safeVerifySession", session)
                }
                bridgeCallback?.sendJSONResponse(jsonObject)
            }
        }
    }

    override fun onInitialized() {}

    override fun onFinalized() {}

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun closeOCRLoading(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?,
    ) {
        // Success is reported as soon as the event is posted; nothing here checks whether any
        // receiver finished the activity.
        EventBus.getDefault().post(FinishActivityEvent("KycMainActivity"))
        val oJSONObject = JSONObject()
        oJSONObject["success"] = true
        bridgeCallback?.sendJSONResponse(oJSONObject)
    }

    /**
     * JS action that reads its values from the params object. When params is null, every string is
     * null, onlyPhoto is false and autoCloseLoading is true.
     */
    @ActionFilter
    fun kycDocumentRecognitionlCall(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?,
    ) {
        val type = params?.getString("type")
        val ocrType = params?.getString("ocrType")
        val biometricCacheKey = params?.getString("biometricCacheKey")
        // isSecurity stays nullable, and only an explicit true takes the secure path below.
        val isSecurity = params?.getBoolean("isSecurity")
        val safeVerifySession = params?.getString("safeVerifySession")
        val onlyPhoto = params?.getBoolean("onlyPhoto") ?: false
        val verificationResponseGuid = params?.getString("verificationResponseGuid")
        val autoCloseLoading = params?.getBoolean("autoCloseLoading") ?: true

        if (isSecurity == true) {
            // A session supplied by the caller is used directly; otherwise one is requested from
            // the session token service.
            if (safeVerifySession.isNotEmptyValue()) {
                startOcr(type, ocrType, onlyPhoto, biometricCacheKey, safeVerifySession, autoCloseLoading, verificationResponseGuid, bridgeCallback)
            } else {
                // The token service is looked up by ARouter path and cast. The request uses the
                // document OCR scene, and recognition continues only inside its callback.
                val `object` = ARouter.getInstance()
                    .build("/adw_verify/getSessionToken").navigation()
                (`object` as ITrueIdSessionTokenService).getSessionToken(
                    true,
                    ITrueIdSessionTokenService.SCENE_DOCUMENT_OCR
                ) { result, sessionToken ->
                    if (result) {
                        startOcr(type, ocrType, onlyPhoto, biometricCacheKey, sessionToken, autoCloseLoading, verificationResponseGuid, bridgeCallback)
                    } else {
                        // When token retrieval fails, a fixed resultCode is reported and
                        // recognition is not started.
                        val oJSONObject = JSONObject()
                        oJSONObject.put("resultCode", "SESSION_TOKEN_FAILED_FROM_NATIVE")
                        bridgeCallback?.sendJSONResponse(oJSONObject)
                    }
                }
            }
        } else {
            // Without security, recognition starts with no session, so no session value is
            // attached to a successful result.
            startOcr(type, ocrType, onlyPhoto, biometricCacheKey, null, autoCloseLoading, verificationResponseGuid, bridgeCallback)
        }
    }
}
