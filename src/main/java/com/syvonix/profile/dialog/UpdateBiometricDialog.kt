/*
 * A bottom sheet that takes a six-digit PIN and sends it, with the enable flag, to
 * UpdateBiometricViewModel, then reacts to the result. The caller sets enable and a result
 * listener before showing it. onCreateView creates the binding and view model, wires the input,
 * and subscribes to four view-model streams: loading, navigate-back, state and enableResult. These
 * streams drive the progress dialog, the success toasts, routing to error screens, and clearing
 * the input for another try. The binding is nulled in onDestroyView, so every view access uses
 * safe calls.
 */
package com.syvonix.profile.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.ext.setOnClickWithDelay
import kotlinx.coroutines.launch
import com.syvonix.base.utils.ToastUtil
import com.syvonix.lib.bizapi.service.ILogoutHelper
import com.syvonix.lib.verify.base.VerifyBottomSheetDialogFragment
import com.syvonix.profile.R
import com.syvonix.profile.databinding.FragmentUpdateBiometricBinding
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

class UpdateBiometricDialog : VerifyBottomSheetDialogFragment() {
    private var binding: FragmentUpdateBiometricBinding? = null
    private var viewModel: UpdateBiometricViewModel? = null
    /**
     * Exposed as a plain Java field. It defaults to true, is passed to openBiometric, and picks
     * which success toast is shown.
     */
    @JvmField
    var enable: Boolean = true
    /**
     * Called with it.success on every state emission, whether it succeeded or failed, before this
     * dialog dismisses or routes anywhere.
     */
    private var resultListener: ((Boolean) -> Unit)? = null

    fun setBiometricEnabled(enable: Boolean) {
        this.enable = enable
    }

    fun setOnResultListener(listener: (Boolean) -> Unit) {
        resultListener = listener
    }

    /**
     * Runs in lifecycleScope, so the 300 ms wait and the focus request are cancelled if the
     * fragment is destroyed first.
     */
    override fun onSheetReady() {
        lifecycleScope.launch {
            delay(300)
            binding?.inputPin?.realInput?.requestFocus()
            KeyboardHelper.showKeyboardForView(binding?.inputPin?.realInput)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentUpdateBiometricBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[UpdateBiometricViewModel::class.java]
        // initView and observeViewModel must run after binding and viewModel are assigned.
        // Otherwise every safe call in them would silently do nothing.
        initView()
        observeViewModel()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun initView() {
        dialog?.window?.navigationBarColor = Color.WHITE
        // The button starts disabled. Only updateSubmitState re-enables it, once the boxes hold
        // exactly six characters.
        binding?.btnNext?.setState(context, "filled_disabled")
        binding?.inputPin?.boxCount=6
        binding?.closeIv?.setOnClickWithDelay { dismiss() }
        binding?.btnNext?.setOnClickWithDelay {
            viewModel?.openBiometric(binding?.inputPin?.text.toString(),enable)
        }
        binding?.inputPin?.setOnEnteredListener(object :AdwBoxInput.OnEnteredListener{
            override fun onInputChanged(content: CharSequence?) {
                updateSubmitState(content.toString())
            }

            override fun onFull(text: CharSequence?) {
            }

        })
    }

    /**
     * Enables the button only for exactly six characters: "12345" keeps it disabled and "123456"
     * enables it. A null content reaches here as the string "null", length 4, so the button stays
     * disabled.
     */
    fun updateSubmitState(pin: String?) {
        if (pin == null || pin.length != 6) {
            binding?.btnNext?.setState(context, "filled_disabled")//false
        } else {
            binding?.btnNext?.setState(context, "filled_enabled")//true
        }
    }

    private fun observeViewModel() {
        viewModel?.loadingEvent?.observe(this) {
            showProgress(it)
        }
        viewModel?.navigateBackEvent?.observe(this) {
            hideProgressDialog()
        }
        viewModel?.state?.observe(this){
            // Both outcomes reach the listener first; the branches below only decide the UI that
            // follows.
            resultListener?.invoke(it.success)
            if (it.success){
                dismiss()
                ToastUtil.showShortToast(
                    if (enable){
                        getString(R.string.user_profile_biometric_open_success)
                    }else{
                        getString(R.string.user_profile_biometric_close_success)
                    }
                )
            }else{
                // RISK_REJECT and USER_IS_FREEZED open their own screens and stop. The when below
                // handles four more codes. Any other code falls through to the input error, where
                // the error is shown, the boxes are cleared and the button is disabled so the user
                // can retype.
                if (it.errorCode=="RISK_REJECT"){
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                        .withString(
                            "errorMsg",
                            getString(R.string.user_profile_common_error_msg)
                        )
                        .withString(
                            "btnMsg",
                            getString(R.string.user_profile_common_error_back)
                        )
                        .withBoolean("backToHome", true)
                        .navigation()
                    return@observe
                }

                if(it.errorCode=="USER_IS_FREEZED"){
                    ARouter.getInstance().build("/adw_common/CommonUserFrozen").navigation()
                    return@observe
                }
                when(it.errorCode){
                    "PIN_UNMATCHED_REACH_CEILING"->{
                        // Reaching the PIN attempt limit shows a dialog whose only button logs the
                        // user out.
                        showPinCeilingDialog(it.errorMsg)
                        return@observe
                    }
                    "UNKNOWN_EXCEPTION"->{
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                            .withString("errorMsg", it.errorMsg).navigation()
                        return@observe
                    }
                    "RPC_TIMEOUT"->{
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                            .withString("errorMsg", it.errorMsg).navigation()
                        return@observe
                    }
                    "PARAM_ILLEGAL"->{
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                            .withString("errorMsg", it.errorMsg).navigation()
                        return@observe
                    }
                }
                // The three steps return the sheet to its initial empty, disabled state, with the
                // message shown on the input.
                binding?.inputPin?.showTipError(it.errorMsg)
                binding?.inputPin?.clear()
                binding?.btnNext?.setState(context, "filled_disabled")
            }
        }
        viewModel?.enableResult?.observe(this) {
            // A true value is shown as a generic network error toast, separate from the
            // state-driven outcomes.
            if (it == true) {
                ToastUtil.showErrorToast(getString(R.string.base_network_error))
            }
        }
    }

    fun showPinCeilingDialog(content:String?) {
        // Declared before it is built so the primary-button lambda can reference the same dialog
        // to dismiss it.
        var popupMessage: AdwDialogFragment? =
            null
        popupMessage = AdwDialogFragment.Builder()
            .setCancelable(true)
            .setHeadIcon(0, R.drawable.ic_common_warn_tip)
            .setTitle(getString(R.string.verify_sorry))
            .setContent(content)
            .setOrientation(1)
            .setPrimaryText(getString(R.string.verify_ok))
            .setAlpha(0.4f)
            .setPrimaryListener {
                popupMessage?.dismiss()
               // Runs after the popup is dismissed and goes through the routed logout service.
               logout()
            }
            .build()
        popupMessage.show(childFragmentManager, "PIN_UNMATCHED_REACH_CEILING")
    }

    private var progressDialog: AdwProgressDialog? = null

    private fun showProgressDialog(msg: String) {
        // Repeated loading events while a dialog is visible return here, so dialogs never stack.
        if (progressDialog?.isShowing == true) {
            return
        }

        // A new dialog is built on each call that gets past the guard. It cannot be cancelled, so
        // only hideProgressDialog closes it.
        progressDialog = AdwProgressDialog.Builder(context)
            .setCancelable(false)
            .setMessage(msg)
            .build()
        //截图安全验证
        SecureUtils.applySecureFlag(progressDialog?.window)
        if (progressDialog!!.isShowing) {
            return
        }
        progressDialog?.show()
    }

    private fun showProgress(msg: String) {
        showProgressDialog(msg)
    }

    private fun hideProgressDialog() {
        // The reference is kept after dismissing. The next showProgressDialog call then sees
        // isShowing false and builds a fresh dialog.
        progressDialog?.dismiss()
    }

    fun logout() {
        // The router path resolves to a service object rather than a screen, and it is cast to
        // ILogoutHelper to perform the logout.
        val logoutHelper = ARouter.getInstance().build("/adw_onboarding/LogoutHelper")
            .navigation() as ILogoutHelper
        logoutHelper.logout()
    }
}
