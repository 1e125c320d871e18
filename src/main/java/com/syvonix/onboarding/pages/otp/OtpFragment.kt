/*
 * Drives the one-time-code entry screen shared by the registration and login activities. initView
 * reads the code type and scene from the arguments that the companion navigate() writes. It then
 * either sends a fresh code or resumes the cooldown countdown kept in OtpBusinessOperationsData.
 * The send, verify and login-state observers wired in initEvents resize the box input, start the
 * countdown, show errors, and then finish the activity or navigate on. Every touch, key, focus and
 * click on the inputs is also reported to the WalletService risk client, under page ids chosen by
 * the host activity type.
 */
package com.syvonix.onboarding.pages.otp

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.BidiFormatter
import android.text.Html
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.collection.arrayMapOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.network.launchAndCollectIn
import com.syvonix.common.view.CountDownView
import com.syvonix.lib.bizapi.event.DoRealApplyKycByEtbEvent
import com.syvonix.lib.verify.constant.OTPTypeEnum
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.OtpBusinessOperationsData
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentOtpBinding
import com.syvonix.onboarding.dialog.CommonErrorDialog
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.onboarding.uistate.LoginActionType
import com.syvonix.onboarding.uistate.UserLoginState
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.PhoneNumKtUtils
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

class OtpFragment : BaseMVVMFragment<FragmentOtpBinding, OtpViewModel>(), CountDownView.OnCountDownClickListener {
    private val tag = OtpFragment::class.java.simpleName

    /**
     * Starts at 0 until initView copies viewModel.otpLength, and a successful send replaces it
     * with result.otpCodeLength. The Next click and the input-change listener both require the
     * typed text to match it exactly, so the length filter and box count are rebuilt whenever it
     * changes.
     */
    var otpLength = 0

    /**
     * Read once when the fragment instance is constructed, so later changes to
     * RegisterInfoManager.phoneNumber are not seen here.
     */
    private val phoneNumber: String? = RegisterInfoManager.phoneNumber

    /**
     * The default is overwritten in initView from the "otpType" argument. It is only passed on to
     * viewModel.sendOtp.
     */
    private var otpType: String = OTPTypeEnum.SMS_CODE.code

    /**
     * Overwritten in initView from the "scenesType" argument. It keys the need-to-resend check,
     * the cooldown record and every submitOtp call.
     */
    var scenesType: String = OTPTypeEnum.SMS_CODE.code

    /**
     * Incremented once per successful send result in observeSendResult.
     */
    var resendCount = 0

    /**
     * Submits only when the typed length equals otpLength, but the click is always reported. For
     * example, with otpLength 6 and five digits typed, nothing is sent and only reportControlClick
     * runs.
     */
    private fun onNextClick(view: View) {
        if (binding.otpInput.text.toString().length == otpLength) {
            viewModel.submitOtp(binding.otpInput.text.toString(), scenesType)
        }
        reportControlClick()
    }

    /**
     * Passes back reportTouch's result, which is always false, so the touch is never consumed and
     * the click listener still fires.
     */
    private fun onContentTouch(view: View, event: MotionEvent): Boolean = reportTouch(event)
    private fun onFocusChanged(view: View, hasFocus: Boolean) = reportFocusChange(hasFocus)

    override fun initData() {
    }

    override fun initView() {
        // The host activity type picks the risk page ids, the toolbar title and the step progress.
        // Any other host gets none of these.
        if (requireActivity() is RegisterActivity) {
            WalletService.reportRds(
                requireContext().applicationContext,
                RDSConstant.registerPageId,
                RDSConstant.registerPageId,
            )
            val registerActivity = activity as RegisterActivity?
            registerActivity?.setStepProgress(1)
            registerActivity?.setToolbarTitle(getString(R.string.onboarding_review_mobile_navi_title))
        } else if (requireActivity() is LoginActivity) {
            WalletService.reportRds(
                requireContext().applicationContext,
                RDSConstant.smsLoginPageId,
                RDSConstant.pwdLoginPageId,
            )
            (activity as LoginActivity).setToolbarTitle(getString(R.string.otp_fragment_title))
        }
        // Length and arguments are resolved first, because the countdown, the tip text and the box
        // input below all depend on them.
        otpLength = viewModel.otpLength
        otpType =
            arguments?.getString("otpType", OtpBusinessOperationsData.smsCodeScene) ?: OtpBusinessOperationsData.smsCodeScene
        scenesType = arguments?.getString(
            "scenesType",
            OtpBusinessOperationsData.registerScene,
        ) ?: OtpBusinessOperationsData.registerScene
        // The interval is in seconds and the view takes milliseconds, so 60 becomes 60000.
        binding.countDownView.setDuration(viewModel.getResendIntervalSeconds() * 1000)

        // When a new code is needed, it is sent only if a phone number was captured and
        // encodeRdsRequest returns non-null. Otherwise nothing is sent and the countdown is left
        // as configured above.
        if (viewModel.needSendOtpAgain(phoneNumber, scenesType)) {
            if (phoneNumber != null) {
                WalletService.encodeRdsRequest(requireContext(), RegisterInfoManager.phoneNumber, null, null)?.let { resendOtp(it) }
            }
        } else {
            // Resend is enabled at once. The countdown resumes only when the stored scenesId
            // equals the phone number and the value from otpSentElapsedTime is within the
            // interval.
            binding.countDownView.setCountDownEnabled(true)
            val otpRemainingTimeMillis = viewModel.otpSentElapsedTime()
            if (TextUtils.equals(
                    OtpBusinessOperationsData.scenesId,
                    phoneNumber,
                ) && otpRemainingTimeMillis <= viewModel.getResendIntervalSeconds() * 1_000
            ) {
                // The remaining time is coldTime minus the elapsed value. For example, a coldTime
                // of 60000 with 15000 elapsed restarts the timer at 45000 ms.
                binding.countDownView.setDuration(OtpBusinessOperationsData.coldTime - otpRemainingTimeMillis)
                binding.countDownView.startTimer()
            }
        }
        binding.infoText.text = getString(R.string.onboarding_otp_headline_text)
        binding.textTip.text = buildOtpContent(otpLength)
        binding.countDownView.setOnMyClickListener(this)
        binding.otpInput.setBoxCount(otpLength)

        binding.nextButton.setOnClickWithDelay {
            onNextClick(it)
        }
        binding.nextButton.setOnTouchListener { view, event ->
            onContentTouch(view, event)
        }

        // Caps typed characters at otpLength so the hidden edit text never holds more than the
        // boxes show.
        binding.otpInput.realInput.filters = arrayOf(InputFilter.LengthFilter(otpLength))
        binding.otpInput.setOnEnteredListener(object : AdwBoxInput.OnEnteredListener {
            override fun onFull(text: CharSequence?) {}

            // The Next button is enabled only at full length, and the whole current text is
            // reported as a key event on every change.
            override fun onInputChanged(text: CharSequence?) {
                if (text?.length == otpLength) {
                    binding.nextButton.setState(context, "filled_enabled")
                } else {
                    binding.nextButton.setState(context, "filled_disabled")
                }
                binding.nextButton.setButtonText(getString(R.string.lbl_btn_next_step))

                if (text != null) {
                    reportKeyDown(text.toString())
                }
            }
        })
        binding.otpInput.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }

        updateRegisterProgress()
    }

    override fun onDestroyView() {
        // Released before super.onDestroyView while the binding can still be reached.
        binding.countDownView.release() // 释放资源
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        if (requireActivity() != null) {
            // Waits 100 ms via the view-lifecycle helper before asking the keyboard to open on the
            // inner edit text of the box input.
            launchDelayedOnViewLifecycle(100) {
                KeyboardHelper.showKeyboardForEditText(requireActivity(), binding.otpInput.realInput)
            }
        }
    }
    /**
     * 初始化业务对应事件
     */
    override fun initEvents() {
        // Wires the send, verify and login-state observers in that order.
        observeSendResult()

        observeVerifyResult()

        observeLoginState()
    }

    private fun handleLoginState(state: UserLoginState) {
        when (state.action) {
            LoginActionType.ACTION_GO_TO_HOME -> {
                requireActivity().finish()
            }

            LoginActionType.ACTION_VERIFY -> {
                // Starts the extra verification with the AP_LOGIN strategy and the login session's
                // security id, number and methods. The result comes back through
                // handleVerifyCallback.
                VerifyHelper.startVerify(
                    "OtpFragment",
                    LoginInfoManager.securityId,
                    OtpSendStrategyEnum.AP_LOGIN.sendStrategy,
                    OtpSendStrategyEnum.AP_LOGIN.serviceCode,
                    "",
                    mobileNumber = LoginInfoManager.phoneNumber,
                    verifyMethods = LoginInfoManager.verifyMethods,
                ) {
                    handleVerifyCallback(it)
                }
            }

            LoginActionType.ACTION_SHOW_ERROR -> {
                binding.otpInput.showTipError(state.errorMsg)
            }

            LoginActionType.ACTION_SHOW_ERROR_BY_DIALOG -> {
                CommonErrorDialog.getInstance().showDialog(requireActivity(), state.errorMsg)
            }

            LoginActionType.ACTION_SHOW_ERROR_BY_PAGE -> {
                getNavController()?.navigate(R.id.loginErrorFragment)
            }

            else -> {
                // Any action without its own branch is recorded as a login exception, with the
                // action name as the error value.
                MonitorWrapperUtil.recordMapEvent(
                    "ap.mobile.user.login_exception",
                    arrayMapOf(
                        Pair("scene", "OtpFragment"),
                        Pair("errorKey", "action"),
                        Pair("errorValue", state.action.name),
                    ),
                )
            }
        }
    }

    /**
     * A null bean is ignored. On success the current box text is submitted again under the same
     * scene. On failure the login session is cleared.
     */
    private fun handleVerifyCallback(bean: VerifyCallbackBean?) {
        bean?.let {
            if (it.success) {
                viewModel.submitOtp(binding.otpInput.realInput.text.toString(), scenesType)
            } else {
                LoginInfoManager.clearSession()
            }
        }
    }

    /**
     * 监听登录逻辑状态
     */
    fun observeLoginState() {
        // Observed with the view lifecycle owner, so updates stop once the view is destroyed.
        viewModel.loginStateLiveData.observe(viewLifecycleOwner) { state ->
            handleLoginState(state)
        }
    }

    /**
     * 监听发送验证码结果
     */
    private fun observeSendResult() {
        viewModel.sendOtpFlow.launchAndCollectIn(this) {
            setOnSuccess { result ->
                binding.otpInput.hideTip()
                // 记录发送次数并计算倒计时时长（秒）
                resendCount++
                val resendSeconds = if (result.retrySendSeconds > 0) {
                    result.retrySendSeconds.toLong()
                } else {
                    viewModel.getResendIntervalSeconds()
                }
                val resendDuration = resendSeconds * 1000
                // 启动冷却业务
                // 已经发送成功~
                OtpBusinessOperationsData.start(
                    scenesType,
                    resendDuration,
                )
                // 更新输入框长度并启动倒计时
                otpLength = result.otpCodeLength
                // The server may return a different code length than the initial one, so the
                // filter, box count and tip are all rebuilt from it.
                binding.otpInput.realInput.filters = arrayOf(InputFilter.LengthFilter(otpLength))
                binding.otpInput.setBoxCount(otpLength)
                // 更新提示文案
                binding.textTip.text = buildOtpContent(otpLength)
                binding.countDownView.setDuration(resendDuration)
                binding.countDownView.startTimer()
            }

            // When handleVerifyError returns true, its dialog is the only feedback. Otherwise the
            // inline error is shown and resend is re-enabled. This includes the two risk-reject
            // codes, which also open an error page.
            setOnFailed { code, msg, _ ->
                // 错误弹框处理
                if (!handleVerifyError(code, msg)) {
                    binding.otpInput.showTipError(msg)

                    val resent = getString(R.string.onborading_resend)
                    setCountDownText(resent, true)
                }
            }
            // Re-enables the resend link after the common failure handling as well.
            setOnCommonFailedAfter { _, _, _ ->
                val resent = getString(R.string.onborading_resend)
                setCountDownText(resent, true)
            }
        }
    }

    /**
     * 监听验证后业务逻辑结果
     */
    private fun observeVerifyResult() {
        // Collected only while at least STARTED, so results arriving in the background wait until
        // the screen is visible again.
        viewModel.verifyOtpFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            setOnSuccess {
                // Zeroing startTime clears the cooldown record once a code has been accepted.
                OtpBusinessOperationsData.startTime = 0
                // A verified registration posts the KYC event and closes the activity. Otherwise
                // the flow moves to the next destination.
                if (RegisterInfoManager.verified) {
                    EventBus.getDefault().post(DoRealApplyKycByEtbEvent())
                    requireActivity().finish()
                } else {
                    getNavController()?.navigate(R.id.otpNextAction)
                }
            }
            setOnFailed { _, msg, _ ->
                binding.otpInput.showTipError(msg)
                // Disables Next even though the boxes stay full, until the user edits the code and
                // onInputChanged re-evaluates the state.
                binding.nextButton.setState(context, "filled_disabled")
            }
        }
    }

    /**
     * Fills the template with two values, the length as text and the phone text, then parses it
     * with Html.fromHtml, so the template may carry markup.
     */
    fun buildOtpContent(otpLength: Int): Spanned {
        val template = getString(R.string.onboarding_otp_content_text)
        val len = otpLength.toString()
        var phoneInfo: String
        // ETB entry or an accepted agreement shows a masked number. Otherwise the full number is
        // wrapped, and an empty string stands in for a null number.
        if (RegisterInfoManager.entryType == RegisterEntryTypeEnum.REGIST_ETB.value ||
            RegisterInfoManager.agreementAccepted
        ) {
            phoneInfo = PhoneNumKtUtils.maskAndWrapPhoneNum(phoneNumber, viewModel.countryCode)
        } else {
            phoneInfo = PhoneNumKtUtils.wrapPhoneNumber(phoneNumber ?: "", viewModel.countryCode)
        }
        var msg: String = String.format(template, len, phoneInfo)
        val spanned = Html.fromHtml(msg)
        return spanned
    }

    /**
     * 上报监听数据
     */

    fun reportKeyDown(value: String) {
        // Both host types report under the same field id and differ only in page id. Hosts of any
        // other type report nothing.
        if (requireActivity() is RegisterActivity) {
            WalletService.getRdsClient()?.onKeyDown(
                RDSConstant.registerPageId,
                RDSConstant.pwdEtId,
                value,
            )
        } else if (requireActivity() is LoginActivity) {
            WalletService.getRdsClient()?.onKeyDown(
                RDSConstant.smsLoginPageId,
                RDSConstant.pwdEtId,
                value,
            )
        }
    }

    fun reportFocusChange(hasFocus: Boolean) {
        // Unlike reportKeyDown, every host that is not a RegisterActivity falls into the login
        // page id branch.
        if (requireActivity() is RegisterActivity) {
            if (hasFocus) {
                WalletService.getRdsClient()?.onGetFocus(
                    RDSConstant.registerPageId,
                    RDSConstant.pwdEtId,
                )
            } else {
                WalletService.getRdsClient()?.onLostFocus(
                    RDSConstant.registerPageId,
                    RDSConstant.pwdEtId,
                )
            }
        } else {
            if (hasFocus) {
                WalletService.getRdsClient()?.onGetFocus(
                    RDSConstant.smsLoginPageId,
                    RDSConstant.pwdEtId,
                )
            } else {
                WalletService.getRdsClient()?.onLostFocus(
                    RDSConstant.smsLoginPageId,
                    RDSConstant.pwdEtId,
                )
            }
        }
    }

    private fun reportControlClick() {
        // Only the login host reports the button click.
        if (requireActivity() is LoginActivity) {
            WalletService.getRdsClient()?.onControlClick(
                RDSConstant.smsLoginPageId,
                RDSConstant.smsLoginBtnId,
            )
        }
    }

    private fun reportTouch(event: MotionEvent): Boolean {
        if (requireActivity() is LoginActivity) {
            WalletService.getRdsClient()?.onTouchScreen(
                RDSConstant.smsLoginPageId,
                RDSConstant.smsLoginBtnId,
                event.x,
                event.y,
            )
        }
        // Always false, so the touch listener never swallows the event.
        return false
    }

    override fun onResendClick() {
        // Only the registration host reports the resend click.
        if (requireActivity() is RegisterActivity) {
            WalletService.getRdsClient()?.onControlClick(
                RDSConstant.registerPageId,
                RDSConstant.sendSmsBtnId,
            )
        }

        // The non-null assertion throws if encoding returns null, whereas initView simply skips
        // the send in that case.
        val rds = WalletService.encodeRdsRequest(requireContext(), RegisterInfoManager.phoneNumber, null, null)!!

        resendOtp(rds)
    }

    /**
     * The resend link is disabled before the request. The success path replaces it with a running
     * countdown, and the failure paths re-enable it.
     */
    fun resendOtp(rds: String) {
        val resent = getString(R.string.onborading_resend)
        setCountDownText(resent, false)
        viewModel.sendOtp(otpType, scenesType, rds)
    }

    @SuppressLint("WrongConstant")
    fun handleVerifyError(code: String, message: String): Boolean {
        when (code) {
            "OTP_VERIFY_OVERLIMIT", "OTP_VERIFY_EXPIRED", "UNKNOWN_EXCEPTION", "PARAM_ILLEGAL",
            "USER_NOT_EXIST", "OTP_SEND_SHORT_INTERVAL", "LOGIN_ID_NOT_EXIST", "OTP_SEND_TIMES_OVERLIMIT",
            -> {
                CommonErrorDialog.getInstance().showDialog(requireActivity(), message)
                return true
            }

            "RDS_REJECT_ERROR" -> {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorMsg", message)
                    .navigation()
                return false
            }

            "UN_LOGIN_SEND_OTP_RDS_REJECT" -> {
                // finish() only schedules the activity's end, so requireActivity() still returns
                // it for the string lookups that follow.
                requireActivity().finish()
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorMsg", message)
                    .withString(
                        "errorTitle",
                        requireActivity().getString(R.string.login_device_blocked_title),
                    )
                    .withString(
                        "btnMsg",
                        requireActivity().getString(R.string.common_btn_ok),
                    )
                    .withBoolean("backToWelcome", true)
                    .navigation()
                return false
            }
        }
        return false
    }

    private fun setCountDownText(
        text: String,
        enabled: Boolean,
    ) {
        // Wraps the text for bidirectional display so it renders correctly in right-to-left
        // locales.
        val formattedText = BidiFormatter.getInstance().unicodeWrap(text)
        binding.countDownView.text = formattedText
        binding.countDownView.setCountDownEnabled(enabled)
    }

    fun updateRegisterProgress() {
        // Has an effect only once the agreement is accepted. Because the verified check runs last,
        // step 4 overrides step 2 or 3.
        if (RegisterInfoManager.agreementAccepted) {
            val activity: RegisterActivity? = activity as RegisterActivity?
            // 设置密码步骤
            if (RegisterInfoManager.passwordSet) {
                activity?.setStepProgress(2)
            } else {
                // 设置验证码步骤
                activity?.setStepProgress(3)
            }
            // 实名步骤
            if (RegisterInfoManager.verified) {
                activity?.setStepProgress(4)
            }
        }
    }

    companion object {
        /**
         * 跳转到验证码页面
         */
        fun navigate(
            navController: NavController?,
            otpType: String = OtpBusinessOperationsData.smsCodeScene,
            scenesType: String = OtpBusinessOperationsData.registerScene,
        ) {
            // The bundle keys match those read in initView, and the default values match its
            // fallbacks.
            navController?.navigate(
                R.id.otpFragment,
                Bundle().apply {
                    putString("otpType", otpType)
                    putString("scenesType", scenesType)
                },
            )
        }
    }
}
