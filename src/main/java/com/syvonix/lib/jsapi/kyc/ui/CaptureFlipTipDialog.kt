/*
 * Full-screen dialog fragment that shows one text line, taken from the "content" argument or from
 * a default string, with a continue button and a toolbar back action. Callers build it with
 * newInstance, register the two callbacks, then show it. Each control runs its callback and then
 * dismisses the dialog. onStart marks the window secure, blocks cancelling by back press or
 * outside touch, and paints both system bars white in the light style.
 */
package com.syvonix.lib.jsapi.kyc.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.syvonix.lib.jsapi.R
import com.syvonix.ui.widget.button.AdwCustomButton
import com.syvonix.ui.widget.toolbar.AdwCommonToolbar
import com.syvonix.util.SecureUtils
import com.syvonix.util.statusbar.SystemBarsUtil

class CaptureFlipTipDialog : DialogFragment() {

    companion object {
        fun newInstance(title: String, content: String): CaptureFlipTipDialog {
            val fragment = CaptureFlipTipDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Callbacks live only in these fields, not in the arguments. A fragment recreated by the
     * system therefore has none, and its controls then only dismiss.
     */
    private var onButtonClicked: (() -> Unit)? = null
    private var onBackClicked: (() -> Unit)? = null

    fun setOnButtonClicked(listener: (() -> Unit)?) {
        this.onButtonClicked = listener
    }

    fun setOnBackClicked(listener: (() -> Unit)?) {
        this.onBackClicked = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is STYLE_NORMAL; the full-screen theme makes the dialog cover the screen.
        setStyle(0, com.syvonix.lib.common.R.style.Common_Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_kyc_capture_flip, container, false)
        // Falls back to the default tip when the arguments are missing or hold no "content";
        // newInstance always supplies one.
        val title = arguments?.getString("content") ?: getString(R.string.kyc_document_scan_national_id_flip_tip)
        view.findViewById<TextView>(R.id.flipTitle).text = title
        view.findViewById<AdwCustomButton>(R.id.btnContinue).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            onButtonClicked?.invoke()
            dismiss()
        }
        view.findViewById<AdwCommonToolbar>(R.id.kyc_flip_toolbar).setStartAction {
            onBackClicked?.invoke()
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog and its window exist by then.
        SecureUtils.applySecureFlag(dialog?.window)
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            it.window?.navigationBarColor = Color.WHITE
            it.window?.statusBarColor = Color.WHITE
            it.window?.run {
                SystemBarsUtil.setLightStatusBar(this, true)
                SystemBarsUtil.setLightNavigationBar(this, true)
            }
        }

    }
}
