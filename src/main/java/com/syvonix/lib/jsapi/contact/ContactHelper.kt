/*
 * Holds one pending callback while a contact-list or phone-scan screen runs. It turns the JSON
 * string that screen sends back into a ContactResult. A new pick or scan replaces any callback
 * still pending.
 */
package com.syvonix.lib.jsapi.contact

import android.app.Activity
import androidx.annotation.Keep
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject

object ContactHelper {
    var pendingCallback: ((ContactResult) -> Unit)? = null

    fun pickContact(callback: (ContactResult) -> Unit) {
        pendingCallback = callback
        ARouter.getInstance().build("/adw_SendMoney/contactListActivity").navigation()
    }

    fun scanPhoneNumber(activity: Activity, callback: (ContactResult) -> Unit) {
        pendingCallback = callback
        // The scan screen is started for a result on the given activity, with request code 125.
        ARouter.getInstance().build("/adw_scan/ScanActivity")
            .withString("scanType", "transfer")
            .withBoolean("INTENT_ONLY_GET_PHONE", true).navigation(
                activity,
                125
            )
    }

    fun deliverContactResult(value: String) {
        try {
            // getString throws when phoneNumber is absent, so the catch below drops the input and
            // the pending callback stays set.
            val phoneNumber = JSONObject(value).getString("phoneNumber")
            // localName is optional, and a missing key yields null instead of aborting delivery.
            val localName = kotlin.runCatching { JSONObject(value).getString("localName") }.getOrNull()
            pendingCallback?.invoke(ContactResult(phoneNumber = phoneNumber!!, localName = localName))
            // The callback is cleared only after a successful delivery, so a later result for the
            // same pick finds no callback.
            pendingCallback = null
        } catch (t: Throwable) {
            // malformed input is ignored
        }
    }

    /**
     * deliverContactResult never sets userId, so it stays null in results built there.
     */
    @Keep
    data class ContactResult(
        val phoneNumber: String,
        val userId: String? = null,
        val localName: String? = null
    )
}
