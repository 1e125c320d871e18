/*
 * Collects the user's current six-digit PIN, submits it through the view model and acts on the
 * result. Each keystroke goes through updatePinState, which enables or disables the continue
 * button. A click stores the entered text in oldPin and calls modifyPinInit. The observer on
 * viewModel.state then does one of four things: it navigates on with mobileNo, oldPin, securityId
 * and publicKey in a bundle; it opens an error or frozen-user route; it shows a dialog whose only
 * button logs the user out; or it shows the error under the input and reopens the keyboard.
 */
package com.syvonix.profile.page.reset.pin

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.service.ILogoutHelper
import com.syvonix.profile.R
import com.syvonix.profile.databinding.FragmentChangePinInitBinding
import com.syvonix.profile.page.reset.model.ChangePinInitViewModel
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter

class ChangePinInitFragment : BaseMVVMFragment<FragmentChangePinInitBinding, ChangePinInitViewModel>() {
    /**
     * Built on the first limit error and reused for each later one, so repeated errors never stack
     * new dialogs.
     */
    private var warnDialog: AdwDialog? = null
    private var oldPin: String? = null
    private var mobileNo: String? = null

    // The continue button is only enabled once all 6 digits are entered.
    private fun updatePinState(pin: String?) {
        // The length check is exact: "12345" gives filled_disabled and "123456" gives
        // filled_enabled.
        if (pin != null && pin.length == 6) {
            binding.btnContinue.setState(context, "filled_enabled")
        } else {
            binding.btnContinue.setState(context, "filled_disabled")
        }
        // An empty value never hides the tip, so an error shown after a failed attempt stays
        // visible until the user types a digit.
        if (pin != null && pin.isNotEmpty()) {
            binding.inputPin.hideTip()
        }
    }

    override fun initData() {
        viewModel.loadCurrentUser()

    }

    override fun initView() {
        // Starts disabled because no digits have been entered; only onInputChanged can enable it.
        binding.btnContinue.setState(context, "filled_disabled")
        binding.btnContinue.setOnClickWithDelay { onContinueClicked() }
        binding.inputPin.setOnEnteredListener(object : AdwBoxInput.OnEnteredListener {
            override fun onInputChanged(content: CharSequence) {
                updatePinState(content.toString())
            }

            // Left empty on purpose, since a full box already reaches length 6 through
            // onInputChanged.
            override fun onFull(content: CharSequence) {
            }

        })


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keyboard opens for the inner input field after a 200 ms delay tied to the view
        // lifecycle.
        launchDelayedOnViewLifecycle(200) {
            KeyboardHelper.showKeyboardForView(binding.inputPin?.getRealInput())
        }
    }

    override fun initEvents() {
        viewModel
                .state
                .observe(
                        this,
                        { state ->
                            if (state.success) {
                                // The keyboard is hidden before leaving, so it does not stay open
                                // over the next destination.
                                KeyboardHelper.hideKeyboard(binding.inputPin.getRealInput())
                                val bundle = Bundle()
                                bundle.putString("mobileNo", mobileNo)
                                bundle.putString("oldPin", oldPin)
                                bundle.putString("securityId",state.securityId)
                                bundle.putString("publicKey",state.publicKey)

                                getNavController()?.navigate(R.id.initNextAction,bundle)
                            } else {
                                // Error codes are checked in this order, and any code not listed
                                // falls through to the inline error at the end.
                                if (state.errorCode == "RISK_REJECT") {
                                    ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                                            .withString("errorMsg", getString(R.string.user_profile_common_error_msg))
                                            .withString("btnMsg", getString(R.string.user_profile_common_error_back))
                                            .withBoolean("backToHome", true).navigation()
                                } else if (state.errorCode == "PIN_UNMATCHED_REACH_CEILING") {
                                    // Hitting the attempt limit ends the session, because the
                                    // dialog's only button calls logoutFromDialog.
                                    showPinLimitDialog(state.errorMsg)
                                } else if ("USER_IS_FREEZED" == state.errorCode) {
                                    ARouter.getInstance().build("/adw_common/CommonUserFrozen").navigation()
                                } else {
                                    // With an unlisted code and an empty message, the input keeps
                                    // its digits and the button keeps its state. The keyboard is
                                    // still reopened below.
                                    if (!state.errorMsg.isNullOrEmpty()) {
                                        binding.inputPin.showTipError(state.errorMsg)
                                        binding.inputPin.clear()
                                        // Clearing the box leaves zero digits, so the button is
                                        // disabled to match.
                                        binding.btnContinue.setState(
                                                context,
                                                "filled_disabled"
                                        )
                                    }
                                    launchDelayedOnViewLifecycle(200) {
                                        KeyboardHelper.showKeyboardForEditText(context, binding.inputPin.getRealInput())
                                    }
                                }
                            }
                        }
                )
    }

    private fun onContinueClicked() {

        // The PIN is captured at click time, so oldPin matches exactly what is sent to
        // modifyPinInit and later forwarded in the success bundle.
        this.oldPin = binding.inputPin.text.toString()
        viewModel.modifyPinInit(binding.inputPin.getText().toString())
    }

    private fun showPinLimitDialog(msg: String?) {
        // Returns without a dialog if the fragment is no longer attached to a context.
        val ctx = context ?: return
        if (warnDialog == null) {
            val dialog =
                    AdwDialog.Builder(ctx)
                            .setCancelable(false)
                            .setBackgroundColor(
                                    ContextCompat.getColor(ctx, R.color.adw_color_background_primary)
                            )
                            .setIcon(0, R.drawable.ic_common_warn_tip)
                            .setTitle(getString(R.string.common_sorry))
                            .setContent(msg)
                            .setPrimaryText(getString(R.string.common_btn_ok))
                            .setPrimaryStyle(
                                    1,
                                    R.style.adw_button_filled_enabled
                            )
                            .setPrimaryListener { logoutFromDialog() }
                            .build()
            // Sets the secure flag on the dialog's window, in addition to the host screen.
            SecureUtils.applySecureFlag(dialog.window)
            warnDialog = dialog
        }
        warnDialog?.show()
    }
    private fun logoutFromDialog() {
        // The dialog is dismissed before logout starts, so it does not outlive the session.
        warnDialog?.dismiss()
        val logoutHelper =
                ARouter.getInstance().build("/adw_onboarding/LogoutHelper")
                        .navigation() as ILogoutHelper
        logoutHelper.logout()

    }

}
