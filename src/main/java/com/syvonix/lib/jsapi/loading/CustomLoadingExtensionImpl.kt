package com.syvonix.lib.jsapi.loading

import android.content.Context
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.alibaba.griver.api.ui.loadingview.GriverLoadingViewExtension

/**
 * Loading view for the Pelnevan container. Each show first dismisses the dialog shown before, so
 * dismiss and back press act on the only dialog.
 */
class CustomLoadingExtensionImpl : GriverLoadingViewExtension {
    var dialog: AdwProgressDialog? = null
    override fun show(context: Context?, text: String?, cancelable: Boolean) {
        dialog?.dismiss()
        dialog = AdwProgressDialog.Builder(context)
            .setCancelable(cancelable)
            .build()
        dialog?.run {
            if (isShowing) return@show
        }


        dialog?.show()
    }

    override fun dismiss() {
        dialog?.dismiss()
    }

    /**
     * Consumes the back press only while the dialog is showing; otherwise the container handles
     * it.
     */
    override fun onBackPressed(): Boolean {
        dialog?.run {
            if (isShowing) {
                dismiss()
                return true
            }
        }
        return false
    }
}
