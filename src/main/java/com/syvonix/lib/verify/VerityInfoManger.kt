package com.syvonix.lib.verify

import com.syvonix.lib.user.UserInfoHelper

/**
 * Process-wide state of the verification flow in progress: VerifyActivity fills it from its
 * intent, the verify JS API fills the biometric options, and each method's page reads it.
 */
class VerityInfoManger {
    companion object {
        var name: String? = null
        var phoneNumber: String? = null
        var countryCode: String? = null
        var token: String? = null
        var cardType: String? = null
        var lang: String? = null
        var appId: String? = null
        var orderId: String? = null
        var requestId: String? = null
        var signature: String? = null
        var userId: String? = null
        var returnUrl: String? = null
        var verifyType: String? = null
        var channel: String? = null
        var bizData: String? = null
        var extras: Map<String, String>? = null
        var idCardNo: String? = null
        var isAutoSubmit: Boolean = false
        var isShowLoading: Boolean = false

        /**
         * The flow's phone number, else the signed-in user's.
         */
        fun resolvePhoneNumber(): String? =
            if (phoneNumber.isNullOrEmpty()) UserInfoHelper.getCurrentUserBean()?.phoneNumber else phoneNumber

        /**
         * The flow's country code, else the signed-in user's.
         */
        fun resolveCountryCode(): String? =
            if (countryCode.isNullOrEmpty()) UserInfoHelper.getCurrentUserBean()?.countryCode else countryCode

        fun reset() {
            name = null; phoneNumber = null; countryCode = null; token = null; cardType = null
            lang = null; appId = null; orderId = null; requestId = null; signature = null
            userId = null; returnUrl = null; verifyType = null; channel = null; bizData = null
            extras = null; idCardNo = null; isAutoSubmit = false; isShowLoading = false
        }
    }
}
