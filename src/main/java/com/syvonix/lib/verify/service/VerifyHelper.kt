/*
 * Starts VerifyActivity with the caller's parameters and records the same parameters in a
 * monitoring event. startVerify forwards to startVerifyRds with rds fixed to an empty string.
 * startVerifyRds stores the lambda in the companion-wide callback, builds an Intent with every
 * argument as an extra, starts it from the top activity on Main, and logs the arguments as a JSON
 * string. callback is global state shared by all calls: a call with a lambda replaces it, a call
 * without one keeps the old one, and clearCallback empties it.
 */
package com.syvonix.lib.verify.service

import android.content.Intent
import androidx.collection.arrayMapOf
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.AppActivityStack
import com.syvonix.util.MapSplitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class VerifyHelper {
    companion object {
        /**
         * One slot for the whole process; each startVerifyRds with a lambda overwrites it, and
         * clearCallback sets it to null.
         */
        var callback: VerifyCallback? = null


        fun startVerify(
            fromPage: String? = "",
            securityId: String?,
            sendStrategy: String?,
            serviceCode: String?,
            scenario: String? = "",
            email: String? = "",
            mobileNumber: String?,
            countryCode: String? = null,
            publicKey: String? = "",
            verifyMethods: List<String>? = null,
            currentRoleFromJsapi:String? = null,
            onlineBiometricSuccessAdjustToken:String? = null,
            onlineBiometricErrorAdjustToken:String? = null,
            biometricVersion:String? = null,
            call: ((VerifyCallbackBean?) -> Unit)? = null
        ) {
            // Arguments are passed in order, and startVerifyRds takes rds before countryCode, so
            // the empty string lands in rds and countryCode after it.
            startVerifyRds(
                fromPage,
                securityId,
                sendStrategy,
                serviceCode,
                scenario,
                email,
                mobileNumber,
                publicKey,
                "",
                countryCode,
                verifyMethods,
                currentRoleFromJsapi,
                onlineBiometricSuccessAdjustToken,
                onlineBiometricErrorAdjustToken,
                biometricVersion,
                call
            )
        }

        fun startVerifyRds(
            fromPage: String? = "",
            securityId: String?,
            sendStrategy: String?,
            serviceCode: String?,
            scenario: String? = "",
            email: String? = "",
            mobileNumber: String?,
            publicKey: String? = "",
            rds: String? = "",
            countryCode: String?,
            verifyMethods: List<String>? = null,
            currentRoleFromJsapi:String? = null,
            onlineBiometricSuccessAdjustToken:String? = null,
            onlineBiometricErrorAdjustToken:String? = null,
            biometricVersion:String? = null,
            call: ((VerifyCallbackBean?) -> Unit)? = null
        ) {
            // A null lambda leaves any earlier callback in place rather than clearing it.
            if (call != null) {
                callback = VerifyCallback(call)
            }
            // A null or empty verifyMethods gives an empty ArrayList, so the VERIFY_METHODS extra
            // is never null.
            val verifyMethodList = ArrayList<String>()
            if (! verifyMethods.isNullOrEmpty()) {
                verifyMethodList.addAll(verifyMethods)
            }
            val topActivity = AppActivityStack.getInstance().topActivity
            // Any exception while building or posting the intent is swallowed here, and the
            // monitoring event below is still recorded.
            runCatching {
                val intent = Intent(topActivity, VerifyActivity::class.java)

                intent.putExtra("SECURITY_ID", securityId)
                intent.putExtra("SCENARIO", scenario)
                intent.putExtra("BIOMETRIC_VERSION", biometricVersion)
                intent.putExtra("EMAIL", email)
                intent.putExtra("MOBILE_NUMBER", mobileNumber)
                intent.putExtra("PUBLIC_KEY", publicKey)

                intent.putExtra("SEND_STRATEGY", sendStrategy)
                intent.putExtra("SERVICE_CODE", serviceCode)

                intent.putExtra("RDS", rds)
                intent.putExtra("COUNTRY_CODE", countryCode)

                intent.putExtra("VERIFY_METHODS", verifyMethodList)
                intent.putExtra("FROM_PAGE", fromPage)
                intent.putExtra("CURRENT_ROLE_FROM_JSAPI", currentRoleFromJsapi)
                intent.putExtra("ONLINE_BIOMETRIC_SUCCESS_ADJUST_TOKEN", onlineBiometricSuccessAdjustToken)
                intent.putExtra("ONLINE_BIOMETRIC_ERROR_ADJUST_TOKEN", onlineBiometricErrorAdjustToken)

                // Starting is posted to Main, so when called on the main thread it happens after
                // this function returns; with a null top activity nothing starts.
                MainScope().launch(Dispatchers.Main) {
                    topActivity?.startActivity(intent)
                }
            }
            // Mirrors the arguments for logging; JSONObject.put with a null value leaves that key
            // out, so null arguments are absent from the logged string.
            var params = JSONObject()
            params.put("fromPage", fromPage)
            params.put("securityId", securityId)
            params.put("sendStrategy", sendStrategy)
            params.put("serviceCode", serviceCode)
            params.put("scenario", scenario)
            params.put("email", email)
            params.put("mobileNumber", mobileNumber)
            params.put("publicKey", publicKey)

            params.put("rds", rds)
            params.put("countryCode", countryCode)
            params.put("verifyMethods", verifyMethods)
            params.put("currentRoleFromJsapi", currentRoleFromJsapi)
            params.put("onlineBiometricSuccessAdjustToken", onlineBiometricSuccessAdjustToken)
            params.put("onlineBiometricErrorAdjustToken", onlineBiometricErrorAdjustToken)
            params.put("biometricVersion", biometricVersion)
            // Recorded on every call whether or not the activity started; a null or empty fromPage
            // is logged as the text "null", and the map goes through MapSplitter.splitLongValues
            // before recording.
            MonitorWrapperUtil.recordMapEvent(
                "VerifyActivity_methods_exception",
                MapSplitter.splitLongValues(
                    arrayMapOf(
                        "fromPage" to if (fromPage.isNullOrEmpty()) "null" else fromPage,
                        "scene" to "startVerifyRds",
                        "param" to params.toString(),
                        "errorKey" to "empty",
                        "errorValue" to "null"
                    )
                )
            )
        }

        /**
         * Drops the stored lambda so the companion no longer holds it; the next startVerifyRds
         * with a lambda sets a new one.
         */
        fun clearCallback() {
            callback = null
        }
    }
}
