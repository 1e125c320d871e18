/*
 * Runs a bottom-sheet step that sends a one-time code, takes the user's entry and verifies it,
 * reporting the outcome to the hosting VerifyActivity through dispatchResult. onCreateView
 * inflates the binding, gets OtpViewModel, sets up the views and requests the first send, then
 * collects the view model's send and verify flows. A successful send sizes the input boxes and
 * starts the resend countdown; a successful verify or a terminal failure dispatches a result. The
 * finished flag is shared state: each dispatch outside onDismiss sets it first, so onDismiss
 * reports a cancel only when nothing else has.
 */
package com.syvonix.lib.verify.otp

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.arrayMapOf
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.network.launchAndCollectIn
import com.syvonix.common.utils.BackAction
import com.syvonix.common.utils.RouterUtils
import com.syvonix.common.view.CountDownView
import com.syvonix.lib.verify.R
import com.syvonix.lib.verify.VerifyActivity
import com.syvonix.lib.verify.VerityInfoManger
import com.syvonix.lib.verify.base.VerifyBottomSheetDialogFragment
import com.syvonix.lib.verify.bean.result.VerifyOtpRpcResult
import com.syvonix.lib.verify.constant.OTPTypeEnum
import com.syvonix.lib.verify.constant.OtpBusinessOperationsData
import com.syvonix.lib.verify.constant.VerifyCallbackBean
import com.syvonix.lib.verify.databinding.FragmentVerifyOtpBinding
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.foundation.network.BaseRpcNetworkResult
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.PhoneNumKtUtils
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay

class VerifyOtpFragment : VerifyBottomSheetDialogFragment(),
    CountDownView.OnCountDownClickListener {

    private val TAG = VerifyOtpFragment::class.java.simpleName
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in the getter.
     */
    private var fragmentBinding: FragmentVerifyOtpBinding? = null
    private val binding get() = fragmentBinding!!
    private var verifyToken: String? = null
    /**
     * Stays null when the host activity is not a VerifyActivity, because the failed cast is caught
     * in initView; every dispatchResult call then does nothing.
     */
    private var verifyActivity: VerifyActivity? = null
    private lateinit var viewModel: OtpViewModel
    /**
     * Fixed to the SMS code type and passed with the countdown length to OtpBusinessOperationsData
     * after each successful send.
     */
    private val otpType: String = OTPTypeEnum.SMS_CODE.code
    /**
     * Replaced by result.otpCodeLength after each successful send; while it is 0 the input
     * listener keeps the next button disabled.
     */
    private var otpLength = 0
    private var progressDialog: AdwProgressDialog? = null
    /**
     * Set before any dispatch except the one in onDismiss, so a closed sheet does not report a
     * second, conflicting result.
     */
    private var finished: Boolean = false
    private var sendCount: Int = 0

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding and viewModel must both exist before initView, which reads
        // viewModel.retryLimit, calls requestSendOtp and writes to the views.
        fragmentBinding = FragmentVerifyOtpBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(OtpViewModel::class.java)
        initView()
        observeViewModel()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold destroyed views.
        fragmentBinding = null
    }

    /**
     * A dismissal without an earlier result, for example a swipe down, is reported as code 1003
     * with an empty message; cancelling through the close icon sends 1003 with the message cancel
     * instead.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setScreenSecure(true)
        hideKeyboard()
        if (!finished) {
            verifyActivity?.dispatchResult(VerifyCallbackBean(success = false, errorCode = "1003", errorMessage = ""))
        }
    }

    override fun onSheetReady() {
        // Focus the code input and bring up the keyboard once the sheet has settled.
        lifecycleScope.launchWhenStarted {
            delay(400)
            binding.otpInput.realInput.requestFocus()
            KeyboardHelper.showKeyboardForView(binding.otpInput.realInput)
        }
    }

    override fun onResendClick() {
        requestSendOtp()
    }

    private fun observeViewModel() {
        // The loading event carries the progress message; navigateBackEvent closes the progress
        // dialog whatever Boolean it carries.
        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            showLoading(it)
        }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            handleLoadingDismiss(it)
        }
        observeSend()
        observeVerify()
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(binding.otpInput.realInput)
    }

    fun setScreenSecure(allow: Boolean) {
        val window = dialog?.window
        SecureUtils.applySecureFlag(window)
    }

    private fun initView() {
        // Sets the dialog's navigation bar to opaque white (ARGB 0xFFFFFFFF).
        dialog?.window?.navigationBarColor = 0xffffffff.toInt()
        setScreenSecure(false)
        try {
            // A host of another type throws ClassCastException here; it is caught and printed, and
            // verifyActivity stays null.
            verifyActivity = requireActivity() as VerifyActivity
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val userPhoneNumber = VerityInfoManger.resolvePhoneNumber()
        val userEmail: String? = VerityInfoManger.name
        verifyToken = VerityInfoManger.securityId
        otpLength = viewModel.retryLimit
        // The first code is requested as soon as the view is built, so the sheet opens with a send
        // already in flight and the resend control disabled.
        requestSendOtp()
        // The phone number is wrapped with the resolved country code and inserted into the tip
        // resource, which is parsed as HTML so it may carry markup.
        binding.textTip.text =
            Html.fromHtml(
                String.format(
                    getString(R.string.verify_otp_fragment_tip),
                    PhoneNumKtUtils.wrapPhoneNumber(userPhoneNumber.orEmpty(), VerityInfoManger.resolveCountryCode())
                )
            )
        // For scenarios containing "EMAIL", the tip is replaced, overwriting the phone-number tip
        // set above; the title changes once the code length is known.
        if (VerityInfoManger.scenario?.contains("EMAIL") == true) {
            binding.textTip.text =
                String.format(getString(R.string.otp_fragment_email_tip), userEmail)
        }
        binding.countDownView.setOnMyClickListener(this@VerifyOtpFragment)
        binding.nextButton.setOnClickWithDelay(600) {
            onNextClick(it)
        }
        binding.otpInput.setOnEnteredListener(object : AdwBoxInput.OnEnteredListener {
            override fun onFull(text: CharSequence?) {
            }

            override fun onInputChanged(text: CharSequence?) {
                // The next button is enabled only when the entry is exactly otpLength long: with a
                // length of 6, five digits leave it disabled and six enable it.
                if (text != null && otpLength > 0 && text.length == otpLength) {
                    binding.nextButton.setState(context, "filled_enabled")
                } else {
                    binding.nextButton.setState(context, "filled_disabled")
                }
            }
        })
        binding.closeIcon.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun showLoading(message: String) {
        showProgressDialog(message)
    }

    private fun showProgressDialog(message: String) {
        // A dialog already showing is kept, so dismissProgressDialog always reaches the one on
        // screen.
        if (progressDialog?.isShowing == true) {
            return
        }
        // Not cancelable, so the user cannot close it while a request runs; the secure flag is
        // applied to its own window as well as the sheet's.
        val dialog = AdwProgressDialog.Builder(requireContext()).setCancelable(false).setMessage(message).build()
        SecureUtils.applySecureFlag(dialog.window)
        progressDialog = dialog
        progressDialog?.show()
    }

    private fun observeVerify() {
        // Collection runs only while the lifecycle is at least STARTED.
        viewModel.verifyOtpFlow.launchAndCollectIn(this, Lifecycle.State.STARTED) {
            setOnSuccess { otpResponse: VerifyOtpRpcResult? ->
                finished = true
                verifyActivity?.dispatchResult(
                    VerifyCallbackBean(
                        success = true,
                        errorCode = "1000",
                        errorMessage = "",
                    )
                )
            }
            setOnFailed { code, msg, resp ->
                if (TextUtils.equals(code, "LOGIN_FAIL_REACH_CEILING")) {
                    RouterUtils.showBlockedDialog(
                        requireActivity(),
                        null,
                        msg,
                        null,
                        BackAction.FINISH_AND_BACK_TO_WELCOME
                    )
                } else {
                    binding.otpInput.showTipError(msg)
                    // The button stays disabled until the input changes again and onInputChanged
                    // re-enables it on a full entry.
                    binding.nextButton.setState(context, "filled_disabled")
                    // Recoverable code errors keep the sheet open for another attempt.
                    if (arrayOf(
                            "OTP_VERIFY_EXPIRED",
                            "OTP_VERIFY_UNMATCHED",
                            "OTP_VERIFY_EXPIRED",
                            "OTP_VERIFY_OVERLIMIT",
                            "OTP_VERIFY_UNMATCHED_DEVICE_CHANGED"
                        ).contains(code)
                    ) {
                        binding.otpInput.showTipError(msg)
                        // The keyboard is brought back after 200 ms on the view lifecycle so the
                        // user can retype at once.
                        launchDelayedOnViewLifecycle(200) {
                            KeyboardHelper.showKeyboardForView(binding.otpInput.realInput)
                        }
                    } else {
                        // Any other code ends the flow with 1001 and the server message.
                        finished = true
                        verifyActivity?.dispatchResult(
                            VerifyCallbackBean(
                                success = false,
                                errorCode = "1001",
                                errorMessage = msg,
                            )
                        )
                    }
                }
            }
        }
    }

    fun onNextClick(view: View) {
        // Verification is requested only when the typed length matches otpLength.
        if (this.binding.otpInput.text.toString().length == this.otpLength) {
            viewModel.verifyOtp(binding.otpInput.text.toString())
        }
    }

    fun handleLoadingDismiss(dialog: Boolean) {
        dismissProgressDialog()
    }

    private fun observeSend() {
        viewModel.sendOtpFlow.launchAndCollectIn(this) {
            setOnSuccess { result ->
                binding.otpInput.hideTip()
                sendCount++
                val resendTime = result.retrySendSeconds
                // Server retrySendSeconds wins when positive: 60 gives 60000 ms; 0 or less falls
                // back to the view model's countdown, so 30 gives 30000 ms.
                val delayMillis = (
                        if (resendTime > 0) resendTime.toLong()
                        else viewModel.getCountdownSeconds().toLong()
                        ) * 1000
                // Set first, because the title, the length filter and the box count below all read
                // otpLength.
                setOtpLength(result.otpCodeLength)
                if (VerityInfoManger.scenario?.contains("EMAIL") == true) {
                    binding.text.text = String.format(
                        getString(R.string.verify_otp_dialog_title), otpLength.toString()
                    )
                }
                OtpBusinessOperationsData.start(otpType, delayMillis)
                // The LengthFilter caps typed text at otpLength, so the entry cannot grow past the
                // boxes set on the next line.
                binding.otpInput.realInput.filters =
                    arrayOf(InputFilter.LengthFilter(otpLength))
                binding.otpInput.setBoxCount(otpLength)
                binding.countDownView.setDuration(delayMillis)
                binding.countDownView.startTimer()
            }
            setOnFailed { resp, msg, b ->
                if (!handleSendError(resp, msg)) {
                    binding.otpInput.showTipError(msg)
                }
                val res = getString(R.string.verify_Resend)
                // The failed, error and common-failure callbacks each re-enable the resend
                // control, since no countdown was started to do so.
                updateResendButton(res,true)
            }
            setOnError { e ->
                val res = getString(R.string.verify_Resend)
                updateResendButton(res,true)
            }
            setOnCommonFailedAfter { status: String?, msg: String?, resp: BaseRpcNetworkResult? ->
                val res = getString(R.string.verify_Resend)
                updateResendButton(res,true)
            }
        }
    }

    fun updateResendButton(text: String, enabled: Boolean) {
        binding.countDownView.setText(text)
        binding.countDownView.setCountDownEnabled(enabled)
    }

    fun requestSendOtp() {
       val res = getString(R.string.verify_Resend)
        // Disabled while the send is in flight; success starts the countdown, and the failure
        // callbacks in observeSend enable it again.
        updateResendButton(res,false)
        viewModel.sendOtp(VerityInfoManger.rds)
    }

    fun onCancelClick(view: View) {
        hideKeyboard()
        // Set before dispatching so the onDismiss that follows does not send a second 1003.
        finished = true
        verifyActivity?.dispatchResult(
            VerifyCallbackBean(
                success = false, errorCode = "1003", errorMessage = "cancel"
            )
        )
    }

    fun setOtpLength(length: Int) {
        otpLength = length
    }

    fun getOtpLength(): Int {
        return otpLength
    }

    @SuppressLint("WrongConstant")
    fun handleSendError(resp: String?, msg: String?): Boolean {
        val handled = when (resp) {
            "PARAM_ILLEGAL", "PARAM_ILLEGAL", "UNKNOWN_EXCEPTION", "USER_NOT_EXIST", "OTP_VERIFY_OVERLIMIT", "OTP_SEND_TIMES_OVERLIMIT", "LOGIN_ID_NOT_EXIST", "OTP_VERIFY_EXPIRED" -> {
                showErrorDialog({ onErrorConfirm(msg, it) }, msg)
                true
            }

            "OTP_SEND_SHORT_INTERVAL" -> {
                showErrorDialog(::dismissDialog, msg)
                true
            }

            else -> {
                if (TextUtils.equals(resp, "RDS_REJECT_ERROR")) {
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                        .withString("errorMsg", msg).navigation()
                } else if (TextUtils.equals(resp, "UN_LOGIN_SEND_OTP_RDS_REJECT")) {
                    requireActivity().finish()
                    ARouter.getInstance().build("/adw_common/CommonErrorActivity").withString(
                        "errorMsg", msg
                    ).withString("errorTitle", requireActivity().getString(R.string.login_device_blocked_title))
                        .withString("btnMsg", requireActivity().getString(R.string.common_btn_ok))
                        .withBoolean("backToWelcome",true)
                        .navigation()
                } else {
                    MonitorWrapperUtil.recordMapEvent(
                        "ap.mobile.user.sendOtp_exception", arrayMapOf(
                            "scene" to "VerifyOtpFragment", "errorKey" to "errorCode", "errorValue" to resp
                        )
                    )
                }
                false
            }
        }
        return handled
    }

    fun onErrorConfirm(msg: String?, it: AdwDialogFragment?) {
        // Marks the flow finished and reports 1002 with the send error message.
        finished = true
        verifyActivity?.dispatchResult(
            VerifyCallbackBean(
                success = false, errorCode = "1002", errorMessage = msg
            )
        )
    }

    fun dismissDialog(it: AdwDialogFragment?) {
        it?.dismiss()
    }

    fun showErrorDialog(click: (AdwDialogFragment?) -> Unit, msg: String?) {
        // Declared before the build so the primary listener can capture it; by the time OK is
        // tapped it holds the built dialog passed to click.
        var fragment: AdwDialogFragment? = null
        fragment =
            AdwDialogFragment.Builder().setCancelable(true).setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.adw_color_background_primary
                )
            ).setAlpha(0.4f)
                .setHeadIcon(0, R.drawable.ic_common_warn_tip)
                .setTitle(getString(R.string.verify_sorry)).setContent(msg)
                .setOrientation(1).setPrimaryText(getString(R.string.verify_ok))
                .setPrimaryListener { click(fragment) }.build()
        SecureUtils.applySecureFlag(fragment.dialog?.window)
        // Shown through childFragmentManager, so the error dialog belongs to this sheet.
        fragment.show(childFragmentManager, "showErrorDialog")
    }

}
