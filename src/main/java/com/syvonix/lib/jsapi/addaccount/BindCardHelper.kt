/*
 * Starts the bind-card face flow. It stores the caller's result lambda in a shared companion
 * field, then routes to the main page with the fragment name, account number, wallet type and
 * session token as string extras.
 */
package com.syvonix.lib.jsapi.addaccount

import com.alibaba.android.arouter.launcher.ARouter

class BindCardHelper {
    companion object {
        @JvmStatic
        var livenessCall: BindCardLivenessCall? = null

        fun openBindCardPage(bankAccountNumber: String?, walletType: String?, sessionToken: String?, call: ((requestId: String?, resultCode: String?, displayMessage: String?, extendInfo: Any?) -> Unit)) {
            // Each call replaces the previous livenessCall, so only the most recent caller's
            // lambda can receive a result.
            livenessCall = BindCardLivenessCall(call)
            ARouter.getInstance().build("/adw_jsapi/MainPage")
                .withString("kyc_fragment", "bind_card_face")
                .withString("bankAccountNumber", bankAccountNumber)
                .withString("walletType", walletType)
                .withString("SafeVerifySession", sessionToken)
                .navigation()
        }
    }
}
