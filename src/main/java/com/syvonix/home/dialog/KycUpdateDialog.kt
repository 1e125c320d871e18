/*
 * Bottom sheet that shows a KYC message with an update button and, unless mandatory, a cancel
 * button. Callers set mandatory, message and the two callbacks before showing, or call refreshView
 * afterward to reapply them. initView copies these values into the views and the dialog's cancel
 * settings. Update only runs updateCallback and leaves the sheet open, while cancel and every
 * dismissal path end in dismissCallback.
 */
package com.syvonix.home.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvonix.base.ext.getScreenHeight
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.dialog.BaseBottomSheetDialogFragment
import com.syvonix.home.databinding.DialogKycUpdateLayoutBinding
import com.syvonix.util.DeviceUtil
import com.syvonix.util.statusbar.SystemBarsUtil

class KycUpdateDialog: BaseBottomSheetDialogFragment() {

    private var binding: DialogKycUpdateLayoutBinding? = null

    var updateCallback: (() -> Unit)? = null
    var dismissCallback: (() -> Unit)? = null
    var mandatory: Boolean = false
    var message: String = ""

    override fun dismiss() {
        super.dismiss()
        dismissCallback?.invoke()
    }

    override fun onSheetShown() {

    }

    override fun getSheetHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogKycUpdateLayoutBinding.inflate(layoutInflater, container, false)
        // The content container is fixed at 80% of screen height; for example, a 2000 px screen
        // gives 1600 px.
        binding?.dialogKycUpdateContainer?.layoutParams?.height = (requireActivity().getScreenHeight() * 0.8f).toInt()
        initView()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let {
            it.navigationBarColor = Color.WHITE
            SystemBarsUtil.setLightNavigationBar(it, true)
        }
    }

    fun refreshView() {
        initView()
    }

    private fun initView() {
        // Skips all work until onCreateView has created the binding, so calling refreshView before
        // that does nothing.
        if (binding != null) {
            val isKycMandatory = mandatory
            // A mandatory sheet cannot be closed by touching outside or pressing back, which
            // leaves update as the only visible action.
            dialog?.setCanceledOnTouchOutside(!isKycMandatory)
            dialog?.setCancelable(!isKycMandatory)
            dialog?.setOnDismissListener(::onDialogDismissed)
            binding!!.apply {
                dialogKycUpdateBtnCancel.visibility = if (isKycMandatory) View.GONE else View.VISIBLE
                dialogKycUpdateBtnSpace.visibility = if (isKycMandatory) View.GONE else View.VISIBLE
                dialogKycUpdateBtnUpdate.setVisible()

                dialogKycUpdateTipText.text = message

                dialogKycUpdateBtnUpdate.setOnClickWithDelay(listener = ::onUpdateClicked)
                dialogKycUpdateBtnCancel.setOnClickWithDelay(listener = ::onCancelClicked)
            }
        }
    }

    private fun onDialogDismissed(di: DialogInterface) {
        // While the fragment is still attached, the fragment's dismiss runs and fires
        // dismissCallback. Once it is detached, the callback is invoked directly so that it still
        // fires.
        if (isAdded) dismiss() else dismissCallback?.invoke()
    }

    private fun onUpdateClicked(v: View) {
        updateCallback?.invoke()
    }
    private fun onCancelClicked(v: View) {
        dismiss()
    }
}
