/*
 * Password login screen: the user types a password, capped in length by the login view model, and
 * can toggle whether it is shown, and the continue button is enabled only while the field is
 * non-empty. Each keystroke reports only a masked copy to the RDS client. The button stores the
 * password in LoginInfoManager and calls viewModel.login with an encoded request. initEvents turns
 * each loginState action into an inline error, a dialog, an error page, a verification flow that
 * retries login on success, or finishing the activity.
 */
package com.syvonix.onboarding.pages.password

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.OtpBusinessOperationsData
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentLoginPasswordBinding
import com.syvonix.onboarding.dialog.CommonErrorDialog
import com.syvonix.onboarding.pages.otp.OtpFragment
import com.syvonix.onboarding.pages.phone.LoginViewModel
import com.syvonix.onboarding.uistate.LoginActionType
import com.syvonix.onboarding.uistate.UserLoginState
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.KeyboardHelper

/**
 * 密码登录
 */
class LoginPasswordFragment : BaseMVVMFragment<FragmentLoginPasswordBinding, LoginViewModel>(
) {

    override fun initData() {

    }

    override fun initView() {
        // Stored in the shared LoginInfoManager; the SMS link below switches it to OTP_LOGIN
        // before navigating away.
        LoginInfoManager.loginType = "PWD_LOGIN"
        val pwdEditText = binding.edtPwd1.editText
        // The field starts masked; the checkbox listener below toggles it afterwards.
        setPasswordVisible(pwdEditText, false)
        updateNextButtonState()
        // LengthFilter drops input beyond the view model's maxLength, so pasted text is truncated,
        // and assigning the array replaces any filters already on the field.
        val pwdFilters: Array<InputFilter> = arrayOf<InputFilter>(InputFilter.LengthFilter(viewModel.maxLength))
        binding.edtPwd1.editText.filters = pwdFilters
        binding.btnNext.setState(requireContext(), "filled_disabled")

        binding.cbPwd1.setOnCheckedChangeListener { _, isChecked ->
            setPasswordVisible(binding.edtPwd1.editText, isChecked)
        }

        binding.edtPwd1.setLineHeight(UiUtil.dpToPx(1f).toFloat())



        binding.edtPwd1.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val edit = s.toString()
                // Only the length leaves the page: "abc1" is sent as "****". With no RDS client
                // the safe call skips the report.
                WalletService.getRdsClient()?.onKeyDown(
                    RDSConstant.pwdLoginPageId,
                    RDSConstant.pwdEtId,
                    "*".repeat(edit.length)
                )
            }

            override fun afterTextChanged(p0: Editable?) {
                // The watcher detaches itself while the button is updated, so any text change made
                // during the update does not call back into it, then reattaches.
                binding.edtPwd1.editText.removeTextChangedListener(this)
                updateNextButtonState()
                binding.edtPwd1.editText.addTextChangedListener(this)
            }
        })

        binding.txvSms.setOnClickWithDelay {
            WalletService.getRdsClient()?.onControlClick(
                RDSConstant.pwdLoginPageId,
                RDSConstant.sendSmsBtnId
            )
            LoginInfoManager.loginType = "OTP_LOGIN"
            // The OTP page is opened with the register scene type, not a login-specific one.
            OtpFragment.navigate(getNavController(), scenesType = OtpBusinessOperationsData.registerScene)
        }

        binding.btnNext.setOnClickWithDelay {
            WalletService.getRdsClient()?.onControlClick(
                RDSConstant.pwdLoginPageId,
                RDSConstant.pwdLoginBtnId
            )
            // Saved before login is called; login itself receives only the encoded request, and
            // the verification retry in initEvents reuses this stored value.
            LoginInfoManager.credentials = binding.edtPwd1.editText.text.toString()
            // Built from RegisterInfoManager's phone number, with null for both remaining
            // arguments.
            val params = WalletService.encodeRdsRequest(requireActivity(), RegisterInfoManager.phoneNumber, null, null)
            viewModel.login(params)
        }

    }

    /**
     * 根据输入框内容更新下一步按钮状态
     */
    private fun updateNextButtonState() {
        val text1 =  binding.edtPwd1.editText.text.toString()
        // 密码是否合规不在这里校验

        // 更新按钮状态
        if (text1.isNotEmpty()) {
            // Any non-empty text enables the button, for example "a"; clearing the field disables
            // it again.
            binding.btnNext.setState(getContext(), "filled_enabled")
        } else {
            binding.btnNext.setState(getContext(), "filled_disabled")
        }
        // 确保按钮文本已设置
        binding.btnNext.setButtonText(getString(R.string.common_continue))
    }

    /**
     * 切换密码明文/密文显示，并将光标移到末尾
     */
    private fun setPasswordVisible(editText: EditText, show: Boolean) {
        if (show) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Places the cursor after the last character, so toggling visibility leaves it at the end
        // of the text.
        editText.setSelection(editText.text.toString().length)
    }

    override fun initEvents() {
        // Actions not listed below fall into the empty else branch and change nothing on screen.
        viewModel.loginState.observe(this) { state: UserLoginState ->
            when (state.action) {
                LoginActionType.ACTION_SHOW_ERROR -> {
                    // 显示错误提示
                    binding.edtPwd1.setState(requireContext(), "filled_error")
                    binding.edtPwd1.showErrorTip(state.errorMsg)
                }
				LoginActionType.ACTION_SHOW_ERROR_BY_DIALOG -> {
                    CommonErrorDialog.getInstance().showError(requireActivity(), state.errorMsg, R.drawable.ic_common_warn_tip)
                    binding.edtPwd1.hideTip()
                }
                LoginActionType.ACTION_SHOW_ERROR_BY_PAGE -> {
                    getNavController()?.navigate(R.id.loginErrorFragment)
                }
                LoginActionType.ACTION_VERIFY -> {
                    // Verification uses the AP_LOGIN strategy and service code, with the
                    // securityId, phone number and verify methods taken from LoginInfoManager; the
                    // lambda receives the result.
                    VerifyHelper.startVerify(
                        "LoginPasswordFragment",
                        LoginInfoManager.securityId,
                        OtpSendStrategyEnum.AP_LOGIN.sendStrategy,
                        OtpSendStrategyEnum.AP_LOGIN.serviceCode,
                        "",
                        mobileNumber = LoginInfoManager.phoneNumber,
                        verifyMethods = LoginInfoManager.verifyMethods
                    ) {
                        // 验证结果回调
                        it?.let { bean ->
                            if (bean.success) {
                                // After successful verification, login is sent again with a
                                // freshly encoded request for the same phone number.
                                viewModel.login(
                                    WalletService.encodeRdsRequest(
                                        requireActivity(),
                                        RegisterInfoManager.phoneNumber,
                                        null,
                                        null
                                    )
                                )
                            } else {
                                // A failed verification clears the stored session, and a null
                                // result does nothing.
                                LoginInfoManager.clearSession()
                            }
                        }
                    }
                }
                LoginActionType.ACTION_GO_TO_HOME -> {
                    // On success, the whole hosting activity is closed, not just this fragment.
                    requireActivity().finish()
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Showing the keyboard is delayed by 100 through the view-lifecycle launcher, rather than
        // requested right after super.onViewCreated.
        launchDelayedOnViewLifecycle(100) {
            // Show the keyboard after a short delay
            KeyboardHelper.showKeyboardForEditText(
                requireActivity(),
                binding.edtPwd1.editText
            )
        }
    }
}
