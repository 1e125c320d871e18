/*
 * Runs the send-money entry screen: the user types a phone number or scans a code, the number is
 * checked and confirmed, and the chosen payee goes to SendMoneyViewModel through selectAnPayee.
 * Pre-check results and contact-permission state come back as LiveData, and initData turns them
 * into dialogs or a new permission request. A second permission request goes through the settings
 * page, using awaitingSettingsReturn across onResume. Country codes arrive as EventBus events from
 * the picker, and a payment-result broadcast triggers the view model's loading state.
 * initIntentData registers EventBus and initView registers the receiver, and onDestroy undoes
 * both.
 */
package com.syvonix.send_money.page

import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.BidiFormatter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.collection.arrayMapOf
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.page.CountryCodeModel
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.send_money.R
import com.syvonix.send_money.databinding.ActivitySendMoneyBinding
import com.syvonix.send_money.databinding.SendTabItemBinding
import com.syvonix.send_money.vm.ContactPermissionStatus
import com.syvonix.send_money.vm.PreCheckStatus
import com.syvonix.send_money.vm.SendMoneyViewModel
import com.syvonix.ui.widget.dialog.AdwDialog
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The router can open this activity by this path.
 */
@Route(path = "/adw_SendMoney/sendMoneyActivity")
class SendMoneyActivity : BaseMVVMActivity<ActivitySendMoneyBinding, SendMoneyViewModel>() {

    /**
     * Set to true just before the settings page opens. onResume reads it and clears it, so only
     * the first resume after that page can retry the request.
     */
    private var awaitingSettingsReturn = false
    /**
     * Records whether the error style is on, so clearPhoneError restyles the field only once
     * instead of after every keystroke.
     */
    private var phoneErrorShown = false

    /**
     * Position 0 is recents and position 1 is contacts. The order must match tabTitles, because
     * the pager and the tab mediator both index by the same position.
     */
    private val fragmentList: List<BaseMVVMFragment<out ViewBinding, out BaseViewModel>> by lazy {
        listOf(RecentFragment(), ContractFragment())
    }

    /**
     * Lazy, so getString runs only when the tab mediator first asks for a title.
     */
    private val tabTitles: List<String> by lazy {
        listOf(getString(R.string.tab_recents), getString(R.string.tab_contact_list))
    }

    /**
     * A grant always goes to the view model. A denial is acted on only when checkPermanentlyDenied
     * is true and the library reports "don't ask again". The default false is used from initView
     * and onResume, and true is used when the view model state becomes Setting.
     */
    private fun requestContactPermission(checkPermanentlyDenied: Boolean = false) {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_CONTACTS)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, doNotAskAgainDenied: Boolean) {
                    // Open the permission settings page only when "don't ask again" was chosen
                    if (!checkPermanentlyDenied) return
                    if (!doNotAskAgainDenied) return
                    // lifecycleScope cancels this delay if the activity is destroyed first. The
                    // flag is set before the settings activity starts, so the resume on return
                    // sees it.
                    lifecycleScope.launch {
                        delay(500)
                        awaitingSettingsReturn = true
                        XXPermissions.startPermissionActivity(this@SendMoneyActivity, permissions)
                    }
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    // Only READ_CONTACTS is requested, so any grant callback counts as granted
                    // without checking allGranted.
                    viewModel.grantContactPermission()
                }
            })
    }

    private fun setupViewPager() {
        binding.viewPager.apply {
            // Swiping is off, so pages change only by tapping tabs through the mediator.
            isUserInputEnabled = false
            // A limit of 2 with two pages keeps both fragments created while the user switches
            // tabs.
            offscreenPageLimit = 2
            adapter = object : FragmentStateAdapter(this@SendMoneyActivity) {
                override fun createFragment(position: Int): Fragment {
                    // Returns the instances held in fragmentList. The cast is needed because the
                    // list's element type is the base MVVM fragment.
                    return (fragmentList.get(position) as Fragment)
                }

                override fun getItemCount(): Int {
                    return fragmentList.size
                }

            }
            try {
                // Selects the first page without animation. Any exception is printed and setup
                // continues.
                setCurrentItem(0, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The arguments are autoRefresh = true and smoothScroll = false, so tab taps jump straight
        // to the page.
        TabLayoutMediator(
            binding.tabBar,
            binding.viewPager,
            true,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            tab.view.setPaddingRelative(0, 0, 0, 0)
            // The default tab padding is zeroed above, so only this root padding spaces the tabs.
            // The first tab gets end padding only, the last gets start padding only, and middle
            // tabs get half on each side. With two titles and dp_12 = P, tab 0 gets (0,0,P,0) and
            // tab 1 gets (P,0,0,0).
            val tabItemBinding =
                SendTabItemBinding.inflate(layoutInflater, tab.view, false).apply {
                    title.text = tabTitles.get(position)
                    val padding = resources.getDimensionPixelSize(R.dimen.dp_12)
                    when (position % tabTitles.size) {
                        0 -> root.setPaddingRelative(
                            0, 0, padding, 0
                        )

                        tabTitles.size - 1 -> root.setPaddingRelative(
                            padding, 0, 0, 0
                        )

                        else -> root.setPaddingRelative(
                            padding / 2, 0, padding / 2, 0
                        )
                    }
                }
            // The inflated layout replaces the default tab content.
            tab.customView = tabItemBinding.root
        }.attach()
    }

    override fun initView() {
        registerPaymentReceiver()

        requestContactPermission()
    }

    override fun initData() {
        // Only the Setting state acts. It asks again with checkPermanentlyDenied = true, so a
        // permanent denial can lead to the settings page.
        viewModel.permissionState.observe(this) { status ->
            when (status) {
                is ContactPermissionStatus.Granted -> {
                }

                is ContactPermissionStatus.Default -> {
                }

                is ContactPermissionStatus.Setting -> {
                    requestContactPermission(true)
                }
            }
        }

        // Each pre-check failure becomes a dialog. Only PhoneNumberError uses error_confirm as its
        // button text; the rest use the default dialog_ok.
        viewModel.preCheckState.observe(this) { status ->
            when (status) {
                is PreCheckStatus.PhoneNumberError -> {
                    showErrorDialog("", status.message, getString(R.string.error_confirm))
                }

                is PreCheckStatus.UserNotRegister -> {
                    // Confirming opens the H5 transfer-to-phone page for the phone number carried
                    // by the status.
                    showUnregisteredDialog(status.message) {
                        WalletH5.getInstance().openByUrl(
                            WalletH5Url.getTransferToPhoneUrl(status.phoneNumber)
                        )
                    }
                }

                is PreCheckStatus.AccountNotValid -> {
                    showErrorDialog(getString(R.string.error_title_sorry), status.message)
                }

                is PreCheckStatus.UserNotKyc -> {
                    showErrorDialog(getString(R.string.error_title_no_kyc), status.message)
                }

                is PreCheckStatus.ToMySelf -> {
                    showErrorDialog("", status.message)
                }
            }
        }
    }

    private fun registerPaymentReceiver() {
        val intentFilter = IntentFilter()
        // This action string must match the check in the receiver's onReceive.
        intentFilter.addAction("GET_PAYMENT_RESULT_EXTENSION")

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        registerReceiver(
            receiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregisterPaymentReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on initView having run registerPaymentReceiver.
        unregisterReceiver(receiver)
    }

    /**
     * Property initializers run at construction, so this is already set by the time initView
     * registers it.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "GET_PAYMENT_RESULT_EXTENSION") {
                // A matching broadcast only switches the view model into its loading state.
                viewModel.showLoading()
            }
        }
    }

    override fun initIntentData() {
        // The isRegistered guard matters because registering the same subscriber twice makes
        // EventBus throw.
        if (EventBus.getDefault().isRegistered(this).not()) {
            EventBus.getDefault().register(this)
        }

        setupInputField()
        setupViewPager()

        // First isValidIraqPhone decides whether to show the inline error. Then updateNextButton
        // re-checks with isValidPhone, refreshes the button and opens the confirmation only if
        // that check passes too.
        binding.btnNext.setOnClickWithDelay {
            val phone = binding.phoneInput.editText.text.toString()
            if (viewModel.isValidIraqPhone(phone) == false) {
                showPhoneError(getString(R.string.common_arabic_input_phonenumber_error))
                return@setOnClickWithDelay
            }

            if (updateNextButton()) {
                showPayeeConfirmDialog(phone)
            }
        }

        binding.ivScan.setOnClickWithDelay {
            // Request code 125 is the same value onActivityResult matches to route the scan
            // result.
            ARouter.getInstance().build("/adw_scan/ScanActivity").withString("scanType", "transfer")
                .navigation(this, 125)
        }
    }

    private fun showPayeeConfirmDialog(phoneNumber: String) {
        val dialog: Dialog =
            AdwDialog.Builder(this)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.adw_color_background_primary
                    )
                )
                .setTitle(getString(R.string.payee_are_you_sure))
                .setContent(getString(R.string.payee_sure_content))
                .setButtonOrientation(LinearLayout.HORIZONTAL)
                .setPrimaryText(getString(R.string.payee_sure_yes))
                .setSecondaryText(getString(R.string.payee_sure_no))
                .setPrimaryListener {
                    // The payee is the country code and the number joined by a dash, so code 964
                    // and input 12345 become "964-12345".
                    viewModel.selectAnPayee(viewModel.countryCode + "-" + phoneNumber)
                }
                .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with non-null data and request code 125 reaches the scan handler. Any
        // other result stops after super.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return
            }

            if (requestCode == 125) {
                handleScanResult(data)
            }
        }
    }

    /**
     * Both extras are required. If either is null or empty, a monitor event tagged with this scene
     * is recorded and no payee is selected. Otherwise the scanned number is passed as-is, without
     * the country-code prefix the confirm dialog adds, together with the user id and true.
     */
    private fun handleScanResult(data: Intent) {
        val decodeUserId = data.getStringExtra("decodeUserId")
        val phoneNumber = data.getStringExtra("decodePhoneNumber")
        if (decodeUserId.isNullOrEmpty() || phoneNumber.isNullOrEmpty()) {
            MonitorWrapperUtil.recordMapEvent(
                "sendmoney_scan_phoneNumber_userId_exception",
                arrayMapOf("scene" to "SendMoneyActivity")
            )
            return
        }
        viewModel.selectAnPayee(phoneNumber, decodeUserId, true)
    }

    /**
     * Receives the picker's choice on the main thread. The field is labeled with "+code" wrapped
     * by BidiFormatter so it keeps its direction inside right-to-left text, and then the button,
     * error and hint are refreshed for the new code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountryCodeSelected(event: CountryCodeModel) {
        lifecycleScope.launch {
            viewModel.countryCode = event.code
            viewModel.selectedPhone = event.isoCode
            binding.phoneInput.setAreaCode(BidiFormatter.getInstance().unicodeWrap("+" + viewModel.countryCode))
            updateNextButton()
            clearPhoneError()
            updatePhoneHint()
        }
    }

    override fun onDestroy() {
        // The receiver and the EventBus subscription are released before super, mirroring the
        // registration in initView and initIntentData.
        unregisterPaymentReceiver()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Ask again after coming back from the permission settings page
        val shouldResume = awaitingSettingsReturn
        awaitingSettingsReturn = false
        // The retry runs only if the state is still Setting. The state is reset to default and the
        // request uses checkPermanentlyDenied = false, so a second permanent denial does not
        // reopen settings on its own.
        if (shouldResume && viewModel.permissionState.value is ContactPermissionStatus.Setting) {
            viewModel.setDefaultPermission()
            requestContactPermission()
        }
    }

    private fun showPhoneError(errorMsg: String) {
        // The flag is set first so the next clearPhoneError call knows to restore the typing
        // style.
        phoneErrorShown = true
        binding.phoneInput.let {
            it.changeCustomStyle(applicationContext, R.style.adw_textfield_filled_error)
            it.showErrorTip(errorMsg)
        }
    }

    private fun clearPhoneError() {
        // This is a no-op unless an error is showing. It runs after every text change and every
        // country-code change.
        if (phoneErrorShown) {
            binding.phoneInput.let {
                it.changeCustomStyle(applicationContext, R.style.adw_textfield_filled_typing)
                phoneErrorShown = false
                it.hideTip()
            }
        }
    }

    private fun updatePhoneHint() {
        // Only the exact code "964" gets the localized hint. Every other code clears the field's
        // hint.
        if ("964" == viewModel.countryCode) {
            binding.phoneInput.setEtHint(getString(R.string.common_arabic_input_phonenumber_hint))
        } else {
            binding.phoneInput.editText?.hint = ""
        }
    }

    /**
     * Returns the same validity it shows on the button, so the Next click handler can reuse the
     * result.
     */
    private fun updateNextButton(): Boolean {
        val phone = binding.phoneInput.editText.text.toString()
        if (viewModel.isValidPhone(phone)) {
            binding.btnNext.setState(this, "filled_enabled")
            return true
        } else {
            binding.btnNext.setState(this, "filled_disabled")
            return false
        }
    }

    private fun setupInputField() {
        binding.phoneInput.let {
            // Input is limited to 15 characters and a numeric keyboard.
            it.editText?.filters =
                arrayOf<InputFilter>(InputFilter.LengthFilter(15))
            it.editText.inputType = InputType.TYPE_CLASS_NUMBER
            it.setClearIcon(R.drawable.common_ic_clear_wrap)
            // Move the scan icon into the end of the input field
            try {
                // Moves the scan icon from its layout parent into the input field's end slot. Any
                // exception, such as a parent that is not a ViewGroup, is printed and setup
                // continues.
                val scanIconParent = (binding.ivScan.parent as ViewGroup)
                scanIconParent.removeView(binding.ivScan)
                it.addEndView(binding.ivScan)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The Next bar shows only while the field has focus. The pager's bottom padding is
            // raised to the bar's height so the bar does not cover the pages, then restored on
            // blur. For example, a 56px bar gives padding 56 while focused.
            it.setOtherOnFocusChangeListener { v, hasFocus ->
                if (hasFocus.not()) {
                    binding.nextLayout.visibility = View.GONE
                } else {
                    binding.nextLayout.visibility = View.VISIBLE
                }
                // The original padding is captured once, on the first focus change, before any
                // change here alters it.
                if (defaultBottomPadding == null) {
                    defaultBottomPadding = binding.viewPager.paddingBottom
                }
                // Posting waits a layout pass, so nextLayout.height reflects the visibility just
                // set.
                it.post {
                    binding.viewPager.apply {
                        setPadding(
                            paddingStart,
                            paddingTop,
                            paddingEnd,
                            if (hasFocus) {
                                binding.nextLayout.height
                            } else {
                                defaultBottomPadding ?: 0
                            }
                        )
                    }
                }
                updateNextButton()
                if (hasFocus) {
                    KeyboardHelper.showKeyboardForEditText(it.context, it.editText)
                } else {
                    KeyboardHelper.hideKeyboard(it.editText)
                }
            }
            it.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit re-checks the button and removes any shown error.
                    updateNextButton()
                    clearPhoneError()
                }
            })
            // The label starts from the view model's current country code.
            it.setAreaCode(
                BidiFormatter.getInstance().unicodeWrap("+" + viewModel.countryCode)
            )
            it.setAreaCodeOnClickListener {
                // Opening the picker changes nothing here directly. The choice comes back as a
                // CountryCodeModel event handled in onCountryCodeSelected.
                openCountryCodePicker()
            }
            updatePhoneHint()
        }
    }

    private fun openCountryCodePicker() {
        // Passes the current code and the value held in selectedPhone so the picker can open on
        // the current choice.
        ARouter.getInstance()
            .build("/adw_common/CountryCodeActivity")
            .withString("key_country_code", viewModel.countryCode)
            .withString("key_iso_code", viewModel.selectedPhone)
            .navigation()
    }

    /**
     * Stays null until the first focus change stores the pager's original bottom padding.
     */
    private var defaultBottomPadding: Int? = null
    /**
     * Shows a two-button vertical dialog. The primary button runs action when it is non-null; the
     * secondary button gets no listener here.
     */
    private fun showUnregisteredDialog(
        message: String,
        action: (() -> Unit)?
    ) {
        val dialog =
            AdwDialog.Builder(this)
                .setIcon(0, R.drawable.ic_common_warn_tip)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.adw_color_background_primary
                    )
                )
                .setTitle(getString(R.string.unregister_content))
                .setContent(message)
                .setButtonOrientation(LinearLayout.VERTICAL)
                .setPrimaryText(getString(R.string.unrigister_send))
                .setSecondaryText(getString(R.string.unregister_cancel))
                .setPrimaryListener {
                    action?.invoke()
                }
                .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    /**
     * Shows a one-button warning dialog. When no action is given, the button runs no extra code.
     */
    private fun showErrorDialog(
        title: String,
        content: String,
        btn: String = getString(R.string.dialog_ok),
        action: (() -> Unit)? = null
    ) {
        val dialog =
            AdwDialog.Builder(this)
                .setIcon(0, R.drawable.ic_common_warn_tip)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.adw_color_background_primary
                    )
                )
                .setTitle(title)
                .setContent(content)
                .setButtonOrientation(LinearLayout.HORIZONTAL)
                .setPrimaryText(btn)
                .setPrimaryListener {
                    action?.invoke()
                }
                .build()
        SecureUtils.applySecureFlag(dialog.window)
        dialog.show()
    }

    companion object
}
