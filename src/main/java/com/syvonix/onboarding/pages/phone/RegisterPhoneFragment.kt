/*
 * Runs the phone-number step of registration. It checks the entered number together with the
 * agreement checkbox, reports touches, key presses and focus changes on the page to the RDS client
 * from WalletService, and routes to the next screen based on the consult result that the view
 * model publishes. initObserver passes each UserRegisterState to UpgradeUtils.checkUpgrade first,
 * and the state reaches applyRegisterState either through that call's callback or directly when
 * the check reports it did not handle it. The RegisterInfoManager and OtpBusinessOperationsData
 * singletons carry data between steps. The fragment is registered with EventBus from onCreate
 * until onDestroy so that the agreement event can tick the checkbox.
 */
package com.syvonix.onboarding.pages.phone

import android.os.Bundle
import android.text.BidiFormatter
import android.text.Html
import android.text.TextUtils
import android.view.MotionEvent
import androidx.activity.OnBackPressedCallback
import androidx.collection.arrayMapOf
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.prependLre
import com.syvonix.base.ext.setVisible
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.lib.bizapi.event.JsapiTCAgreement
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.OtpBusinessOperationsData
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentPhoneBinding
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.onboarding.uistate.UserRegisterState
import com.syvonix.service.WalletService
import com.syvonix.util.KeyboardHelper
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PhoneUtils
import org.greenrobot.eventbus.EventBus

class RegisterPhoneFragment :
    BasePhoneFragment<FragmentPhoneBinding, PhoneViewModel>() {

    /**
     * Returns true at once when RegisterInfoManager.verified is set. Otherwise it needs both a
     * number that the view model accepts and a ticked checkbox. It always sets the next button to
     * "filled_enabled" or "filled_disabled" to match, so callers such as the checkbox listener
     * only need to call it.
     */
    override fun isPhoneValid(): Boolean {
        var hintState = "filled_enabled"
        val phoneNumber = binding.editTextPhone.editText.text.toString()
        if (!RegisterInfoManager.verified && (!viewModel.isGlobalPhoneValid(phoneNumber) || !binding.radioButton.isChecked)) {
            hintState = "filled_disabled"
            binding.nextButton.setState(requireContext(), hintState)
            return false
        }
        hintState = "filled_enabled"
        binding.nextButton.setState(requireContext(), hintState)
        return true
    }

    override fun reportControlClick() {
        WalletService.getRdsClient()?.onControlClick(
            RDSConstant.registerPageId,
            RDSConstant.phoneNumberContinueButtonId,
        )
    }

    override fun onTouchScreen(event: MotionEvent): Boolean {
        WalletService.getRdsClient()?.onTouchScreen(
            RDSConstant.registerPageId,
            RDSConstant.phoneNumberContinueButtonId,
            event.x,
            event.y
        )
        // Returning false means the touch is only reported, not consumed, so normal touch handling
        // still runs.
        return false
    }

    override fun onKeyDown(text: String) {
        // Key presses and focus changes are reported against usernameEtId, while clicks and
        // touches use the continue-button id.
        WalletService.getRdsClient()?.onKeyDown(
            RDSConstant.registerPageId,
            RDSConstant.usernameEtId,
            text,
        )
    }

    override fun onFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            WalletService.getRdsClient()?.onGetFocus(
                RDSConstant.registerPageId,
                RDSConstant.usernameEtId,
            )
        } else {
            WalletService.getRdsClient()?.onLostFocus(
                RDSConstant.registerPageId,
                RDSConstant.usernameEtId,
            )
        }
    }

    /**
     * Acts on state.action, then separately handles a failed network call. An unknown action makes
     * handled false. In that case an ILLEGAL_COUNTRY error shows a toast, and if the network call
     * itself succeeded the unexpected action is recorded through reportConsultException.
     */
    fun applyRegisterState(state: UserRegisterState) {
        var handled = true
        when (state.action) {
            "PAGE_NORMAL_LOGIN",
            "PAGE_BIOMETRIC_LOGIN" -> {
                getNavController()?.navigate(R.id.showAlreadyRegistered)
            }

            "PAGE_MAIN_APP_REGISTRATION",
            "PAGE_MAIN_APP_ACTIVATION",
            "PAGE_MAIN_APP_OTP_VERIFY" -> {
                RegisterInfoManager.passwordSet = false
                // The OTP data is reset only when startTime is 0, so a non-zero startTime from an
                // earlier attempt is left as it is.
                if (
                    OtpBusinessOperationsData.startTime == 0L
                ) {
                    OtpBusinessOperationsData.reset()
                }
                getNavController()?.navigate(R.id.phoneNextAction)
            }

            "PAGE_VERIFY_CANCEL",
            "PAGE_VERIFY_RISK" -> {
                // 无需处理
            }

            "PAGE_MIGRATE_REGISTRATION" -> {
                // The typed number and the view model's country code are passed to the migrate
                // welcome screen as string extras.
                ARouter.getInstance()
                    .build("/adw_onboarding/MigrateRegisterWelcomeActivity")
                    .withString(
                        "MIGRATE_WELCOME_PHONE_NUMBER",
                        binding.editTextPhone.editText.text.toString(),
                    )
                    .withString(
                        "MIGRATE_WELCOME_COUNTRY_CODE",
                        viewModel.countryCode,
                    )
                    .navigation()
            }

            else -> {
                handled = false
            }
        }
        if (!handled) {
            if (TextUtils.equals(state.errorCode, "ILLEGAL_COUNTRY")) {
                ToastUtil.showShortToast(state.errorMsg)
            }
            if (state.isNetworkSuccess) {
                reportConsultException(state.action, state.traceId)
            }
        }
        if (!state.isNetworkSuccess) {
            // On RDS_REJECT_ERROR, registerEntryType is cleared and the page is reported to the
            // RDS client again before the error view is shown.
            if (state.errorCode == "RDS_REJECT_ERROR") {
                RegisterInfoManager.registerEntryType = ""
                WalletService.reportRds(
                    requireContext().applicationContext,
                    RDSConstant.registerPageId,
                    "",
                )
            }
            // A null errorMsg shows an empty error message instead of skipping the error view.
            setErrorView(state.errorMsg ?: "")
        }
    }

    /**
     * 上报注册咨询返回的未处理 action
     *
     * @param action 返回的 action
     * @param traceId 追踪 ID
     */
    private fun reportConsultException(action: String?, traceId: String?) {
        // A null or empty action or traceId is recorded as the text "null", so the event map
        // always carries all four keys.
        MonitorWrapperUtil.recordMapEvent(
            "ap.mobile.user.register.consult_exception",
            arrayMapOf(
                "scene" to "RegisterPhoneFragment",
                "errorKey" to "action",
                "errorValue" to (action.takeUnless { it.isNullOrEmpty() } ?: "null"),
                "traceId" to (traceId.takeUnless { it.isNullOrEmpty() } ?: "null")
            )
        )
    }

    override fun initData() {

    }

    override fun initView() {
        autoSubmit = false
        WalletService.reportRds(
            requireContext().applicationContext,
            RDSConstant.registerPageId,
            "",
        )
        initNewInstnace(binding.editTextPhone, binding.nextButton)
        super.initView()
        // A phone number can arrive as the default value of REGISTER_PHONE_NUMBER in the
        // navigation graph's arguments.
        val navControllerHost = NavHostFragment.findNavController(this)
        // 全局参数
        val navArguments = navControllerHost.graph.arguments
        // 获取启动Fragment传递的参数
        val phoneNumberNav = navArguments["REGISTER_PHONE_NUMBER"]?.defaultValue
        val batchRegisterNav = navArguments["BATCH_REGISTER"]?.defaultValue
        if (phoneNumberNav != null) {
            // splitPhoneNumber gives the country code as first and the local number as second. The
            // country code is applied only when it is non-null. The input field is filled but
            // hidden, and a read-only line shows the number instead.
            val phoneDTO = PhoneUtils.splitPhoneNumber(phoneNumberNav as String)
            phoneDTO.first?.let { countryCode ->
                RegisterInfoManager.countryCode = countryCode
                viewModel.countryCode = countryCode
                MobileinputEdit?.setAreaCode(
                    BidiFormatter.getInstance()
                        .unicodeWrap("+$countryCode"),
                )
            }
            RegisterInfoManager.phoneNumber = phoneDTO.second
            binding.editTextPhone.editText.setText(phoneDTO.second)
            binding.editTextPhone.setGone()
            // BidiFormatter wrapping and prependLre keep "+code number" in left-to-right order,
            // even inside right-to-left layouts.
            binding.tvShowPhoneNumber.text =
                BidiFormatter.getInstance()
                    .unicodeWrap("+${phoneDTO.first}")
                    .prependLre()
                    .plus(" ")
                    .plus(phoneDTO.second.prependLre())
                    .prependLre()
            binding.showPhone.setVisible()
            // Stops the keyboard being shown further down, because the input field is hidden.
            needKeyShow = false
        }
        RegisterInfoManager.firstName = null
        val activity = activity as RegisterActivity?
        activity?.setToolbarVisible(true)
        activity?.setToolbarTitle(getString(R.string.onboarding_review_mobile_navi_title))
        activity?.setStepProgress(1)

        // The larger click area forwards to performClick. The resulting checked change reruns
        // isPhoneValid through the listener below.
        binding.radioButtonClickArea.setOnClickWithDelay {
            binding.radioButton.performClick()
        }
        binding.radioButton.setOnCheckedChangeListener { _, _ ->
            isPhoneValid()
        }

        val usercenterTnc = getString(R.string.onboarding_wallet_tnc)
        val usercenterFont = "<font color=\"#1C1BC4\">$usercenterTnc</font>"
        binding.tvUserTerm.apply {
            val originContent = this@RegisterPhoneFragment.resources.getString(
                R.string.onboarding_tnc_content_tip,
            )
            // The T&C phrase inside the tip string is wrapped in a font tag so Html.fromHtml
            // colours it. This works only if the tip string contains the exact
            // onboarding_wallet_tnc text.
            val newContent = originContent.replace(usercenterTnc, usercenterFont)

            text = Html.fromHtml(
                String.format(newContent),
            )
        }
        binding.tvUserTerm.setOnClickWithDelay {
            // Opens the T&C page. When a JsapiTCAgreement event is posted, onTCAgreement ticks the
            // checkbox.
            WalletH5.getInstance().openByUrl(WalletH5Url.getOnboardingTncUrl())
        }
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When the agreement was accepted, back opens EtbRegisterActivity with the current
                // mobile, or an empty string if it is null. The mobile is read before
                // RegisterInfoManager.clear() runs, because withString takes it first. The
                // activity finishes in every case.
                if (RegisterInfoManager.agreementAccepted) {
                    ARouter.getInstance().build("/adw_kyc/EtbRegisterActivity")
                        .withString("scene_key", "BEFORE_REGISTER")
                        .withString(
                            "account_number_key",
                            RegisterInfoManager.mobile ?: "",
                        )
                        .navigation()
                    RegisterInfoManager.clear()
                    EtbApplyKycHelper.clearAll()
                }
                this@RegisterPhoneFragment.requireActivity().finish()
            }
        }
        // Passing the fragment as LifecycleOwner ties the callback to this fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Runs after setStepProgress(1), so an accepted agreement raises the step to 3. The
        // verified block below runs later and sets it to 4.
        updateRegisterHeader()
        if (needKeyShow) {
            KeyboardHelper.showKeyboardForEditText(context, MobileinputEdit?.editText)
        }
        // In verified mode the agreement UI is hidden and the button is forced enabled. Its click
        // handler navigates straight to the next step, using the same startTime rule as
        // applyRegisterState.
        if (RegisterInfoManager.verified) {
            binding.radioButton.setGone()
            binding.tvUserTerm.setGone()
            activity?.setStepProgress(4)
            binding.nextButton.setState(requireContext(), "filled_enabled")
            binding.nextButton?.setOnClickWithDelay {
                if (OtpBusinessOperationsData.startTime == 0L) {
                    OtpBusinessOperationsData.reset()
                }
                getNavController()?.navigate(R.id.phoneNextAction)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy, so events stop reaching this fragment once
        // it is destroyed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * ThreadMode.MAIN lets the binding be changed safely from the event. Setting isChecked fires
     * the checked-change listener, which revalidates the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTCAgreement(event: JsapiTCAgreement) {
        binding.radioButton.isChecked = true
    }

    /**
     * Changes the header only when the agreement was accepted. In that case it swaps the title and
     * texts to the ETB variants and sets step 3.
     */
    fun updateRegisterHeader() {
        if (RegisterInfoManager.agreementAccepted) {
            val activity = activity as RegisterActivity?
            activity?.setToolbarTitle(getString(R.string.etb_register_phone_title))
            binding.titleText.text = getString(R.string.etb_register_phone_tip)
            binding.descText.text = getString(R.string.etb_register_phone_desc)
            activity?.setStepProgress(3)
        }
    }

    override fun initObserver() {
        // Null states are ignored. When checkUpgrade reports it handled the state,
        // applyRegisterState runs only if its callback is invoked, so the state is never applied
        // twice.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            if (state == null) return@observe

            val context = requireActivity()
            val handled =
                UpgradeUtils.checkUpgrade(
                    context,
                    state.forceUpgradeInfo,
                    state.upgradeInfo
                ) {
                    applyRegisterState(state)
                }

            if (!handled) {
                applyRegisterState(state)
            }
        }
    }
}
