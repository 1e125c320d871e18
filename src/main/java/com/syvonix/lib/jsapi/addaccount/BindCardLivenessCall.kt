/*
 * Wraps the bind-card result lambda so the screen that finishes the flow can hand back its four
 * result values through sendResult.
 */
package com.syvonix.lib.jsapi.addaccount

class BindCardLivenessCall(val call: ((requestId: String?, resultCode: String?, displayMessage: String?, extendInfo: Any?) -> Unit)) {
    fun sendResult(requestId: String?, resultCode: String?, displayMessage: String?, extendInfo: Any?) {
        call.invoke(requestId, resultCode, displayMessage, extendInfo)
    }
}
