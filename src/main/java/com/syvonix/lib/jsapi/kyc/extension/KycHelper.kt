/*
 * Starts each KYC flow in two steps: it stores the caller's lambda, wrapped in a holder, in a
 * companion-level slot, then uses ARouter to open the shared /adw_jsapi/MainPage route with a
 * kyc_fragment extra that picks the screen. The getters let whatever handles the opened page fetch
 * the matching holder and deliver its result. There is one slot per kind of flow, so starting a
 * flow again replaces the earlier holder. Nothing in this file clears a slot.
 */
package com.syvonix.lib.jsapi.kyc.extension

import androidx.collection.arrayMapOf
import com.syvonix.lib.jsapi.kyc.bean.result.ApplyKycResult
import com.syvonix.lib.jsapi.kyc.bean.result.DocumentOrcResult
import com.syvonix.lib.jsapi.kyc.bean.result.ProofOfAddressDocumentResult
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.alibaba.android.arouter.launcher.ARouter

class KycHelper {

    companion object {
        private var livenessCall: KycLivenessCall? = null
        private var documentCall: KycDocumentCall? = null
        private var proofOfAddressCall: KycProofOfAddressCall? = null

        fun getLivenessCall(): KycLivenessCall? = livenessCall

        fun getDocumentCall(): KycDocumentCall? = documentCall

        fun getProofOfAddressCall(): KycProofOfAddressCall? = proofOfAddressCall

        fun setLivenessCall(call: KycLivenessCall?) {
            livenessCall = call
        }

        fun setDocumentCall(call: KycDocumentCall?) {
            documentCall = call
        }

        fun setProofOfAddressCall(call: KycProofOfAddressCall?) {
            proofOfAddressCall = call
        }

        /** 展示活体检测页 */
        fun startFaceLiveness(sessionToken: String?, call: (ApplyKycResult?) -> Unit) {
            // The holder is stored before navigation begins, so it is already in place when the
            // page is requested.
            setLivenessCall(KycLivenessCall(call))
            ARouter.getInstance()
                .build("/adw_jsapi/MainPage")
                .withString("kyc_fragment", "face")
                .withString("SafeVerifySession", sessionToken)
                .navigation()
        }

        /** 展示身份证件校验页 */
        fun startDocumentRecognition(
            type: String?,
            ocrType: String?,
            onlyPhoto: Boolean,
            biometricCacheKey: String?,
            sessionToken: String?,
            autoCloseLoading: Boolean?,
            verificationResponseGuid: String?,
            call: (DocumentOrcResult?) -> Unit
        ) {
            // This is set before the type check. An unrecognised type still replaces any earlier
            // document callback, even though no page opens and the new callback is not invoked
            // here.
            setDocumentCall(KycDocumentCall(call))
            // Only the exact values PASSPORT and NATIONAL_ID open a page, as the fragments
            // passport and national_id. Any other value, including null, is reported instead.
            when (type) {
                "PASSPORT" -> {
                    openKycPage(
                        "passport",
                        ocrType, onlyPhoto, biometricCacheKey, sessionToken, autoCloseLoading, verificationResponseGuid
                    )
                }

                "NATIONAL_ID" -> {
                    openKycPage(
                        "national_id",
                        ocrType, onlyPhoto, biometricCacheKey, sessionToken, autoCloseLoading, verificationResponseGuid
                    )
                }

                else -> reportUnexpectedDocumentType(type)
            }
        }

        /**
         * Records a jsapi_exception monitor event whose errorMsg holds the rejected type value.
         */
        fun reportUnexpectedDocumentType(type: String?) {
            MonitorWrapperUtil.recordMapEvent(
                "jsapi_exception", arrayMapOf("jsapi" to "kycDocumentRecognitionlCall", "argument" to "type", "errorCode" to "unexpected", "errorMsg" to type)
            )
        }

        /** 展示地址证明页 */
        fun startProofOfAddress(call: (ProofOfAddressDocumentResult?) -> Unit) {
            // Unlike the liveness and document flows, this one sends no session token or other
            // extras besides the fragment name.
            setProofOfAddressCall(KycProofOfAddressCall(call))
            ARouter.getInstance().build("/adw_jsapi/MainPage")
                .withString("kyc_fragment", "proof_address")
                .navigation()
        }

        /**
         * Both document types use this method. A null autoCloseLoading is sent as true, while the
         * other nullable values are passed as given.
         */
        fun openKycPage(fragmentType: String, ocrType: String?, onlyPhoto: Boolean, biometricCacheKey: String?, sessionToken: String?,autoCloseLoading: Boolean?, verificationResponseGuid: String?) {
            ARouter.getInstance()
                .build("/adw_jsapi/MainPage")
                .withString("kyc_fragment", fragmentType)
                .withString("ocr_type", ocrType)
                .withBoolean("only_photo", onlyPhoto)
                .withString("biometric_cache_key", biometricCacheKey)
                .withString("SafeVerifySession", sessionToken)
                .withBoolean("KycAutoCloseLoading", autoCloseLoading ?: true)
                .withString("VerificationResponseGuid", verificationResponseGuid)
                .navigation()
        }
    }

}
