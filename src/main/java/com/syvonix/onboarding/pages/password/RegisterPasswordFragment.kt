/*
 * Collects a new password and its confirmation during registration, stores the password and moves
 * on. Text watchers on both fields run checkPasswordMatch and updateNextButton, and the rule check
 * in validatePassword runs when the first field loses focus and again on the next click.
 * hasPasswordError is shared by the rule check and the match check, so whichever ran last decides
 * whether the button is enabled. Keystrokes, focus changes, clicks and touches are reported to the
 * RDS client, and input is reported only as asterisks.
 */
package com.syvonix.onboarding.pages.password

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.getFragmentColor
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentPasswordBinding
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.service.WalletService
import com.syvonix.util.KeyboardHelper

class RegisterPasswordFragment : BaseMVVMFragment<FragmentPasswordBinding, PasswordViewModel>() {

    /**
     * Set by validatePassword, showConfirmError and clearConfirmError, and read by
     * updateNextButton. For example, if the first field fails its rule and a matching confirmation
     * is then typed, clearConfirmError resets this to false.
     */
    var hasPasswordError = false
    /**
     * Tracks whether the confirmation field has focus, so clearConfirmError can choose the focused
     * or default style.
     */
    var confirmFocused = false

    override fun initData() {

    }

    override fun initView() {
        val registerActivity = activity as RegisterActivity?
        registerActivity?.setToolbarVisible(true)
        registerActivity?.setStepProgress(2)
        registerActivity?.setToolbarTitle(requireContext().getString(R.string.otp_fragment_pwd))

        // Both fields start masked, and the checkbox listeners below switch between masked and
        // plain text.
        applyPasswordVisibility(binding.edtPwd1.editText, false)
        applyPasswordVisibility(binding.edtPwd2.editText, false)

        binding.edtPwd1.showNormalTip(getString(R.string.otp_fragment_pwd_text4))

        // The view model's key listener governs which keys are accepted by each field.
        binding.edtPwd1.editText.keyListener = viewModel.getPasswordKeyListener()
        binding.edtPwd2.editText.keyListener = viewModel.getPasswordKeyListener()

        // The button stays disabled until updateNextButton finds a filled, matching and valid
        // pair.
        binding.nextButton.isEnabled = false

        binding.cbPwd1.setOnCheckedChangeListener { buttonView, isChecked ->
            applyPasswordVisibility(binding.edtPwd1.editText, isChecked)
        }

        binding.cbPwd2.setOnCheckedChangeListener { buttonView, isChecked ->
            applyPasswordVisibility(binding.edtPwd2.editText, isChecked)
        }

        // The rule check runs only when the first field loses focus, so no error appears while the
        // user is still typing.
        binding.edtPwd1.setOtherOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validatePassword()
            }
        }

        // The focus flag is stored before the match check so that clearConfirmError applies the
        // matching style.
        binding.edtPwd2.setOtherOnFocusChangeListener { v, hasFocus ->
            confirmFocused = hasFocus
            checkPasswordMatch()
        }

        binding.edtPwd1.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    // Only a run of asterisks of the current length leaves the field, such as
                    // "****" for a four-character entry.
                    reportPasswordInput("*".repeat(it.length))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // The watcher is removed while the match check and the button update run, then
                // added back. This means any text change they cause does not trigger it again.
                binding.edtPwd1.editText.removeTextChangedListener(this)
                checkPasswordMatch()
                updateNextButton()
                binding.edtPwd1.editText.addTextChangedListener(this)
            }
        })

        binding.edtPwd1.setOnFocusChangeListener { _, hasFocus ->
            reportPasswordFocus(hasFocus)
        }

        binding.edtPwd2.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    reportConfirmInput("*".repeat(it.length))
                }
            }

            override fun afterTextChanged(s: Editable?) {
                binding.edtPwd2.editText.removeTextChangedListener(this)
                checkPasswordMatch()
                updateNextButton()
                binding.edtPwd2.editText.addTextChangedListener(this)
            }
        })

        binding.edtPwd2.setOnFocusChangeListener { _, hasFocus ->
            reportConfirmFocus(hasFocus)
        }

        // The click clears focus from both fields, reruns the rule check, shows the match state
        // and navigates only if every condition holds.
        binding.nextButton.setOnClickWithDelay {
            reportControlClick()
            binding.edtPwd1.editText.clearFocus()
            binding.edtPwd2.editText.clearFocus()
            val pwd1 = binding.edtPwd1.editText.text.toString()
            val pwd2 = binding.edtPwd2.editText.text.toString()

            // validatePassword can set hasPasswordError, but the match branch below overwrites it.
            // Navigation ignores the flag and checks the conditions again.
            validatePassword()

            if (TextUtils.equals(pwd2, pwd1)) {
                binding.edtPwd2.setState(requireContext(), "filled_focused")
                binding.edtPwd2.setLabelTextColor(getFragmentColor(R.color.adw_color_brand_primary), 1f)
                binding.edtPwd2.hideTip()
                clearConfirmError()
            } else {
                showConfirmError()
            }

            // Navigation needs an exact match, isPasswordValid and minLength on the first field.
            if (TextUtils.equals(pwd2, pwd1) && viewModel.isPasswordValid(pwd1) && pwd1.length >= viewModel.minLength) {
                // The password is kept in RegisterInfoManager before the navigation action runs.
                RegisterInfoManager.password = pwd1
                getNavController()?.navigate(R.id.passwordNextAction)
            }
        }

        // Returning false leaves the touch unconsumed, so the click handler still receives it.
        binding.nextButton.setOnTouchListener { view, event ->
            sendTouchEvent(event)
        }

        // Both fields are limited to viewModel.maxLength characters. Assigning the array replaces
        // any filters the fields already had.
        binding.edtPwd1.editText.filters = createLengthFilters()
        binding.edtPwd2.editText.filters = createLengthFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The keyboard opens for the first field after 100 ms, and the call is tied to the view's
        // lifecycle.
        launchDelayedOnViewLifecycle(100L) {
            KeyboardHelper.showKeyboardForEditText(requireActivity(), binding.edtPwd1.editText)
        }
    }

    override fun initEvents() {

    }

    /**
     * Each call builds a new array, so the two fields do not share one.
     */
    private fun createLengthFilters(): Array<InputFilter> {
        return arrayOf(InputFilter.LengthFilter(viewModel.maxLength))
    }

    private fun sendTouchEvent(event: MotionEvent): Boolean {
        WalletService.getRdsClient()?.onTouchScreen(RDSConstant.registerPageId, RDSConstant.pwdEtId, event.x, event.y);
        return false;
    }

    /**
     * When show is true, HideReturnsTransformationMethod displays plain text, and otherwise the
     * text is masked. The selection is then moved to the end so the cursor stays after the last
     * character.
     */
    private fun applyPasswordVisibility(editText: EditText, show: Boolean) {
        if (show) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(editText.text.toString().length)
    }

    /**
     * The button is enabled only when isFormValid is true and hasPasswordError is false. minLength
     * is not part of isFormValid; the click handler applies it before navigating.
     */
    fun updateNextButton() {
        val hasValue = isFormValid()
        binding.nextButton.isEnabled = hasValue && !hasPasswordError
        if (hasValue && !hasPasswordError) {
            binding.nextButton.setState(context, "filled_enabled")
        } else {
            binding.nextButton.setState(context, "filled_disabled")
        }
        binding.nextButton.setButtonText(getString(R.string.lbl_btn_next_step))
    }

    /**
     * An empty field counts as having no error, so clearing the field removes the error tip. A
     * non-empty value fails if isPasswordValid rejects it or if it is shorter than minLength.
     */
    fun validatePassword() {
        val password = binding.edtPwd1.editText.text.toString()
        if (password.isNotEmpty() && (!viewModel.isPasswordValid(password) || password.length < viewModel.minLength)) {
            hasPasswordError = true
            binding.edtPwd1.setState(requireContext(), "filled_error")
            binding.edtPwd1.showErrorTip(getString(R.string.otp_fragment_pwd_text4))
        }
        else {
            hasPasswordError = false
            binding.edtPwd1.showNormalTip(getString(R.string.otp_fragment_pwd_text4))
        }
    }

    /**
     * Nothing happens unless both fields have text, so the earlier error or clear state remains
     * while either field is empty.
     */
    fun checkPasswordMatch() {
        val password2 = binding.edtPwd2.editText.text.toString()
        val password1 = binding.edtPwd1.editText.text.toString()
        if (password1.isNotEmpty() && password2.isNotEmpty()) {
            if (!TextUtils.equals(password2, password1)) {
                showConfirmError()
            } else {
                clearConfirmError()
            }
        }
    }

    /**
     * This needs both fields to be non-empty, exactly equal and accepted by isPasswordValid.
     */
    fun isFormValid(): Boolean {
        val password = binding.edtPwd1.editText.text.toString()
        val confirm = binding.edtPwd2.editText.text.toString()
        return password.isNotEmpty() && confirm.isNotEmpty() && TextUtils.equals(password, confirm) && viewModel.isPasswordValid(password)
    }

    fun reportControlClick() {
        WalletService.getRdsClient()?.onControlClick(RDSConstant.registerPageId, RDSConstant.pwdEtId)
    }

    // Only a mask of the input length is reported to the risk SDK
    fun reportConfirmInput(value: String) {
        WalletService.getRdsClient()?.onKeyDown(RDSConstant.registerPageId, RDSConstant.pwdEtId, "*".repeat(value.length))
    }

    /**
     * The confirmation field reports focus with the same page and field IDs as the first field.
     */
    fun reportConfirmFocus(hasFocus: Boolean) {
        if(hasFocus) {
            WalletService.getRdsClient()?.onGetFocus(RDSConstant.registerPageId, RDSConstant.pwdEtId)
        } else {
            WalletService.getRdsClient()?.onLostFocus(RDSConstant.registerPageId, RDSConstant.pwdEtId)
        }
    }

    /**
     * The incoming value is already asterisks, and repeating by its length keeps the same masked
     * string.
     */
    fun reportPasswordInput(value: String) {
        WalletService.getRdsClient()?.onKeyDown(RDSConstant.registerPageId, RDSConstant.pwdEtId, "*".repeat(value.length))
    }

    fun reportPasswordFocus(hasFocus: Boolean) {
        if(hasFocus) {
            WalletService.getRdsClient()?.onGetFocus(RDSConstant.registerPageId, RDSConstant.pwdEtId)
        } else {
            WalletService.getRdsClient()?.onLostFocus(RDSConstant.registerPageId, RDSConstant.pwdEtId)
        }
    }

    /**
     * Marking the confirmation as mismatched also sets hasPasswordError, which disables the button
     * on the next updateNextButton call.
     */
    fun showConfirmError() {
        hasPasswordError = true
        binding.edtPwd2.setState(requireContext(), "filled_error")
        binding.edtPwd2.showErrorTip(getString(R.string.otp_fragment_pwd_text6))
    }

    /**
     * Clearing the mismatch also resets hasPasswordError, even if the first field failed its rule
     * check.
     */
    fun clearConfirmError() {
        hasPasswordError = false
        if (confirmFocused) {
            binding.edtPwd2.setState(requireContext(), "filled_focused")
        } else {
            binding.edtPwd2.setState(requireContext(), "filled_default")
        }
        binding.edtPwd2.hideTip()
    }
}
