/*
 * Runs a phone-number entry screen and sends a valid number to the view model's registration
 * check. A subclass passes its input field and Next button through initNewInstnace and then calls
 * super.initView, which wires the field, the button, the default country code and the country
 * picker. Each keystroke asks the subclass to re-validate (which restyles the button), clears any
 * error shown and forwards the text to onKeyDown. The hasError flag is shared by setErrorView and
 * resetStateWhenInput. The fragment is registered with EventBus from initView until onDestroy so
 * it can receive the country chosen in the picker activity.
 */
package com.syvonix.onboarding.pages.phone

import android.os.Bundle
import android.text.BidiFormatter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.page.CountryCodeModel
import com.syvonix.onboarding.R
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.button.AdwCustomButton
import com.syvonix.ui.widget.edittext.AdwEditText
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BasePhoneFragment<VB: ViewBinding, VM: PhoneViewModel> : BaseMVVMFragment<VB, VM>() {
    private val logTag = "BasePhoneFragment"
    private var currentPhoneInput = ""
    /**
     * Set by setErrorView and cleared by resetStateWhenInput, so the typing style is reapplied
     * once after an error rather than on every keystroke.
     */
    private var hasError = false
    var needKeyShow: Boolean = true
    /**
     * Passed as isLogin to userRegistrationCheck when Next is tapped.
     */
    var autoSubmit =true
    private var NextBtn: AdwCustomButton? = null
    var MobileinputEdit: AdwEditText? = null
        private set
    private val textWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Skips text events that arrive before the fragment's lifecycle reaches CREATED.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    // The result is ignored here; the call is made for the subclass's button
                    // restyling.
                    isPhoneValid()
                    resetStateWhenInput()
                    onKeyDown(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {}
        }
    }

    /**
     * Must run before initView, because every widget call in initView is null-safe and would
     * otherwise do nothing.
     */
    fun initNewInstnace(editTextPhone: AdwEditText, nextButton: AdwCustomButton) {
        MobileinputEdit = editTextPhone
        NextBtn = nextButton
    }

    fun setErrorView(errorMsg: String) {
        hasError = true
        MobileinputEdit?.changeCustomStyle(context, R.style.adw_textfield_filled_error)
        MobileinputEdit?.showErrorTip(errorMsg)
    }

    private fun resetStateWhenInput() {
        if (hasError) {
            MobileinputEdit?.changeCustomStyle(context, R.style.adw_textfield_filled_typing)
            hasError = false
            MobileinputEdit?.hideTip()
        }
    }

    abstract fun isPhoneValid(): Boolean

    abstract fun reportControlClick()

    abstract fun onTouchScreen(event: MotionEvent): Boolean

    abstract fun onKeyDown(value: String)

    abstract fun onFocusChange(hasFocus: Boolean)

    private fun updatePhoneHint() {
        // Null leaves the hint as it is, code 964 gets the localized hint and any other code
        // clears it.
        when(viewModel.countryCode) {
            null -> {}
            "964" -> {

                MobileinputEdit?.setEtHint(getString(R.string.common_arabic_input_phonenumber_hint))
            }
            else -> {
                MobileinputEdit?.editText?.hint = ""
            }
        }
    }

    override fun initData() {
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, and initView can run again for a
        // new view while this instance is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        MobileinputEdit?.editText?.inputType = InputType.TYPE_CLASS_PHONE
        MobileinputEdit?.setClearIcon(R.drawable.common_ic_clear_wrap)
        // Starts disabled; the subclass's isPhoneValid restyles it as the user types.
        NextBtn?.isEnabled = false
        NextBtn?.setOnClickWithDelay(listener =  { view ->
            val number = MobileinputEdit?.editText?.text.toString()
            if (!viewModel.isIraqPhoneValid(number)) {
                setErrorView(getString(R.string.common_arabic_input_phonenumber_error))
            } else if (isPhoneValid()) {
                reportControlClick()
                if (viewModel.isGlobalPhoneValid(number)) {
                    // The encoded request is kept in RegisterInfoManager and also passed to the
                    // check, so later steps can read the same value.
                    val encodeRdsBaseType = WalletService.encodeRdsRequest(requireContext(), number, null, null)
                    RegisterInfoManager.registerEntryType = encodeRdsBaseType
                    PhoneBehaviorManager.biometricFlag = false
                    viewModel.userRegistrationCheck(
                        requireContext(),
                        number,
                        encodeRdsBaseType,
                        isLogin = autoSubmit
                    )
                } else {
                    val reason = getString(R.string.lbl_input_phone_tips)
                    setErrorView(reason)
                }
            }
        })
        // The value returned by onTouchScreen is what this listener returns; false leaves the
        // touch unconsumed so the click still fires.
        NextBtn?.setOnTouchListener { v, event ->
            onTouchScreen(event)
        }
        MobileinputEdit?.editText?.addTextChangedListener(textWatcher)
        MobileinputEdit?.setOnFocusChangeListener { v, hasFocus ->
            LogUtil.logVerbose(logTag, "initView: $hasFocus")
            onFocusChange(hasFocus)
        }
        // Caps input at 15 characters.
        MobileinputEdit?.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        MobileinputEdit?.editText?.inputType = InputType.TYPE_CLASS_NUMBER
        // A missing or empty country code defaults to 964 before the hint and area code are shown.
        viewModel.countryCode =
            if (viewModel.countryCode.isNullOrEmpty()
            ) "964" else viewModel.countryCode
        updatePhoneHint()
        // unicodeWrap keeps "+964" in its order when it sits inside right-to-left text.
        MobileinputEdit?.setAreaCode(BidiFormatter.getInstance().unicodeWrap("+" + viewModel.countryCode))
        MobileinputEdit?.setAreaCodeOnClickListener { view ->
            ARouter.getInstance().build("/adw_common/CountryCodeActivity")
                .withString("key_country_code", viewModel.countryCode)
                .withString("key_iso_code", viewModel.regionCode)
                .navigation()
        }
    }

    /**
     * Delivered on the main thread; because registration outlives the view, the widget calls are
     * null-safe and do nothing when no view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryCodeSelected(model: CountryCodeModel) {
        lifecycleScope.launch {
            viewModel.countryCode = model.code
            viewModel.regionCode = model.isoCode
            MobileinputEdit?.setAreaCode(BidiFormatter.getInstance().unicodeWrap("+" + model.code))
            // A new country clears any error shown for the old one.
            resetStateWhenInput()
            updatePhoneHint()
        }
    }

    override fun initEvents() {
    }

    override fun onDestroy() {
        // Pairs with the registration in initView and lasts for the whole fragment instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The watcher is removed before the widget references are cleared, so the fragment no
        // longer reaches the old view.
        MobileinputEdit?.editText?.removeTextChangedListener(textWatcher)
        super.onDestroyView()
        NextBtn = null
        MobileinputEdit = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
