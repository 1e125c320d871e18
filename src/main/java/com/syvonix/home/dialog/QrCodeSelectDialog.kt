/*
 * Dialog asking the user to pick a static or dynamic QR code. selectCallback receives the literal
 * string "btnStatic" or "btnDynamic" and the dialog then closes, while cancel closes it without a
 * callback.
 */
package com.syvonix.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R
import com.syvonix.home.databinding.DialogQrCodeSelectBinding

class QrCodeSelectDialog: AppCompatDialogFragment() {
    private var binding: DialogQrCodeSelectBinding? = null

    var selectCallback: ((String) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogQrCodeSelectBinding.inflate(inflater,container,false)
        // A transparent window background means only the inflated layout draws the visible
        // background.
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // Back presses and outside touches do not close this dialog, so only the three buttons can
        // end it.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnStatic?.setOnClickWithDelay(listener = ::onStaticClicked)
        binding?.btnDynamic?.setOnClickWithDelay(listener = ::onDynamicClicked)
        binding?.txvCancel?.setOnClickWithDelay(listener = ::onCancelClicked)
    }


    private fun onStaticClicked(view: View){
        selectCallback?.invoke("btnStatic")
        dismiss()
    }
    private fun onDynamicClicked(view: View){
        selectCallback?.invoke("btnDynamic")
        dismiss()
    }
    private fun onCancelClicked(view: View){
        dismiss()
    }
}
