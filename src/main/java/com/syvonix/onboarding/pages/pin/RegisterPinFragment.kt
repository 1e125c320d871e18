/*
 * Runs the two-step PIN entry of registration. The user types a PIN, which is checked for weakness
 * and kept in memory, then types it again to confirm it. The isFirst flag switches between the set
 * and confirm steps, and its observer resets the next button, the show/hide label and the masking
 * on every assignment. A matching confirmation stores the PIN in RegisterInfoManager, attaches
 * encoded RDS data to the view model and starts registration. The result flow then saves the user
 * and navigates to biometrics or to an error page, while typing, touches and clicks are reported
 * to the RDS client.
 */
package com.syvonix.onboarding.pages.pin

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.launchDelayedOnViewLifecycle
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.network.launchAndCollectIn
import com.syvonix.common.constants.TempValue
import com.syvonix.common.utils.StringAesUtils
import com.syvonix.lib.bizapi.service.IMiniAppService
import com.syvonix.lib.user.UserBean
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentPinBinding
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.input.AdwBoxInput
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.PhoneNumUtils
import com.syvonix.util.StringUtil
import com.syvonix.util.isEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class RegisterPinFragment : BaseMVVMFragment<FragmentPinBinding, PinViewModel>() {
    /**
     * Index 0 is the "show" label, used while digits are masked, and index 1 is the "hide" label.
     * The current mode is read by comparing tvShowPin's text with these, so the two strings must
     * differ.
     */
    private val toggleLabels by lazy {
        listOf(
            getString(R.string.onboarding_pin_show_number),
            getString(R.string.onboarding_pin_hide_number)
        )
    }

    override fun isCancelable(): Boolean = false

    /**
     * True means the set step. The observer fires on every assignment, even true to true, and
     * touches binding, so it must only be assigned while the view exists. The next button is
     * hidden in the set step because a full entry is processed automatically there.
     */
    private var isFirst by Delegates.observable(true) { _, _, newValue ->
        binding.btnNext.isVisible = !newValue
        binding.tvShowPin.text = toggleLabels[0]
        if (newValue) {
            binding.inputPin.hideInput()
        }
        updateShowPinIcon()
    }

    /**
     * Holds the PIN accepted in the set step for comparison in the confirm step; processPin's
     * parameter shadows it, hence this.firstPin there.
     */
    private var firstPin = ""

    /**
     * Pending delayed processPin call. It is cancelled before a new one starts, so only the latest
     * full entry is processed.
     */
    private var autoProcessJob: Job? = null

    override fun initData() {}

    override fun initView() {
        WalletService.reportRds(
            requireContext().applicationContext,
            RDSConstant.registerPageId,
            ""
        )

        val registerActivity = activity as RegisterActivity?
        registerActivity?.setToolbarVisible(true)
        registerActivity?.setStepProgress(2)
        registerActivity?.setToolbarTitle(getString(R.string.onboarding_pin_title))

        binding.inputPin.setBoxCount(viewModel.pinLength)
        // Shows the hint 150 ms after start.
        lifecycleScope.launchWhenCreated {
            delay(150)
            binding.inputPin.showTip(getText(R.string.onboarding_pin_fragment_tip).toString())
        }
        binding.inputPin.setOnEnteredListener(object : AdwBoxInput.OnEnteredListener {
            override fun onFull(text: CharSequence?) {
            }

            override fun onInputChanged(text: CharSequence?) {
                // Any exception from reporting or updating the button is discarded, so typing
                // carries on.
                runCatching {
                    reportKeyDown(text.toString())
                    checkBtnClickable(text.toString())
                }
            }
        })

        // reportTouchToRds returns false, so the touch is not consumed and the click handler still
        // runs.
        binding.btnNext.setOnTouchListener { _, event ->
            reportTouchToRds(event)
        }

        binding.btnNext.setOnClickWithDelay {
            reportControlClick()
            if (binding.inputPin.realInput.text.toString().isNullOrEmpty()) {
                return@setOnClickWithDelay
            }
            processPin(binding.inputPin.realInput.text.toString())
        }
        binding.vgShowPin.setOnClickWithDelay {
            // If the label still reads "show", the digits are masked now, so this tap reveals them
            // and switches the label to "hide", and the reverse.
            val isHide = binding.tvShowPin.text.toString() == toggleLabels[0]
            binding.tvShowPin.text = toggleLabels[if (isHide) 1 else 0]
            if (isHide) {
                binding.inputPin.showInput()
            } else {
                binding.inputPin.hideInput()
            }
            updateShowPinIcon()
        }

        // In the set step back leaves the page. In the confirm step it returns to the set step,
        // and the first PIN is replaced on the next accepted entry.
        addOnBackPressedAction {
            if (isFirst) {
                getNavController()?.navigateUp()
            } else {
                showSetPinStep()
            }
        }
        binding.tvTip.text =
            getString(R.string.onboarding_pin_set_context_text, viewModel.pinLength.toString())
        updateShowPinIcon()
        // May replace the step progress of 2 set above when the agreement was accepted.
        goToNextStep()
    }

    override fun initObserver() {
        viewModel.resultFlow.launchAndCollectIn(this) {
            onSuccess = { result ->
                AdjustUtil.trackEvent(AdjustEventToken.REGISTRATION)

                UserInfoHelper.saveUser(UserBean().also {
                    it.userId = result.userId
                    it.sessionId = result.sessionId
                    it.avatarUrl = RegisterInfoManager.avatarUrl
                    it.firstName = RegisterInfoManager.firstName
                    // Names are joined without a separator, e.g. "Ann" + "Lee" gives "AnnLee";
                    // nickName is built the same way.
                    it.fullName = RegisterInfoManager.firstName + RegisterInfoManager.lastName
                    it.lastName = RegisterInfoManager.lastName
                    it.nickName = RegisterInfoManager.firstName + RegisterInfoManager.lastName
                    it.countryCode = RegisterInfoManager.countryCode
                    if (!result.phoneNumber.isEmptyValue()) {
                        // The returned number is an encrypted string; it is decrypted, with a null
                        // result becoming empty, then formatted for the country code and written
                        // back to RegisterInfoManager too.
                        val plainPhoneNum = StringAesUtils.decrypt(result.phoneNumber).orEmpty()
                        val formattedPhoneNum =
                            PhoneNumUtils.formatPhoneNumber(plainPhoneNum, it.countryCode.orEmpty())
                        RegisterInfoManager.phoneNumber = formattedPhoneNum
                        it.phoneNumber = formattedPhoneNum
                    } else {
                        it.phoneNumber = RegisterInfoManager.phoneNumber
                    }
                    // 增加兼容处理
                    if (it.phoneNumber.isNullOrEmpty() || !StringUtil.isNumeric(it.phoneNumber)) {
                        // Only a non-empty value that StringUtil.isNumeric accepts is kept;
                        // anything else is saved as empty.
                        it.phoneNumber = ""
                    }
                }).apply {
                    (ARouter.getInstance().build("/adw_home/MiniAppService")
                        .navigation() as IMiniAppService)
                        .preloadMiniAppMainPageListData(true)
                }

                TempValue.value = ""
                binding.inputPin.clear()
                isFirst = true

                getNavController()?.navigate(R.id.biometricsAction)
            }
            // Clears the entry and returns to the set step, so coming back from the error page
            // starts over; code and message go to the error page as arguments.
            onFailed = { errorCode, errorMsg, _ ->
                binding.inputPin.clear()
                isFirst = true
                getNavController()?.navigate(R.id.registerErrorAction, Bundle().apply {
                    putString("errorCode", errorCode)
                    putString("errorMsg", errorMsg)
                })
            }
            onCommonFailedAfter = { _, _, _ ->
            }
            // The event and category names depend on whether the agreement was accepted.
            onError = {
                MonitorWrapperUtil.recordEventFull(
                    if (RegisterInfoManager.agreementAccepted) "etbRegisterFail" else "registerFail",
                    if (RegisterInfoManager.agreementAccepted) "ETBRegister" else "Register",
                    null,
                    null
                )
            }
        }
    }

    /**
     * Called on each input change. With pinLength 6, five digits keep the button disabled and the
     * sixth enables it. In the set step it also schedules processPin 200 ms later, rereading the
     * field then, so an edit made within that window is what gets processed. In the confirm step
     * the user must press next.
     */
    fun checkBtnClickable(pin: String) {
        if (pin.length == viewModel.pinLength) {
            binding.btnNext.setState(context, "filled_enabled")
            if (isFirst) {
                autoProcessJob?.cancel()
                autoProcessJob = viewLifecycleOwner.lifecycleScope.launch {
                    delay(200)
                    processPin(binding.inputPin.realInput.text.toString())
                }
            }
        } else {
            binding.btnNext.setState(context, "filled_disabled")
        }

        // The hint stays visible while setting and is hidden while confirming.
        if (pin.isNotEmpty()) {
            lifecycleScope.launch {
                if (isFirst) {
                    binding.inputPin.showTip(getText(R.string.onboarding_pin_fragment_tip).toString())
                } else {
                    binding.inputPin.hideTip()
                }
            }
        }
    }

    /**
     * The open icon pairs with the "show" label, i.e. while the digits are masked.
     */
    private fun updateShowPinIcon() {
        if (binding.tvShowPin.text.toString() == toggleLabels[0]) {
            binding.imgShowPinIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.icon_show_pin_open)
            )
        } else {
            binding.imgShowPinIcon.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.icon_show_pin_close)
            )
        }
    }

    /**
     * In the set step this validates and stores the PIN, and in the confirm step it compares
     * against the stored PIN and starts registration on a match.
     */
    fun processPin(firstPin: String) {
        if (isFirst) {
            // A weak PIN keeps the user in the set step with an error and an empty field.
            if (viewModel.isWeakPin(firstPin)) {
                binding.inputPin.showTipError(getText(R.string.onboarding_pin_fragment_tip_weak).toString())
                binding.inputPin.clear()
            } else {
                // Entering the confirm step: the observer shows the next button, and the field is
                // then emptied and masked for the second entry.
                isFirst = false
                binding.inputPin.clear()
                binding.inputPin.hideInput()
                this.firstPin = firstPin
                binding.tvTitle.text = getText(R.string.onboarding_pin_confirm_headline_text)
                binding.tvTip.text = getText(R.string.onboarding_pin_confirm_tips_text)
                binding.inputPin.hideTip()
            }
        } else {
            binding.inputPin.hideTip()
            // TextUtils.equals compares contents; a match saves the PIN and starts registration.
            if (TextUtils.equals(this.firstPin, firstPin)) {
                RegisterInfoManager.pin = firstPin
                // RDS data is attached before the registration call is started.
                viewModel.rdsData = WalletService.encodeRdsRequest(requireContext(), RegisterInfoManager.phoneNumber, null, null)
                viewModel.fetchPublicKeyAndRegister()
            } else {
                // On a mismatch the user stays in the confirm step and retypes only the
                // confirmation; the stored first PIN is kept.
                binding.inputPin.showTipError(getText(R.string.onboarding_pin_fragment_confirm_error).toString())
                binding.btnNext.setState(context, "filled_disabled")
                binding.inputPin.clear()
            }
        }
        updateShowPinIcon()
    }

    /**
     * Returns to the set step and reports the page to RDS again, as on first display.
     */
    private fun showSetPinStep() {
        binding.inputPin.clear()
        binding.tvTitle.text = getText(R.string.onboarding_pin_set_headline_text)
        binding.tvTip.text =
            getString(R.string.onboarding_pin_set_context_text, viewModel.pinLength.toString())
        binding.inputPin.showTip(getText(R.string.onboarding_pin_fragment_tip).toString())
        isFirst = true
        WalletService.reportRds(
            requireContext().applicationContext,
            RDSConstant.registerPageId,
            ""
        )
    }

    /**
     * Touches are reported only when the host is a LoginActivity. It always returns false so the
     * event goes on to the click handling.
     */
    private fun reportTouchToRds(event: MotionEvent): Boolean {
        if (requireActivity() is LoginActivity) {
            WalletService.getRdsClient()?.onTouchScreen(
                RDSConstant.registerPageId,
                RDSConstant.registerBtnId,
                event.x,
                event.y
            )
        }
        return false
    }

    private fun reportControlClick() {
        WalletService.getRdsClient()?.onControlClick(RDSConstant.registerPageId, RDSConstant.registerBtnId)
    }

    /**
     * Only a run of asterisks as long as the entry is sent, never the digits, tagged with the
     * field of the current step.
     */
    private fun reportKeyDown(pwd: String) {
        if (isFirst) {
            WalletService.getRdsClient()?.onKeyDown(RDSConstant.registerPageId, RDSConstant.pwdEtId, "*".repeat(pwd.length))
        } else {
            WalletService.getRdsClient()?.onKeyDown(RDSConstant.registerPageId, RDSConstant.pwdConfirmEtId, "*".repeat(pwd.length))
        }
    }

    /**
     * Applies only when the agreement was accepted: progress 3 if a password is already set,
     * otherwise 4.
     */
    private fun goToNextStep() {
        if (RegisterInfoManager.agreementAccepted) {
            val registerActivity = activity as RegisterActivity?
            if (RegisterInfoManager.passwordSet) {
                registerActivity?.setStepProgress(3)
            } else {
                registerActivity?.setStepProgress(4)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Opens the keyboard on the PIN field after 150 ms.
        launchDelayedOnViewLifecycle(150) {
            KeyboardHelper.showKeyboardForEditText(context, binding.inputPin.realInput)
        }
    }
}
