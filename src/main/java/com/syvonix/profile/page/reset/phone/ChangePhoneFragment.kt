/*
 * Collects and submits a new phone number. A verify tap validates the input, and the format is
 * enforced only for country code 964, then asks the view model whether the number is available.
 * The phoneNumberEvent result either sends an OTP or shows a registered dialog or the error
 * screen. The later uiState result opens the success page or routes the error. countryCode starts
 * from the current user and drives validation, the hint and both requests. A new code arrives as a
 * CountryCodeModel over EventBus, with registration in initView and unregistration in onDestroy.
 */
package com.syvonix.profile.page.reset.phone

import android.os.Bundle
import android.text.BidiFormatter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.page.CountryCodeModel
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.lib.verify.constant.OTPTypeEnum
import com.syvonix.profile.R
import com.syvonix.profile.bean.result.ChangeUiState
import com.syvonix.profile.databinding.FragmentChangePhoneBinding
import com.syvonix.profile.page.reset.model.ChangePhoneNumberEvent
import com.syvonix.profile.page.reset.model.ChangePhoneViewModel
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 更换手机号码
 */
class ChangePhoneFragment :
    BaseMVVMFragment<FragmentChangePhoneBinding, ChangePhoneViewModel>() {

    /**
     * These nullable fields are filled in initData from the argument defaults that
     * ChangePhoneActivity put on the destination.
     */
    private var verificationMethods: ArrayList<String>? = null
    private var scenario: String? = null
    private var otpType: String? = null
    private var securityId: String? = null
    private var countryCode: String? = null
    private var isoCode: String? = null
    private var dialog: AdwDialog? = null

    /**
     * Lets clearErrorStyle restore the typing style once after an error, not on every keystroke.
     */
    private var isErrorShown = false
    /**
     * Matches exactly ten digits with a non-zero first digit: "7901234567" passes, while
     * "0790123456" and the 11-digit "79012345678" fail.
     */
    private val phoneRegex = "^[1-9]\\d{9}$".toRegex()

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?, start: Int, count: Int, after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Every edit re-evaluates the verify button and drops any error style that is showing.
        override fun afterTextChanged(s: Editable?) {
            onPhoneInputChanged()
            onInputChangedClearError()
        }
    }

    override fun initEvents() {
        viewModel.phoneNumberEvent.observe(this) {
            onPhoneNumberEvent(it)
        }

        viewModel.uiState.observe(this) {
            onChangeUiState(it)
        }
    }

    override fun initView() {
        // EventBus rejects registering the same subscriber twice, so the guard keeps repeated
        // initView calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initEditText()

        // The button starts disabled and is recomputed only on the first text change, even for
        // country codes where isPhoneValid accepts anything.
        binding.verifyButton.isEnabled = false
        val userBean = UserInfoHelper.getCurrentUserBean()
        countryCode = userBean?.countryCode
        // The Bidi wrap keeps the "+" before the digits when the layout is right-to-left.
        binding.mobileEditText.setAreaCode(BidiFormatter.getInstance().unicodeWrap("+${countryCode}"))

        binding.verifyButton.setOnClickWithDelay { onVerifyClick() }
        binding.mobileEditText.setAreaCodeOnClickListener { onCountryCodeClick() }
        updateHint()
    }

    override fun initData() {
        // The !! throws if the nav controller has no current destination.
        val destination = NavHostFragment.findNavController(this).currentDestination!!
        scenario = destination.arguments["keyScenario"]?.defaultValue as String?
        securityId =
            destination.arguments["securityId"]?.defaultValue as String?
        verificationMethods =
            destination.arguments["verificationMethods"]?.defaultValue as ArrayList<String>?
        if (scenario == "VERIFY_OLD_PHONE") {
            otpType = OTPTypeEnum.SMS_CODE.code
        }
    }

    private fun onPhoneNumberEvent(event: ChangePhoneNumberEvent) {
        // doNext sends the OTP for the number now in the field. Otherwise showDialog picks the
        // "already registered" dialog, and any other outcome opens the generic error screen.
        if (event.doNext) {
            viewModel.sendOtp(binding.mobileEditText.editText.text.toString(), securityId, countryCode)
        } else {
            if (event.showDialog) {
                showRegisteredDialog()
            } else {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
            }
        }
    }

    private fun onChangeUiState(uiState: ChangeUiState?) {
        // A null uiState fails this check and falls through to the generic error screen.
        if (uiState?.success == true) {
            val bundle =
                Bundle().apply {
                    putString(
                        "CHANGE_PHONE",
                        countryCode + "-"
                                + binding.mobileEditText.editText.text
                    )
                }
            // For code 964 and input 7901234567 the bundle holds "964-7901234567", and
            // ChangePhoneSuccessFragment reads it back from its arguments.
            getNavController()?.navigate(R.id.modify_phone_success, bundle)
        } else {
            // RISK_REJECT opens the error screen with a custom message that returns home.
            // LOGIN_ID_EXIST reuses the same dialog as the availability check.
            if (uiState?.errorCode == "RISK_REJECT") {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity")
                    .withString("errorMsg", getString(R.string.user_profile_common_error_msg))
                    .withString("btnMsg", getString(R.string.user_profile_common_error_back))
                    .withBoolean("backToHome", true)
                    .navigation()
            } else if (uiState?.errorCode == "LOGIN_ID_EXIST") {
                showRegisteredDialog()
            } else {
                ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
            }
        }
    }

    private fun onPhoneInputChanged() {
        updateVerifyButton()
    }

    private fun updateVerifyButton() {
        val phone = binding.mobileEditText.editText.text.toString()
        val isValid = isPhoneValid(phone)
        binding.verifyButton.isEnabled = isValid
        binding.verifyButton.setState(context, if (isValid) "filled_enabled" else "filled_disabled")
    }

    private fun onVerifyClick() {
        val phone = binding.mobileEditText.editText.text.toString()
        // Validation is repeated at click time, so an invalid number shows the error style and no
        // request is sent.
        if (!isPhoneValid(phone)) {
            val errorMsg = getString(R.string.common_arabic_input_phonenumber_error)
            showErrorTip(errorMsg)
            return
        }
        // The answer comes back asynchronously through phoneNumberEvent.
        viewModel.checkPhoneAvailable(countryCode, binding.mobileEditText.editText.text.toString())

        KeyboardHelper.hideKeyboard(binding.mobileEditText)
    }

    private fun onCountryCodeClick() {
        // isoCode stays null until a country has been selected once. The chosen code comes back
        // through onCountryCodeSelected rather than as an activity result.
        ARouter.getInstance().build("/adw_common/CountryCodeActivity")
            .withString("key_country_code", countryCode)
            .withString("key_iso_code", isoCode)
            .navigation()
    }

    private fun onCountryCodeChanged() {
        updateHint()
    }

    private fun onInputChangedClearError() {
        clearErrorStyle()
    }

    private fun clearErrorStyle() {
        if (isErrorShown) {
            binding.mobileEditText.changeCustomStyle(context, R.style.adw_textfield_filled_typing)
            isErrorShown = false
            binding.mobileEditText.hideTip()
        }
    }

    private fun showRegisteredDialog() {
        context?.let {
            // The dialog is built once and reused. Its OK button clears the field, and through the
            // text watcher that re-disables the button whenever empty input is invalid.
            if (dialog == null) {
                dialog =
                    AdwDialog.Builder(it).setCancelable(true).setBackgroundColor(
                        ContextCompat.getColor(
                            it, R.color.adw_color_background_primary
                        )
                    ).setIcon(0, R.drawable.ic_common_warn_tip).setTitle(
                        getString(R.string.common_sorry)
                    ).setContent(
                        getString(R.string.user_profile_mobile_has_been_registered)
                    ).setButtonOrientation(
                        1
                    ).setPrimaryText(
                        getString(R.string.common_btn_ok)
                    ).setPrimaryStyle(
                        1,
                        R.style.adw_button_filled_enabled
                    ).setPrimaryListener {
                        clearPhoneText()
                    }.build()

                SecureUtils.applySecureFlag(dialog?.window)
            }
            dialog?.show()
        }
    }

    private fun clearPhoneText() {
        binding.mobileEditText.clearText()
    }

    private fun showErrorTip(errorMsg: String) {
        isErrorShown = true
        binding.mobileEditText.changeCustomStyle(context, R.style.adw_textfield_filled_error)
        binding.mobileEditText.showErrorTip(errorMsg)
    }

    private fun updateHint() {
        // Only code 964 gets the formatted hint; every other code has an empty hint.
        if (countryCode == "964") {
            binding.mobileEditText.setEtHint(getString(R.string.common_arabic_input_phonenumber_hint))
        } else {
            binding.mobileEditText.editText?.hint = ""
        }
    }

    fun isPhoneValid(phone: String): Boolean {
        // With code 964, "7901234567" is valid and "12345" is not. Any other code, including a
        // null one, accepts every string, even an empty one.
        return if (countryCode == "964") {
            phone.matches(phoneRegex)
        } else {
            true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryCodeSelected(model: CountryCodeModel) {
        // countryCode is updated before the hint refresh so the hint matches the new code. The
        // button state is not recomputed here and follows the next edit.
        lifecycleScope.launch {
            countryCode = model.code
            isoCode = model.isoCode
            binding.mobileEditText.setAreaCode(BidiFormatter.getInstance().unicodeWrap("+${model.code}"))
            clearErrorStyle()
            onCountryCodeChanged()
        }
    }

    fun initEditText() {
        binding.mobileEditText.editText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.mobileEditText.setClearIcon(R.drawable.common_ic_clear_wrap)
        // 15 characters is the cap, so under 964 anything longer than ten digits can be typed but
        // fails validation.
        binding.mobileEditText.editText.filters = arrayOf(InputFilter.LengthFilter(15))
        binding.mobileEditText.editText.addTextChangedListener(textWatcher)
        // Posting defers the focus and keyboard request until the view is attached and the current
        // message queue has run.
        binding.mobileEditText.editText.post {
            focusPhoneInput()
        }
    }

    private fun focusPhoneInput() {
        binding.mobileEditText.editText.requestFocus()
        KeyboardHelper.showKeyboardForEditText(context, binding.mobileEditText.editText)
    }

    override fun onDestroy() {
        // This balances the registration in initView so the destroyed fragment gets no more
        // CountryCodeModel events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
