/*
 * Collects a phone number and routes the user to sign-in, migration, registration or an error
 * page. Typing enables the sign-in button from seven characters. A tap validates the number,
 * encodes it through WalletService and asks PhoneViewModel for a registration check. The view
 * model's state LiveData then drives handleRegisterResult, sometimes only after an upgrade check.
 * EventBus is registered in initIntentData and unregistered in onDestroy, and it delivers
 * country-code, language and upgrade events. Input, focus, touch and click signals go to the risk
 * client, and three flags coordinate error styling, pending upgrade prompts and foreground state.
 */
package com.syvonix.onboarding.pages

import android.content.Intent
import android.text.BidiFormatter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisibleOrGone
import com.syvonix.base.utils.ToastUtil
import com.syvonix.common.dialog.SwitchLanguageDialog
import com.syvonix.common.page.CountryCodeModel
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.common.view.SwitchLanguageView
import com.syvonix.lib.bizapi.event.LanguageChangeEvent
import com.syvonix.lib.bizapi.event.UpgradeDialogEvent
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RDSConstant
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.ActivityStartBinding
import com.syvonix.onboarding.pages.error.NoSignUpActivity
import com.syvonix.onboarding.pages.etb.RegisterChoiceActivity
import com.syvonix.onboarding.pages.phone.PhoneBehaviorManager
import com.syvonix.onboarding.pages.phone.PhoneViewModel
import com.syvonix.onboarding.uistate.UserRegisterState
import com.syvonix.onboarding.util.LoginHelper
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.util.UiUtil
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.syvonix.util.LanguageHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/adw_onboarding/StartActivity")
class StartActivity : BaseMVVMActivity<ActivityStartBinding, PhoneViewModel>() {

    /**
     * Set by showError and cleared by clearErrorStyle, so the field is restyled and its tip hidden
     * only once after each error.
     */
    var hasErrorState = false
    /**
     * True while an UpgradeUtils prompt owns the flow; onResume and onUpgradeDialogEvent skip new
     * checks while it is set, and the check callbacks and onDestroy reset it.
     */
    var isUpgradeChecking = false
    /**
     * True between onResume and onPause; decides whether a language event recreates this screen
     * and whether upgrade events are acted on.
     */
    var isForeground = false

    private val textWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Before CREATED, text changes skip error clearing and risk reporting, but the
                // button state below is still refreshed.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    clearErrorStyle()
                    reportKeyDown(s.toString())
                }
                updateSubmitButton(s)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        }
    }

    override fun initView() {
    }

    override fun initData() {

        // A state with an action, or with a failed network call, is routed; a successful call with
        // no action is treated as an error.
        viewModel.stateLiveData.observe(this, Observer{ state ->

            if (state == null) return@Observer
            if (!state.action.isNullOrEmpty() || !state.isNetworkSuccess) {

                // When the upgrade check returns true, the result is left to its callback;
                // otherwise it is handled immediately.
                val interrupted = UpgradeUtils.checkUpgrade(
                    this@StartActivity,
                    state.forceUpgradeInfo,
                    state.upgradeInfo
                ) {
                    handleRegisterResult(state)
                }

                if (!interrupted) {
                    handleRegisterResult(state)
                }

            } else {
                ARouter.getInstance()
                    .build("/adw_common/CommonErrorActivity")
                    .navigation()
                // The action is passed as an empty string because this branch only runs when the
                // state carries none.
                reportConsultException("", state.traceId, state.errorCode)
            }
        })
    }

    override fun initIntentData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        changeSkin("YELLOW")
        updateBackButton(intent)

        // Reports page entry to the risk service with an empty payload; the same report is sent
        // again after an RDS_REJECT_ERROR.
        WalletService.reportRds(applicationContext, RDSConstant.pwdLoginPageId, "")

        binding.signUp.setOnClickWithDelay {
            // If checkUpgradeAlt takes over, navigation waits for its callback, which also clears
            // the flag; otherwise navigation happens at once.
            isUpgradeChecking = UpgradeUtils.checkUpgradeAlt(this@StartActivity) {
                navigateToRegister()
                isUpgradeChecking = false
            }
            if (!isUpgradeChecking) navigateToRegister()
        }

        binding.changeLanguage.setOnClickWithDelay {
            val switchLanguageDialog = SwitchLanguageDialog()
            switchLanguageDialog.show(supportFragmentManager, "switchLanguage")
        }

        binding.ivBack.setOnClickWithDelay {
            this@StartActivity.finish()
        }

        // The user changes language on this visible screen, so it refreshes its own layout
        // direction and texts here instead of being recreated by the event it posts.
        binding.switchLanguageBtn.setLanguageChangeListener(object: SwitchLanguageView.LanguageChangeListener{
            override fun onLanguageChanged(language: String) {
            LanguageHelper.applyLayoutDirection(this@StartActivity)
            if(UiUtil.isRtl(this@StartActivity.resources.configuration)){
                binding.editTextPhone.findViewById<View>(R.id.ll_content).layoutDirection = View.LAYOUT_DIRECTION_RTL
                binding.editTextPhone.findViewById<View>(R.id.ll_code).layoutDirection = View.LAYOUT_DIRECTION_RTL
            }else{
                binding.editTextPhone.findViewById<View>(R.id.ll_content).layoutDirection = View.LAYOUT_DIRECTION_LTR
                binding.editTextPhone.findViewById<View>(R.id.ll_code).layoutDirection = View.LAYOUT_DIRECTION_LTR
            }
                binding.editTextPhone.setLabelText(getString(R.string.lbl_phone_number))
                // Clearing the text fires the watcher, which disables sign-in again.
                binding.editTextPhone.editText?.setText("")
                updateHint()
                binding.signIn.setButtonText(getString(R.string.onboarding_login_button_title))
                binding.signUp.setButtonText(getString(R.string.phone_fragment_title))
                binding.ivBack.setImageDrawable(ContextCompat.getDrawable(this@StartActivity, R.drawable.icon_register_choice_back))
                // Other subscribers, including background instances of this screen, rebuild on
                // this event.
                EventBus.getDefault().post(LanguageChangeEvent())
            }
        })

        initInputView()
    }

    /**
     * Length-only gate: "07701" (5 chars) disables the button and "0770123" (7) enables it; the
     * input filter caps the length at 15.
     */
    private fun updateSubmitButton(s: CharSequence) {
        if (s.toString().length >= 7) {
            binding.signIn.changeCustomStyle(this, R.style.adw_button_outlined_enabled)
            binding.signIn.isEnabled = true
            binding.signIn.background = ContextCompat.getDrawable(this, R.drawable.btn_bg_log_in)
        } else {
            binding.signIn.changeCustomStyle(this, R.style.adw_button_outlined_disabled)
            binding.signIn.isEnabled = false
            binding.signIn.background = ContextCompat.getDrawable(this, R.drawable.btn_bg_log_in_unable)
        }
    }

    /**
     * Maps the view model's action to the next page; any failed network call still reaches the
     * shared error handling at the end, even for the cancel and risk actions.
     */
    fun handleRegisterResult(state: UserRegisterState) {
        when (state.action) {
            "PAGE_NORMAL_LOGIN" -> {
                // Both login actions start the login activity with the number held in
                // LoginInfoManager, not the field text, and differ only in loginMethod.
                LoginInfoManager.loginMethod = "PIN_LOGIN"
                (ARouter.getInstance()
                    .build("/adw_onboarding/LoginState").navigation() as ILoginState)
                    .startLoginActivity(LoginInfoManager.phoneNumber, false, false)
            }
            "PAGE_BIOMETRIC_LOGIN" -> {
                LoginInfoManager.loginMethod = "BIOMETRIC_LOGIN"
                (ARouter.getInstance()
                    .build("/adw_onboarding/LoginState").navigation() as ILoginState)
                    .startLoginActivity(LoginInfoManager.phoneNumber, false, false)
            }
            "PAGE_MIGRATE_REGISTRATION" -> {
                RegisterInfoManager.entryType = RegisterEntryTypeEnum.LOGIN.value
                ARouter.getInstance()
                    .build("/adw_onboarding/MigrateRegisterWelcomeActivity")
                    .withString("MIGRATE_WELCOME_PHONE_NUMBER", binding.editTextPhone.editText.text.toString())
                    .withString("MIGRATE_WELCOME_COUNTRY_CODE", viewModel.countryCode)
                    .navigation()
            }
            "PAGE_MAIN_APP_REGISTRATION" -> {
                startActivity(Intent(this@StartActivity, NoSignUpActivity::class.java))
            }
            "PAGE_VERIFY_CANCEL", "PAGE_VERIFY_RISK" -> {}
            else -> {
                // An illegal country produces only a toast; every other unknown action opens the
                // common error page.
                if (TextUtils.equals(state.errorCode, "ILLEGAL_COUNTRY")) {
                    ToastUtil.showShortToast(state.errorMsg)
                } else {
                    ARouter.getInstance()
                        .build("/adw_common/CommonErrorActivity")
                        .navigation()
                }
                if (!state.isNetworkSuccess) {
                    reportConsultException(state.action, state.traceId, state.errorCode)
                }
            }
        }
        // After any branch, a network failure marks the field with the error message, using an
        // empty string when there is none.
        if (!state.isNetworkSuccess) {
            if (state.errorCode == "RDS_REJECT_ERROR") {
                // Clears the encoded phone value that the sign-in tap stored, then reports the
                // page again.
                RegisterInfoManager.registerEntryType = ""
                WalletService.reportRds(applicationContext, RDSConstant.pwdLoginPageId, "");
            }
            showError(state.errorMsg ?: "")
        }
    }

    fun initInputView() {
        binding.editTextPhone?.setEtHintColor(ContextCompat.getColor(this, R.color.adw_color_content_disable))
        binding.editTextPhone?.setClearIcon(R.drawable.common_ic_clear_wrap)
        binding.editTextPhone?.setBackgroundColor(R.color.color_141414, 0F)


        // Iraq-specific validation runs first with its own message; the control click is reported
        // only after it passes, and the global check follows.
        binding.signIn?.setOnClickWithDelay {
            val rawPhone = binding.editTextPhone?.editText?.text.toString()
            if (!viewModel.isIraqPhoneValid(rawPhone)) {
                showError(getString(R.string.common_arabic_input_phonenumber_error))
                return@setOnClickWithDelay
            }
            notifyControlClick()
            if (viewModel.isGlobalPhoneValid(rawPhone)) {
                // The encoded request is stored in registerEntryType and sent along with the raw
                // number; the biometric flag is reset for this new attempt.
                val encryptedPhone = WalletService.encodeRdsRequest(this, rawPhone, null, null)
                RegisterInfoManager.registerEntryType = encryptedPhone
                PhoneBehaviorManager.biometricFlag = false
                viewModel.userRegistrationCheck(this, rawPhone, encryptedPhone)
            } else {
                showError(getString(R.string.lbl_input_phone_tips))
            }
        }
        // reportTouchEvent returns false, so the touch is not consumed and the button's click
        // handling still runs.
        binding.signUp?.setOnTouchListener { v, event -> reportTouchEvent(event) }

        binding.editTextPhone?.editText?.addTextChangedListener(textWatcher)
        binding.editTextPhone?.setOnFocusChangeListener { v, hasFocus -> reportFocusChange(hasFocus) }
        // Caps input at 15 characters and requests a numeric keyboard.
        binding.editTextPhone?.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        binding.editTextPhone?.editText?.inputType = InputType.TYPE_CLASS_NUMBER

        // Defaults to 964 when no country code is set or it is empty.
        viewModel.countryCode = if (viewModel.countryCode.isNullOrEmpty()) "964" else viewModel.countryCode
        updateHint()
        // unicodeWrap keeps "+964" in reading order inside right-to-left layouts.
        binding.editTextPhone?.setAreaCode(BidiFormatter.getInstance().unicodeWrap("+${viewModel.countryCode}"))

        binding.editTextPhone?.setAreaCodeOnClickListener {
            ARouter.getInstance()
                .build("/adw_common/CountryCodeActivity")
                .withString("key_country_code", viewModel.countryCode)
                .withString("key_iso_code", viewModel.regionCode)
                .navigation()
        }
        binding.editTextPhone.setLabelDisplay(true)
        // An empty string starts the button in the disabled style.
        updateSubmitButton("")
    }

    /**
     * Delivered on the main thread; the new code is applied, the error style is cleared and the
     * hint is refreshed, while the typed number stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryCodeSelected(model: CountryCodeModel) {
        // Launched in lifecycleScope, so the update is dropped if the activity's scope is already
        // cancelled.
        lifecycleScope.launch {
            viewModel.countryCode = model.code
            viewModel.regionCode = model.isoCode
            binding.editTextPhone?.setAreaCode(BidiFormatter.getInstance().unicodeWrap("+${viewModel.countryCode}"))
            clearErrorStyle()
            updateHint()
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Resets the flag so no pending-prompt state outlives this instance.
        isUpgradeChecking = false
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLanguageChangeEvent(event: LanguageChangeEvent) {
        // Only a screen that is not visible recreates itself; the visible one has already
        // refreshed itself in the language listener.
        if (!isForeground) {
            ActivityCompat.recreate(this)
        }
    }

    override fun onPause() {
        super.onPause()
        isForeground = false
    }

    override fun onResume() {
        super.onResume()
        isForeground = true
        // Each resume starts an upgrade check unless one is already pending; the callback clears
        // the flag.
        if (!isUpgradeChecking) {
            isUpgradeChecking = UpgradeUtils.checkUpgradeAlt(this@StartActivity) {
                isUpgradeChecking = false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpgradeDialogEvent(event: UpgradeDialogEvent) {
        // Ignored while finishing, in the background, or while a prompt is pending.
        if (isFinishing || !isForeground || isUpgradeChecking) return
        val editText = binding.editTextPhone?.editText
        // Skips the prompt once the user has typed or focused the field, so entry is not
        // interrupted.
        if (editText?.text?.isNotEmpty() == true || editText?.isFocused == true) return
        // The returned flag can only be cleared by another check callback or by onDestroy, since
        // this handler sets no callback.
        isUpgradeChecking = UpgradeUtils.checkForceUpgrade(this@StartActivity)
    }

    fun reportConsultException(action: String?, traceId: String?, errorCode: String?) {
        // Codes listed in identifyUnavailableCodes are not recorded.
        if (LoginHelper.identifyUnavailableCodes.contains(errorCode)) return
        MonitorWrapperUtil.recordEventFull(
            "register.consult_exception", "register.consult_StartActivity",
            if (!errorCode.isNullOrEmpty()) errorCode else "null",
            if (!traceId.isNullOrEmpty()) traceId else "null"
        )
    }

    override fun isTransparentStatusBarEnabled(): Boolean = true

    fun notifyControlClick() {
        val rdsClient = WalletService.getRdsClient()
        rdsClient?.onControlClick(
            RDSConstant.pwdLoginPageId,
            RDSConstant.loginNextBtnPhoneId
        )
    }

    fun reportTouchEvent(event: MotionEvent): Boolean {
        val rdsClient = WalletService.getRdsClient()
        rdsClient?.onTouchScreen(
            RDSConstant.pwdLoginPageId,
            RDSConstant.loginNextBtnPhoneId,
            event.x,
            event.y
        )
        // Returns false so the touch event continues to the view.
        return false
    }

    fun reportKeyDown(changedString: String) {
        val rdsClient = WalletService.getRdsClient()
        rdsClient?.onKeyDown(
            RDSConstant.pwdLoginPageId,
            RDSConstant.usernameEtId,
            changedString
        )
    }

    /**
     * Focus gain and loss are reported under the same page and field ids.
     */
    fun reportFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            val rdsClient = WalletService.getRdsClient()
            rdsClient?.onGetFocus(RDSConstant.pwdLoginPageId, RDSConstant.usernameEtId)
        } else {
            val rdsClient = WalletService.getRdsClient()
            rdsClient?.onLostFocus(RDSConstant.pwdLoginPageId, RDSConstant.usernameEtId)
        }
    }

    private fun clearErrorStyle() {
        // Does nothing when no error is shown, so ordinary typing does not restyle the field.
        if (hasErrorState) {
            binding.editTextPhone?.changeCustomStyle(this, R.style.adw_textfield_filled_typing)
            hasErrorState = false
            binding.editTextPhone?.hideTip()
        }
    }

    fun updateBackButton(intent: Intent?) {
        // The back button is hidden when there is no intent or when hideBackBtn is true.
        binding.ivBack.setVisibleOrGone(intent != null && !intent.getBooleanExtra("hideBackBtn", false))
    }

    fun showError(errorMsg: String) {
        hasErrorState = true
        binding.editTextPhone?.changeCustomStyle(this, R.style.adw_textfield_filled_error)
        binding.editTextPhone?.showErrorTip(errorMsg)
    }

    fun navigateToRegister() {
        // With the etb_enable config off, which is the default, registration state and temporary
        // KYC strings are reset and the entry type is set before opening RegisterActivity.
        val etbEnable = WalletService.getBoolConfig2("etb_enable", false)
        if (etbEnable) {
            startActivity(Intent(this@StartActivity, RegisterChoiceActivity::class.java))
        } else {
            RegisterInfoManager.clear()
            EtbApplyKycHelper.resetTempStrings()
            RegisterInfoManager.entryType = RegisterEntryTypeEnum.REGIST_NTB.value
            startActivity(Intent(this@StartActivity, RegisterActivity::class.java))
        }
        // The signup attempt is tracked on both paths.
        AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_ATTEMPTED_SIGNUP)
    }

    private fun updateHint() {
        // A null country code leaves the hint unchanged; only 964 gets an example hint, and every
        // other code gets an empty hint.
        viewModel.countryCode?.let { countryCode ->
            if (countryCode == "964") {
                binding.editTextPhone?.setEtHint(getString(R.string.common_964_mobile_number_rules_eg))
            } else {
                binding.editTextPhone?.editText?.hint = ""
            }
        }
    }
}
