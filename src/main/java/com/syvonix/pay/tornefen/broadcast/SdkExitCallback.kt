/*
 * Shows a non-cancelable confirmation dialog built from the passed-in context, with SecureUtils
 * applied to its window before it is shown. Pressing the primary button sets the global debug
 * flag, reports to the stored global login callback, clears that callback and then runs the
 * caller's exit action.
 */
package com.syvonix.pay.tornefen.broadcast

import android.content.Context
import com.syvonix.common.constants.GlobalDataUtils
import com.syvonix.pay3rd.R
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.SecureUtils

class SdkExitCallback(private val context: Context) {
    
    fun showExitDialog(requireContext: Context, onExit: () -> Unit) {
        val dialog = AdwDialog.Builder(requireContext)
            .setTitle(requireContext.getString(R.string.tornefen_dialog_discard_title))
            .setContent(requireContext.getString(R.string.tornefen_dialog_discard_desc))
            .setButtonOrientation(0)
            .setPrimaryText(requireContext.getString(R.string.tornefen_dialog_discard_discard_btn))
            .setCancelable(false)
            .setPrimaryListener { exitApp(onExit) }
            .setSecondaryText(requireContext.getString(R.string.common_btn_cancel))
            .build()

        SecureUtils.applySecureFlag(dialog.window)

        dialog.show()
    }
    
    private fun exitApp(onExit: () -> Unit) {
        GlobalDataUtils.debugMode = true
        // The callback is read before it is set to null on the next line, so a later press finds
        // null and invokes nothing.
        GlobalDataUtils.loginCallback?.invoke(false, true, "")
        GlobalDataUtils.loginCallback = null
        onExit()
    }
}
