/*
 * Shows a non-cancelable permission dialog with a vertical "continue" button and "cancel" button,
 * and reports the user's choice through optional callbacks. showDialog builds the dialog, marks
 * its window secure, stores it in the dialog field and shows it only while the activity is alive.
 * showFilePermission fills in the file-permission texts and uses the cached user role as the
 * wallet type, which picks the button style.
 */
package com.syvonix.lib.jsapi.permission

import android.app.Activity
import android.widget.LinearLayout
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.user.UserCache
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.SecureUtils
import com.syvonix.lib.common.R as commonR

class JsapiPermissionDialog  {

    /**
     * Holds the most recently built dialog; each showDialog call replaces it, and it stays null
     * until the first call with a non-null activity.
     */
    var dialog: AdwDialog? = null

    /**
     * A walletType of exactly "BUSINESS" selects the business button style; any other value, null
     * included, gets the default filled style.
     */
    fun showDialog(context: Activity?, title: String?, content: String?, alpha: Float? = null, callAllow: (() -> Unit)? = null, callDeny: (() -> Unit)? = null, walletType: String? = "PERSONAL") {
        if (context == null) return
        dialog = AdwDialog.Builder(context).run {
            setCancelable(false)
            setTitle(title)
            setContent(content)
            setButtonOrientation(LinearLayout.VERTICAL)
            setPrimaryText(context.getString(commonR.string.common_btn_continue))
            setPrimaryStyle(
                LinearLayout.VERTICAL,
                if (walletType == "BUSINESS") R.style.adw_button_filled_enabled_business else R.style.adw_button_filled_enabled
            )
            setPrimaryListener { runAllow(callAllow) }
            setSecondaryListener { runDeny(callDeny) }
            setSecondaryText(context.getString(commonR.string.common_btn_cancel))
            build()
        }.also {
            // The secure flag is set on the window before show is called.
            SecureUtils.applySecureFlag(it.window)
        }

        // The dialog is built and stored even when the activity is finishing or destroyed, but it
        // is shown only while the activity is still alive.
        if (!context.isDestroyed && !context.isFinishing) {
            dialog?.show()
        }
    }

    fun showFilePermission(context: Activity?, call: () -> Unit) {
        // When no role is cached, "PERSONAL" is used, which gives the default button style.
        val role = UserCache.getCachedValue(UserCache.Key.ROLE_KEY, "PERSONAL")
        context?.run {
            // No callDeny is passed, so the cancel button triggers no callback from this class.
            showDialog(
                context,
                getString(commonR.string.common_dialog_permission_file_title), 
                getString(commonR.string.common_dialog_permission_file_content),
                    callAllow = call,
                    walletType = role
            )
        }
    }

    companion object {
        private fun runDeny(callDeny: (() -> Unit)?) {
            callDeny?.run { invoke() }
        }

        private fun runAllow(callAllow: (() -> Unit)?) {
            callAllow?.run { invoke() }
        }
    }
}
