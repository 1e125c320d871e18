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
        var securityId: String? = null
        var sendStrategy: String? = null
        var serviceCode: String? = null
        var scenario: String? = null
        var rds: String? = null
        var successAdjustToken: String? = null
        var errorAdjustToken: String? = null
        var biometricVersion: String? = null
        var fromPage: String? = null
        var userId: String? = null
        var safeVerifySession: String? = null
        var accountNumber: String? = null
        var extras: Map<String, String>? = null
        var photo: String? = null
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
            name = null; phoneNumber = null; countryCode = null; securityId = null; sendStrategy = null
            serviceCode = null; scenario = null; rds = null; successAdjustToken = null; errorAdjustToken = null
            biometricVersion = null; fromPage = null; userId = null; safeVerifySession = null; accountNumber = null
            extras = null; photo = null; isAutoSubmit = false; isShowLoading = false
        }
    }
}
