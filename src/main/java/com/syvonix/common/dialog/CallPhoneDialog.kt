package com.syvonix.common.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.syvonix.lib.common.R
import com.syvonix.ui.widget.dialog.AdwDialog

/**
 * "Contact us": offers the customer service number and opens the dialer with it (ACTION_DIAL needs no call
 * permission).
 */
class CallPhoneDialog(private val context: Context) {
    private var dialog: AdwDialog? = null

    fun setupContent() {
        val phone = context.getString(R.string.common_service_hotline)
        dialog = AdwDialog.Builder(context)
            .setTitle(context.getString(R.string.common_contact_us))
            .setContent(phone)
            .setPrimaryText(context.getString(R.string.common_btn_call))
            .setPrimaryListener {
                try {
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .setSecondaryText(context.getString(R.string.common_btn_cancel))
            .build()
    }

    fun show() {
        dialog?.show()
    }
}
