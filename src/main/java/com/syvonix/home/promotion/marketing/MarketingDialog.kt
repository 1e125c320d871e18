/*
 * Shows a non-cancelable marketing popup for one promotion space. The caller supplies the space
 * through withSpaceInfo and sets the callbacks before the view is created. onViewCreated then
 * fills the title, description and button label and wires both buttons. The go button closes the
 * dialog and forwards the space's redirect URL and adjust token to the redirect callback. The
 * cancel button runs the cancel callback and then closes.
 */
package com.syvonix.home.promotion.marketing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.home.R
import com.syvonix.home.bean.data.promotion.SpaceInfoDTO
import com.syvonix.home.databinding.DialogMarketingBinding

class MarketingDialog : AppCompatDialogFragment() {

    private var binding: DialogMarketingBinding? = null
    private var spaceInfo: SpaceInfoDTO? = null
    private var redirectCallback: ((link: String, token: String?) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    /**
     * The dialog is dismissed even when the space has no redirect URL; in that case the redirect
     * callback is not called.
     */
    private fun onGoClicked(it: View) {
        dismiss()
        spaceInfo?.spaceRedirectUrl?.let {
            redirectCallback?.invoke(it, spaceInfo?.adjustToken)
        }
    }

    /**
     * The cancel callback runs before dismiss, the reverse of the go path.
     */
    private fun onCancelClicked(it: View) {
        cancelCallback?.invoke()
        dismiss()
    }

    /**
     * Sets the window width to the decor view's width and lets the height follow the content. The
     * decor width is known only after layout, which is why scheduleWidthAdjust posts this call.
     */
    private fun adjustDialogWidth() {
        this@MarketingDialog.dialog?.window?.apply {
            setLayout(
                decorView.width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    fun scheduleWidthAdjust() {
        binding?.run {
            root.post {
                adjustDialogWidth()
            }
        }
    }


    /**
     * Reads spaceInfo, so withSpaceInfo must be called before the view is created. With a null
     * spaceInfo the texts are empty and the button keeps its layout label.
     */
    fun initView() {
        binding?.apply {
            btnGo.setOnClickWithDelay(listener = ::onGoClicked)
            btnCancel.setOnClickWithDelay(listener = ::onCancelClicked)
            // the space's texts
            tvMarketingTitle.text = spaceInfo?.spaceTitle
            tvMarketingDesc.text = spaceInfo?.spaceDescription
            spaceInfo?.buttonText?.let { btnGo.setButtonText(it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogMarketingBinding.inflate(inflater, container, false)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        // Back presses and outside taps cannot close the dialog, so closing goes through the
        // button handlers or an explicit dismiss.
        isCancelable = false
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        scheduleWidthAdjust()
    }

    fun withSpaceInfo(spaceInfo: SpaceInfoDTO): MarketingDialog {
        this.spaceInfo = spaceInfo
        return this
    }

    fun setRedirectCallback(callback: ((link: String, token: String?) -> Unit)?) {
        this.redirectCallback = callback
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        this.cancelCallback = callback
    }

}
