/*
 * Runs the PIN login screen. It collects a PIN whose length is set by viewModel.codeLength,
 * encodes a fresh RDS token and asks LoginViewModel to log in. It then reacts to each
 * UserLoginState the view model emits by navigating, showing a dialog or clearing the input. When
 * the stored login method contains BIOMETRIC_LOGIN, initData starts a biometric check that either
 * shows a prompt or falls back to PIN with a dialog. State is shared through LoginInfoManager and
 * the fragment's own pin, rdsToken and biometricChanged fields, which together decide the flag
 * sent with each login request.
 */
package com.syvonix.onboarding.pages.pin

import android.view.View
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.common.utils.BackAction
import com.syvonix.common.utils.RouterUtils
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.OtpBusinessOperationsData
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentLoginPinBinding
import com.syvonix.onboarding.dialog.CommonErrorDialog
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.otp.OtpFragment
import com.syvonix.onboarding.pages.phone.LoginViewModel
import com.syvonix.onboarding.uistate.LoginActionType
import com.syvonix.onboarding.uistate.UserLoginState
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.BiometricOperationType
import com.syvonix.util.BiometricUtil
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.PhoneNumKtUtils
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginPinFragment : BaseMVVMFragment<FragmentLoginPinBinding, LoginViewModel>() {

    /**
     * Mirrors the input box after every change, so onNextClick reads whatever was last typed,
     * including a partial entry.
     */
    var pin: String = ""
    /**
     * Overwritten before each login request, forgot-PIN navigation and biometric success; the
     * ACTION_VERIFY branch passes the last stored value to startVerifyRds.
     */
    var rdsToken: String = ""
    /**
     * Set to true when enrollment was added, modified or removed, or when biometrics are
     * unavailable; nothing here resets it, so shouldUsePinLogin returns true from then on.
     */
    private var biometricChanged = false

    private val callPhoneDialog: CallPhoneDialog by lazy {
        CallPhoneDialog(requireActivity())
            .apply { setupContent() }
    }

    override fun initData() {
        // Acts only when loginMethod contains BIOMETRIC_LOGIN; otherwise the screen stays on plain
        // PIN entry.
        checkBiometricLogin()
    }

    override fun initView() {
        (activity as LoginActivity?)?.setToolbarVisible(true)
        (activity as LoginActivity?)?.setToolbarTitle(getString(R.string.login))
        // Starts with the continue button disabled for any nonzero codeLength, because the empty
        // string cannot match it.
        updatePinState("")
        WalletService.reportRds(requireContext().applicationContext, RDSConstant.pwdLoginPageId, "")
        val maskedPhone = PhoneNumKtUtils.maskPhoneNum(LoginInfoManager.phoneNumber)
        // Builds the header as plus sign, country code, one space, then the masked number, for
        // example "+60 " followed by the masked digits.
        binding.phoneNumberText.text = "+" + LoginInfoManager.countryCode + " " + maskedPhone

        // Any loginMethod value containing "PIN_LOGIN" is normalised to exactly "PIN_LOGIN", because
        // shouldUsePinLogin compares with ==.
        if (LoginInfoManager.loginMethod.orEmpty().contains("PIN_LOGIN")) {
            LoginInfoManager.loginMethod = "PIN_LOGIN"
        }
        // The box count uses the same codeLength that updatePinState requires before it enables
        // the button.
        binding.inputPin.setBoxCount(viewModel.codeLength)
        binding.inputPin.setOnEnteredListener(object : AdwBoxInput.OnEnteredListener {
            override fun onInputChanged(content: CharSequence?) {
                // Reports a masked copy first, then refreshes the button, and only then stores the
                // raw text in pin.
                reportPinKeyDown(content.toString())
                updatePinState(content.toString())
                pin = content.toString()
            }

            // Filling every box does nothing by itself; a login starts only from the Next button
            // or a biometric success.
            override fun onFull(content: CharSequence?) {
            }
        })
        binding.btnNext.setOnClickWithDelay {
            onNextClick(it)
        }
        binding.txvSms.setOnClickWithDelay {
            onSmsClick(it)
        }
        binding.forgetPinText.setOnClickWithDelay {
            onForgotPinClick(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits 200 ms after the view is created before opening the keyboard on the real input
        // field.
        launchDelayedOnViewLifecycle(200) {
            KeyboardHelper.showKeyboardForEditText(requireActivity(), binding.inputPin.getRealInput())
        }
    }

    override fun initEvents() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no
        // handler touches a dead binding.
        viewModel.loginState.observe(viewLifecycleOwner) {
            handleLoginState(it)
        }
    }

    /**
     * With codeLength 6, "1234" gives filled_disabled and "123456" gives filled_enabled; the
     * button text is reset to common_continue on every call.
     */
    fun updatePinState(text: String) {
        binding.btnNext.apply {
            // 使用 codeLength 配置的长度
            if (text.length == viewModel.codeLength) {
                setState(this@LoginPinFragment.context, "filled_enabled")
            } else {
                setState(this@LoginPinFragment.context, "filled_disabled")
            }
            if (text.isNotEmpty()) {
                // An error tip shown by ACTION_SHOW_ERROR stays until the user types at least one
                // character.
                binding.inputPin.hideTip()
            }
            setButtonText(getString(R.string.common_continue))
        }
    }

    private fun handleLoginState(loginState: UserLoginState) {
        when (loginState.action) {
            LoginActionType.ACTION_RESET_PIN -> {
                // The server-provided credentials go out as tempPassword, and the mobile number is
                // joined with a hyphen, as in "60-123456789".
                ARouter.getInstance().build("/adw_profile/ResetPinTipActivity")
                    .withString("tempPassword", loginState.credentials)
                    .withString("scenario", "BO_USER_RESET_PIN")
                    .withString("mobileNo", LoginInfoManager.countryCode + "-" + LoginInfoManager.phoneNumber)
                    .navigation()
            }
            LoginActionType.ACTION_GO_TO_HOME -> {
                requireActivity().finish()
            }

            LoginActionType.ACTION_VERIFY -> {
                // Runs RDS verification. On success it encodes a new token and retries the login
                // with false as the PIN flag; on failure it clears the session; a null result is
                // ignored.
                lifecycleScope.launchWhenCreated {
                    // The verifier's userId is taken from loginType before verification starts.
                    VerityInfoManger.userId = LoginInfoManager.loginType
                    VerifyHelper.startVerifyRds(
                        "LoginPinFragment",
                        securityId = LoginInfoManager.securityId,
                        sendStrategy = OtpSendStrategyEnum.AP_LOGIN.sendStrategy,
                        serviceCode = OtpSendStrategyEnum.AP_LOGIN.serviceCode,
                        "",
                        mobileNumber = LoginInfoManager.phoneNumber,
                        rds = rdsToken,
                        countryCode = LoginInfoManager.countryCode,
                        verifyMethods = LoginInfoManager.verifyMethods,
                    ) {
                        it?.let {
                            if (it.success) {
                                // A new token is encoded here rather than reusing rdsToken, which
                                // was already sent with the rejected request.
                                val rds = WalletService.encodeRdsRequest(requireActivity(), LoginInfoManager.phoneNumber, null, null)
                                viewModel.loginWithBiometricOption(rds, false)
                            } else {
                                LoginInfoManager.clearSession()
                            }
                        }
                    }
                }
            }

            LoginActionType.ACTION_SHOW_ERROR_BY_DIALOG -> {
                // An empty tip puts the box into its error look without text, because the dialog
                // carries the message; the box is then cleared.
                binding.inputPin.showTipError("")
                binding.inputPin.clear()
                CommonErrorDialog.getInstance().showError(requireActivity(), loginState.errorMsg, R.drawable.ic_common_warn_tip)
            }

            LoginActionType.ACTION_SHOW_ERROR -> {
                // Only a non-empty message shows an inline tip and clears the box after 200 ms;
                // the button is disabled in every case.
                if (loginState.errorMsg.isNotEmpty()) {
                    binding.inputPin.showTipError(loginState.errorMsg)
                    lifecycleScope.launch {
                        delay(200)
                        binding.inputPin.clear()
                    }
                }
                binding.btnNext.setState(context, "filled_disabled")
                // Reopens the keyboard after 200 ms; runCatching swallows any exception thrown
                // while it reaches the binding or shows the keyboard.
                lifecycleScope.launchWhenCreated {
                    delay(200)
                    runCatching {
                        val inputPin = binding?.inputPin?.getRealInput()
                        KeyboardHelper.showKeyboardForView(inputPin)
                    }
                }
            }

            LoginActionType.ACTION_SHOW_ERROR_BY_PAGE -> {
                // Each page navigation is skipped silently when getNavController returns null.
                getNavController()?.navigate(R.id.loginErrorFragment)
            }

            LoginActionType.ACTION_SHOW_FROZEN_BY_PAGE -> {
                // Forces loginMethod to PIN_LOGIN before the frozen page is shown.
                LoginInfoManager.loginMethod = "PIN_LOGIN"
                getNavController()?.navigate(R.id.loginFrozenFragment)
            }

            LoginActionType.ACTION_USER_NOT_EXIST_BY_PAGE -> {
                getNavController()?.navigate(R.id.noSignUpFragment)
            }

            LoginActionType.ACTION_RISK_REJECT_BY_PAGE -> {
                getNavController()?.navigate(R.id.loginRisRejectFragment)
            }

            LoginActionType.ACTION_RISK_REJECT_LOGIN_BY_PAGE -> {
                // Opens a generic error activity with the server message, a device-blocked title
                // and an OK button.
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorMsg", loginState.errorMsg)
                    .withString("errorTitle", getContext()?.getString(R.string.login_device_blocked_title))
                    .withString("btnMsg", getContext()?.getString(R.string.common_btn_ok))
                    .navigation()
            }

            LoginActionType.ACTION_PIN_UN_MATCHED_REACH_CEILING -> {
                // Pressing the dialog's OK button runs navigateBack.
                showErrorDialog(getString(R.string.common_sorry), loginState.errorMsg, getString(R.string.otp_fragment_ok)) {
                    navigateBack()
                }
            }

            LoginActionType.ACTION_LOGIN_FAIL_REACH_CEILING -> {
                // The blocked dialog gets no title and no button text, and uses
                // FINISH_AND_BACK_TO_WELCOME as its back action.
                RouterUtils.showBlockedDialog(
                    requireActivity(),
                    null,
                    loginState.errorMsg,
                    null,
                    BackAction.FINISH_AND_BACK_TO_WELCOME,
                )
            }
        }
    }

    /**
     * The safe cast yields null for any other host activity, and then nothing happens.
     */
    private fun navigateBack() {
        (activity as? LoginActivity)?.let { loginActivity ->
            // 检查 Activity 是否仍然有效
            if (loginActivity.isFinishing || loginActivity.isDestroyed) {
                return
            }

            loginActivity.onBackPressed()
        }
    }

    private fun onSmsClick(view: View) {
        reportSmsClick()
        // The method switches to OTP_LOGIN before the OTP screen opens, so a later
        // shouldUsePinLogin no longer matches PIN_LOGIN.
        LoginInfoManager.loginMethod = "OTP_LOGIN"
        OtpFragment.navigate(getNavController(), scenesType = OtpBusinessOperationsData.apLoginScene)
    }

    private fun onForgotPinClick(view: View) {
        // When the FORGOT_PIN feature is disabled, the click does nothing.
        AMCSEntranceControl.runIfFeatureEnabled(AMCSFeatureEnum.FORGOT_PIN) {
            startForgotPin()
        }
    }

    private fun startForgotPin() {
        val phoneNum = LoginInfoManager.countryCode + "-" + LoginInfoManager.phoneNumber
        // The token is also kept in rdsToken, so a later ACTION_VERIFY passes this same value.
        rdsToken = WalletService.encodeRdsRequest(requireActivity(), LoginInfoManager.phoneNumber, null, null)
        ARouter.getInstance().build("/adw_profile/ForgotPinActivity")
            .withString("mobileNo", phoneNum)
            .withString("reset_rds", rdsToken)
            .withString("scenario", "USER_LOGIN_RESET_PIN")
            .navigation()
    }

    private fun onNextClick(view: View) {
        // Only emptiness is checked here; an empty pin just refreshes the button state.
        if (pin.isNotEmpty()) {
            reportNextClick()
            // 保存 PIN 到 LoginInfoManager
            LoginInfoManager.credentials = pin
            // 设置 loginMethod 标识为 PIN_LOGIN
            LoginInfoManager.loginMethod = "PIN_LOGIN"
            rdsToken = WalletService.encodeRdsRequest(requireActivity(), LoginInfoManager.phoneNumber, null, null)
            // loginMethod was just set to PIN_LOGIN, so unless disableBiometric or
            // biometricChanged apply, shouldUsePinLogin returns true when newDeviceLogin is true
            // and null otherwise.
            viewModel.loginWithBiometricOption(rdsToken, shouldUsePinLogin())
        } else {
            updatePinState(pin)
        }
    }

    // 判断是否应该使用 PIN 登录
    fun shouldUsePinLogin(): Boolean? {
        // 1. 如果设置了 disableBiometric，使用 PIN 登录
        if ((activity as LoginActivity?)?.disableBiometric == true) {
            // A disableBiometric flag on the host LoginActivity outranks every other check.
            return true
        }
        // 2. 如果生物识别已变化，使用 PIN 登录
        if (biometricChanged) {
            // Set by checkBiometric after an enrollment change, a removal or unavailable hardware.
            return true
        }

        // 3. 如果是 PIN_LOGIN 流程，且 newDeviceLogin = true，使用 PIN 登录
        if (LoginInfoManager.loginMethod == "PIN_LOGIN") {
            // Three outcomes are possible here: true, null or false. Null means the flow is
            // PIN_LOGIN but newDeviceLogin is not true, and a null newDeviceLogin counts as not true.
            // The nullable result is passed as it is to loginWithBiometricOption.
            return if ((LoginInfoManager.newDeviceLogin ?: false) == true) {
                true
            } else {
                null
            }
        }
        // Reached when loginMethod is anything other than exactly PIN_LOGIN, for example a method
        // containing BIOMETRIC_LOGIN after a biometric success.
        return false
    }

    fun checkBiometricLogin() {
        // With newDeviceLogin true, the change-device dialog replaces the biometric prompt.
        // Otherwise enrollment is checked before any prompt is shown.
        if (LoginInfoManager.loginMethod.orEmpty().contains("BIOMETRIC_LOGIN")) {
            if ((LoginInfoManager.newDeviceLogin ?: false) == true) {
                // The dialog's click defaults to a no-op, so the user stays on PIN entry.
                showErrorDialog("", getString(R.string.login_change_device), getString(R.string.use_pin_login))
            } else {
                checkBiometric()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun authenticateBiometric() {
        // The key alias is the country code and phone number joined by a hyphen, so each number
        // has its own alias; the fragment is passed as a WeakReference.
        BiometricUtil.getInstance().encryptionForFragment(
            WeakReference(this@LoginPinFragment),
            LoginInfoManager.countryCode + "-" + LoginInfoManager.phoneNumber,
            getString(R.string.verity_with_your_fingerprint),
            getString(R.string.touch_fingerprint_sensor),
            getString(R.string.use_pin),
            { result ->
                onBiometricSucceeded(result)
            },
            { errorCode, errString ->
                onBiometricError(errorCode, errString)
            })
    }

    /**
     * The authentication result is not read; success only encodes a token and requests the login,
     * usually with false unless one of the PIN conditions applies.
     */
    private fun onBiometricSucceeded(result: BiometricPrompt.AuthenticationResult) {
        rdsToken = WalletService.encodeRdsRequest(requireActivity(), LoginInfoManager.phoneNumber, null, null)
        viewModel.loginWithBiometricOption(rdsToken, shouldUsePinLogin())
    }

    private fun onBiometricError(errorCode: Int, errString: CharSequence?) {
        // Any biometric error returns focus to PIN entry by clicking the input box.
        binding.inputPin.performClick()
    }

    private fun checkBiometric() {
        // Nothing is checked while the fragment is detached from an activity.
        activity?.let {
            if (BiometricUtil.getInstance().isBiometricAvailable(it)) {
                BiometricUtil.getInstance().checkEnrollmentChange(it, LoginInfoManager.countryCode + "-" + LoginInfoManager.phoneNumber) { result ->
                    when (result) {
                        BiometricOperationType.NO_CHANGE -> {
                            // Only the NO_CHANGE result leads to a biometric prompt.
                            authenticateBiometric()
                        }

                        BiometricOperationType.ADD, BiometricOperationType.MODIFY -> {
                            biometricChanged = true
                            showErrorDialog("", getString(R.string.biometrics_changed), getString(R.string.use_pin_login))
                        }

                        BiometricOperationType.DELETE -> {
                            biometricChanged = true
                            showErrorDialog("", getString(R.string.biometrics_removed), getString(R.string.use_pin_login))
                        }

                        // USE_PIN leaves the user on PIN entry without changing biometricChanged.
                        BiometricOperationType.USE_PIN -> {
                        }
                    }
                }
            } else {
                // Unavailable biometrics are treated like removed ones: the flag is set and the
                // removal message is shown.
                biometricChanged = true
                showErrorDialog("", getString(R.string.biometrics_removed), getString(R.string.use_pin_login))
            }
        }
    }

    private fun reportNextClick() {
        // The safe call skips reporting when getRdsClient returns null.
        WalletService.getRdsClient()?.onControlClick(RDSConstant.pwdLoginPageId, RDSConstant.pwdLoginBtnId)
    }

    private fun reportSmsClick() {
        WalletService.getRdsClient()?.onControlClick(RDSConstant.pwdLoginPageId, RDSConstant.sendSmsBtnId)
    }

    private fun reportPinKeyDown(edit: String) {
        val size = edit.length
        // For example "1234" becomes "****", so only the length reaches the RDS client.
        val text = "*".repeat(size)
        WalletService.getRdsClient()?.onKeyDown(RDSConstant.pwdLoginPageId, RDSConstant.pwdEtId, text)
    }

    /**
     * Builds a cancelable dialog with a warning icon; the secure flag is applied to its window
     * before it is shown.
     */
    private fun showErrorDialog(titleText: String, content: String, btnText: String, click: () -> Unit = {}) {
        activity?.let { activity ->
            val dialog = AdwDialog.Builder(activity)
                .setCancelable(true)
                .setIcon(0, R.drawable.ic_common_warn_tip)
                .setTitle(titleText)
                .setContent(content)
                .setButtonOrientation(1)
                .setPrimaryText(btnText)
                .setPrimaryListener {
                    dismissAndInvoke(null, click)
                }.build()
            SecureUtils.applySecureFlag(dialog.window)
            dialog.show()
        }
    }

    private fun dismissAndInvoke(dialog: AdwDialog?, click: () -> Unit) {
        dialog?.dismiss()
        // The callback runs after the dismiss call, whether or not a dialog was passed.
        click()
    }
}
