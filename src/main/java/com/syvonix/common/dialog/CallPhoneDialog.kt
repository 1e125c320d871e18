package com.syvonix.common.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import com.syvonix.base.skin.SkinCache
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonDialogCallPhoneBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * "Contact us": a bottom sheet with the customer service numbers; tapping one opens the dialer with it (ACTION_DIAL
 * needs no call permission).
 */
class CallPhoneDialog(private val context: Context) {
    private val dialog = BottomSheetDialog(context)
    private val binding = CommonDialogCallPhoneBinding.inflate(LayoutInflater.from(context))

    /** ORANGE (the business skin) gives the close button the business style. */
    fun setupContent(skin: SkinCache.SkinColor? = null) {
        if (skin == SkinCache.SkinColor.ORANGE) {
            binding.close.changeCustomStyle(context, R.style.adw_button_filled_enabled_business)
        }
        binding.phone1.text = context.getString(R.string.common_service_hotline)
        binding.phone2.text = context.getString(R.string.common_service_hotline_2)
        listOf(binding.phone1, binding.phone2).forEach { phone -> phone.setOnClickListener { dial(phone) } }
        binding.close.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
    }

    fun show() {
        dialog.show()
    }

    private fun dial(phone: TextView) {
        try {
            context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phone.text}")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.dismiss()
    }
}
