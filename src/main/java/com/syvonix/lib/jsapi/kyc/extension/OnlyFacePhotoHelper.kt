/*
 * Keeps one static slot for the face-photo result callback. It stores the callback first and then
 * opens the OnlyPhotoLivenessActivity route, so a new capture replaces the earlier callback.
 */
package com.syvonix.lib.jsapi.kyc.extension

import com.syvonix.lib.jsapi.kyc.bean.result.OnlyFaceDataResult
import com.alibaba.android.arouter.launcher.ARouter

class OnlyFacePhotoHelper {

    companion object {
        private var onlyPhotoDataCall: OnlyPhotoDataCall? = null

        fun getOnlyPhotoDataCall(): OnlyPhotoDataCall? = onlyPhotoDataCall

        fun setOnlyPhotoDataCall(call: OnlyPhotoDataCall?) {
            onlyPhotoDataCall = call
        }

        /** 展示面部扫描页获取面部数据 */
        fun startFacePhotoCapture(
            showLivenessErrorMsg: String?,
            sessionToke: String? = null,
            call: (OnlyFaceDataResult?) -> Unit
        ) {
            // The session token is sent under SAFE_VERIFY_SESSION, not SafeVerifySession as in
            // KycHelper, and it is null when the caller omits it.
            setOnlyPhotoDataCall(OnlyPhotoDataCall(call))
            ARouter.getInstance().build("/adw_jsapi/OnlyPhotoLivenessActivity")
                .withString("kyc_fragment", "get_only_face_data_photo")
                .withString("showLivenessErrorMsg", showLivenessErrorMsg)
                .withString("SAFE_VERIFY_SESSION", sessionToke)
                .navigation()
        }
    }
}
