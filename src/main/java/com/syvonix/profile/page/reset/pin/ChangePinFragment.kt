/*
 * Runs the two-step entry of a new six-digit PIN: the first full entry is checked for weakness,
 * then the user types it again and presses confirm. The isFirst flag holds the current step, and
 * its observer updates the confirm button and the masking, so every step change goes through
 * assigning it. A matching confirmation calls the view model's resetPin when forget is true and
 * modifyPin otherwise, using the arguments read in initData. The stateData result either opens the
 * success screen or is routed by error code.
 */
package com.syvonix.profile.page.reset.pin

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope

import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.service.ILogoutHelper
import com.syvonix.profile.R
import com.syvonix.profile.bean.result.ChangePinState
import com.syvonix.profile.databinding.FragmentChangePinBinding
import com.syvonix.profile.page.reset.model.ChangePinViewModel
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.properties.Delegates

class ChangePinFragment : BaseMVVMFragment<FragmentChangePinBinding, ChangePinViewModel>() {
    private var oldPin: String? = null
    private var newPin: String? = null
    private var scenario: String? = null
    private var publicKey: String? = null
    private var securityId: String? = null
    private var mobileNo: String? = null
    private var tempPassword: String? = null
    private var dialog: AdwDialog? = null
    /**
     * Set whenever an error tip is shown; the next non-empty input in onPinChanged clears it and
     * restores the normal tip for the current step.
     */
    private var tipPending: Boolean = false
    /**
     * Selects the forgotten-PIN path: resetPin on submit and closing the activity on back, in
     * place of modifyPin and back handling inside the flow.
     */
    private var forget: Boolean? = false

    /**
     * Runs on each assignment, even when the value is unchanged, but not for the initial true.
     * True masks the input and hides the confirm button, false shows the button, and both reset
     * the label to the first labels entry, which toggleShowPin pairs with masked input.
     */
    private var isFirst: Boolean by Delegates.observable(true) { _, _, newValue ->
        if (newValue) {
            binding.inputPin.hideInput()
        }
        binding.btnConfirm.isInvisible = newValue
        binding.showPin.text = viewModel.getLabelsData().value?.first()
    }


    /**
     * The dialog is built on first use and reused after that; it can't be cancelled, and its only
     * button dismisses it and logs out through the routed ILogoutHelper.
     */
    private fun showErrorDialog(msg: String) {
        context?.let { ctx ->
            if (dialog == null) {
                dialog = AdwDialog.Builder(ctx)
                    .setCancelable(false)
                    .setBackgroundColor(ContextCompat.getColor(ctx, R.color.adw_color_background_primary))
                    .setIcon(0, R.drawable.ic_common_warn_tip)
                    .setTitle(getString(R.string.common_sorry))
                    .setContent(msg)
                    .setPrimaryText(getString(R.string.common_btn_ok))
                    .setPrimaryStyle(
                        1,
                        R.style.adw_button_filled_enabled
                    )
                    .setPrimaryListener {
                        dialog?.dismiss()
                        (ARouter.getInstance()
                            .build("/adw_onboarding/LogoutHelper")
                            .navigation() as ILogoutHelper)
                            .logout()
                    }
                    .build()
                SecureUtils.applySecureFlag(dialog?.window)
            }
            dialog?.show()
        }
    }

    override fun initData() {
        val args = arguments
        oldPin = args?.getString("oldPin", "")
        securityId = args?.getString("securityId", "")
        publicKey = args?.getString("publicKey", "")
        forget = args?.getBoolean("forget", false)
        scenario = args?.getString("scenario", "")
        mobileNo = args?.getString("mobileNo", "")
        tempPassword = args?.getString("tempPassword", "")
    }

    override fun initView() {
        binding.showPin.setOnClickWithDelay {
            toggleShowPin()
        }

        binding.btnConfirm.setOnClickWithDelay {
            submitPin(binding.inputPin.realInput.text.toString())
        }

        binding.inputPin.setOnEnteredListener(object : AdwBoxInput.OnEnteredListener {
            override fun onFull(content: CharSequence?) {
                // In the confirm step a full box does nothing, because the user must press confirm
                // there; onFull only moves the first step forward.
                if (isFirst) {
                    onFirstPinEntered(content.toString())
                }
            }

            override fun onInputChanged(content: CharSequence?) {
                onPinChanged(content.toString())
            }
        })

        addOnBackPressedAction {
            // Example: with a temporary password on the first step, or on the forget path at any
            // step, back closes the activity; otherwise the first step pops back and the confirm
            // step returns to the first step.
            if ((!tempPassword.isNullOrEmpty() && isFirst) || forget == true) {
                activity?.finish()
            } else if (isFirst) {
                getNavController()?.popBackStack()
            } else {
                resetPinInput()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Deferred until the lifecycle reaches created, then focuses the input with the keyboard,
        // sets six boxes to match the six-character check in onPinChanged, and shows the
        // first-step tip.
        lifecycleScope.launchWhenCreated {
            KeyboardHelper.showKeyboardForEditText(context, binding.inputPin.realInput)
            binding.inputPin.setBoxCount(6)
            binding.inputPin.showTip(getString(R.string.user_profile_change_pin_tip))
        }
    }

    override fun initObserver() {
        viewModel.stateData.observe(this) {
            if (it.success) {
                KeyboardHelper.hideKeyboard(binding.inputPin.realInput)
                getNavController()?.navigate(R.id.changeSuccessNextAction, Bundle().apply {
                    putString("scenario", scenario)
                    putBoolean("forget", forget ?: false)
                })
            } else {
                when (it.errorCode) {
                    "USER_IS_FREEZED" -> {
                        ARouter.getInstance()
                            .build("/adw_common/CommonUserFrozen")
                            .navigation()
                    }

                    "PIN_UNMATCHED_REACH_CEILING" -> {
                        showErrorDialog(it.errorMsg.orEmpty())
                    }

                    "RISK_REJECT" -> {
                        ARouter.getInstance()
                            .build("/adw_common/CommonErrorActivity")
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
                    }

                    else -> {
                        // A new PIN equal to the old one sends the user back to the first step;
                        // resetPinInput runs before showTipError, so the error tip replaces the
                        // normal tip that resetPinInput sets.
                        if (it.errorCode == "PASSWORD_OLD_NEW_SAME") {
                            resetPinInput()
                        }
                        tipPending = true
                        // Only the keyboard is reopened after a delay; the error tip, the clearing
                        // and the disabled button take effect at once.
                        launchDelayedOnViewLifecycle(200) {
                            KeyboardHelper.showKeyboardForEditText(
                                context,
                                binding.inputPin.realInput
                            )
                        }
                        binding.inputPin.showTipError(it.errorMsg)
                        binding.inputPin.clear()
                        binding.btnConfirm.setState(context, "filled_disabled")
                    }
                }
            }
        }
    }

    /**
     * Returns to the first step; isFirst is assigned last so that its observer masks the input and
     * hides the confirm button.
     */
    private fun resetPinInput() {
        binding.inputPin.clear()
        binding.tvTitle.text = getText(R.string.user_profile_change_pin_fragment_title)
        binding.inputPin.showTip(getText(R.string.user_profile_change_pin_tip).toString())
        isFirst = true
    }

    private fun submitPin(pin: String) {
        // The box is cleared before the comparison because the entered value is already held in
        // pin. On a mismatch the confirm step and newPin stay as they are, so only the
        // confirmation has to be typed again.
        binding.inputPin.clear()
        if (TextUtils.equals(newPin, pin)) {
            if (forget == true) {
                viewModel.resetPin(mobileNo, pin, scenario, securityId, tempPassword)
            } else {
                viewModel.modifyPin(oldPin, pin, publicKey, securityId)
            }
        } else {
            tipPending = true
            binding.inputPin.showTipError(getText(R.string.user_profile_change_pin_fragment_confirm_error).toString())
            binding.inputPin.clear()
        }
    }

    private fun onPinChanged(pin: String?) {
        // Example: in the confirm step, 12345 keeps confirm disabled and 123456 enables it; in the
        // first step it stays disabled at any length.
        if (pin != null && pin.length == 6 && !isFirst) {
            binding.btnConfirm.setState(context, "filled_enabled")
        } else {
            binding.btnConfirm.setState(context, "filled_disabled")
        }
        if (pin != null && pin.isNotEmpty()) {
            // Only the first non-empty input after an error restores the tip, and isFirst picks
            // the first-step tip or the confirm tip; an empty value leaves the error showing.
            if (isFirst && tipPending) {
                tipPending = false
                binding.inputPin.showTip(getText(R.string.user_profile_change_pin_tip).toString())
            } else if (tipPending) {
                tipPending = false
                binding.inputPin.showTip(getText(R.string.user_profile_confirm_change_pin_tip).toString())
            }
        }
    }

    private fun onFirstPinEntered(pin: String) {
        lifecycleScope.launch {
            //延迟200ms显示 tip error
            delay(200)
            // A weak PIN stays on the first step with an error. An accepted one is stored in
            // newPin, and isFirst turns false before the box is cleared, so the confirm step
            // starts empty and masked.
            if (viewModel.isPinInvalid(pin)) {
                tipPending = true
                binding.inputPin.showTipError(
                    getText(R.string.user_profile_change_pin_tip_weak).toString()
                )
                binding.inputPin.clear()
            } else {
                isFirst = false
                newPin = pin
                binding.inputPin.clear()
                binding.inputPin.hideInput()
                binding.tvTitle.text =
                    getText(R.string.user_profile_confirm_change_pin_title)
                binding.inputPin.showTip(getText(R.string.user_profile_confirm_change_pin_tip).toString())
            }
        }
    }

    private fun toggleShowPin() {
        // The label text itself records the state: the first label means the input is masked, so a
        // press reveals the digits and switches to the last label, and a second press reverses
        // this.
        if (binding.showPin.text.toString() == viewModel.getLabelsData().value?.first()) {
            binding.inputPin.showInput()
            binding.showPin.text = viewModel.getLabelsData().value?.last()
        } else {
            binding.inputPin.hideInput()
            binding.showPin.text = viewModel.getLabelsData().value?.first()
        }
    }
}
