/*
 * Collects a bank account number as step one of a five-step registration and turns it into a
 * routing decision. A tap on the next button validates the field and calls checkDfpType. The
 * outcome comes back through dfpLoadingFlow, which either ends the RDS capture and consults the
 * account or opens the common error page. The consult result arrives through
 * consultAccountLiveData and passes an upgrade check before navigateByAction routes it. All state
 * lives in a view model shared with the host activity. The RDS session opens in onCreate and is
 * stopped both on proceeding and on destroy.
 */
package com.syvonix.kyc.etb.page

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.common.utils.UpgradeUtils
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentEtbRegisterAccountInputBinding
import com.syvonix.kyc.etb.RDSConstant
import com.syvonix.kyc.etb.bean.result.ConsultAccountResult
import com.syvonix.kyc.etb.constant.ConsultAccountResultActionEnum
import com.syvonix.kyc.etb.utils.RDSProxy
import com.syvonix.util.KeyboardHelper
import com.syvonix.util.LogUtil
import com.syvonix.util.PhoneNumUtils
import com.syvonix.util.isNotEmptyValue
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EtbAccountInputFragment : BaseFragment<FragmentEtbRegisterAccountInputBinding>() {

    /**
     * activityViewModels returns the instance held by the host activity, so accountNumber,
     * rdsData, isRequest and scene outlive this fragment's view and are seen by the other
     * fragments in the activity.
     */
    private val viewModel: EtbRegisterViewModel by activityViewModels<EtbRegisterViewModel>()

    override fun initView() {
        binding.apply {
            stepBar.setProgressMax(5)
            stepBar.setProgress(1)

            // Only the "AFTER_REGISTER" scene hides the step bar; any other scene value shows it.
            if (viewModel.scene == "AFTER_REGISTER") {
                stepBar.setGone()
            } else {
                stepBar.setVisible()
            }

            nextButton.setOnClickWithDelay {
                // 检查输入是否合法
                val accountNumber = accountNumberInput.editText.text.toString()
                // The button is enabled only at 10 or more characters, so length is not rechecked
                // here; the regex rejects "" and any non-digit, e.g. "12345678a0".
                val isValidInput = accountNumber.isNotEmptyValue() && isDigitsOnly(accountNumber)

                if (isValidInput) {
                    // The result of this call is not returned here; it arrives as a boolean on
                    // dfpLoadingFlow, collected below.
                    viewModel.checkDfpType()
                } else {
                    binding.apply {
                        // Clearing the field fires the text watcher with length 0, which sets the
                        // button back to disabled.
                        accountNumberInput.editText.setText("")
                    }
                }
            }

            // 观察loading状态
            viewLifecycleOwner.lifecycleScope.launch {
                // true continues with the account number; false opens the common error page
                // instead.
                viewModel.dfpLoadingFlow.collectLatest { shouldCheckDfpType ->
                    if (shouldCheckDfpType) {
                        // The number is read from the field again at this point, because the flow
                        // emits well after the click.
                        val accountNumber = accountNumberInput.editText.text.toString()
                        viewModel.accountNumber = accountNumber

                        RDSProxy.reportControlClick(RDSConstant.pageName, RDSConstant.buttonName)
                        // Ends the RDS capture under accountNoKey; the returned data goes into the
                        // view model and may also be copied into EtbApplyKycHelper below.
                        val rdsData = RDSProxy.stopRds(
                            requireContext().applicationContext,
                            RDSConstant.accountNoKey
                        )
                        viewModel.rdsData = rdsData

                        // When isRequest is already set, the consult call is skipped and the flow
                        // goes straight to the face hint screen.
                        if (!viewModel.isRequest) {
                            viewModel.consultAccount(accountNumber)
                        } else {
                            findNavController().navigate(R.id.kycRegisterTakeFaceHintFragment)
                        }

                        KeyboardHelper.hideKeyboard(accountNumberInput)

                        // Only an EtbRegisterActivity host gets the number and RDS data copied
                        // into the shared helper's temp fields.
                        if (requireActivity() is EtbRegisterActivity) {
                            EtbApplyKycHelper.tempRegisterData = viewModel.accountNumber
                            EtbApplyKycHelper.tempRegisterExtra = viewModel.rdsData
                        }
                    } else {
                        ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // kycLoadingFlow alone drives the progress dialog: true shows it and false
                // dismisses it.
                viewModel.kycLoadingFlow.collectLatest { isLoading ->
                    if (isLoading) {
                        showLoading("")
                    } else {
                        dismissProgressDialog()
                    }
                }
            }

            accountNumberInput.editText.addTextChangedListener(object : TextWatcher {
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
                    s?.apply {
                        val accountNumber = this.toString()
                        // Each edit reports a string of asterisks of equal length, e.g. "12345"
                        // becomes "*****", so reportKeyDown never receives the digits.
                        val mosaic = "*".repeat(this.length)
                        RDSProxy.reportKeyDown(
                            RDSConstant.pageName,
                            RDSConstant.editTextName,
                            mosaic
                        )
                        viewModel.accountNumber = accountNumber
                        // 按钮开关控制
                        if (accountNumber.length >= 10) {
                            binding.nextButton.setState(context, "filled_enabled")
                        } else {
                            binding.nextButton.setState(context, "filled_disabled")
                        }
                    }
                }

            })

            // The watcher is registered before this call, so restoring the saved number also sets
            // the button state and reports a masked key event.
            accountNumberInput.editText.setText(viewModel.accountNumber)
            accountNumberInput.editText.inputType = InputType.TYPE_CLASS_NUMBER
            accountNumberInput.editText.filters = arrayOf(InputFilter.LengthFilter(12))
            accountNumberInput.editText.requestFocus()
            // The 10–12 digit hint is shown in the error style from the start, before anything has
            // been typed.
            val textError = getString(R.string.enter_10_12_digits_account_number_hint)
            showAccountError(textError)
        }
        // 观察ViewModel
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RDS capture starts before any view exists, so it covers the whole time the page is shown
        // until stopRds runs.
        RDSProxy.startRds(
            context = requireContext().applicationContext,
            page = RDSConstant.pageName,
            str = ""
        )

        // 回退监听
        requireActivity().onBackPressedDispatcher.apply {
            // The callback is bound to this fragment's lifecycle. "BEFORE_REGISTER" or a set
            // isRequest closes the activity. Otherwise home is opened with CLEAR_TASK and
            // NEW_TASK, which drops the whole current task.
            addCallback(this@EtbAccountInputFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewModel.scene == "BEFORE_REGISTER") {
                        requireActivity().finish()
                    } else if (!viewModel.isRequest) {
                        ARouter.getInstance().build("/adw_home/HomeActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation()
                    } else {
                        requireActivity().finish()
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        // This stops RDS again and overwrites any rdsData stored by the click path. The context is
        // read before super.onDestroy.
        val rdsData = RDSProxy.stopRds(
            context = requireContext().applicationContext,
            page = RDSConstant.accountNoKey
        )
        viewModel.rdsData = rdsData
        super.onDestroy()
    }

    fun showAccountError(errorMsg: String) {
        // The error style is switched in first, so the tip shown next appears in that style.
        binding.accountNumberInput.changeCustomStyle(
            context,
            R.style.adw_textfield_filled_error_etb
        )
        binding.accountNumberInput.showNormalTip(errorMsg)
    }

    /**
     * Each resume hides the toolbar and re-allows back on the host, which is cast directly to
     * EtbRegisterActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as EtbRegisterActivity).updateToolbar(toShow = false)
        (activity as EtbRegisterActivity).allowBack = true
    }

    fun navigateByAction(result: ConsultAccountResult) {
        // A null masked number becomes "", which is split into country code and local part; a null
        // country code also falls back to "".
        val phoneNumber = result.maskedPhoneNumber ?: ""
        LogUtil.logDebug("phoneNumber", phoneNumber)
        val countryCode = PhoneNumUtils.getCountryCode(result.maskedPhoneNumber ?: "")
        val phoneNumberMasked = PhoneNumUtils.getPhoneNumber(result.maskedPhoneNumber ?: "", countryCode ?: "")
        val action = result.action
        // Normal login opens RegisterActivity at start page 2 with the locally typed number.
        // Migration passes the account number from the result instead. Main-app registration and
        // ETB process continue to face capture, and any other action opens the error page.
        if (action == ConsultAccountResultActionEnum.PAGE_NORMAL_LOGIN.value) {
            ARouter.getInstance().build("/adw_onboarding/RegisterActivity")
                .withString("REGISTER_PHONE_NUMBER", phoneNumberMasked)
                .withString("REGISTER_COUNTRY_CODE", countryCode)
                .withBoolean("IS_ETB", true)
                .withString("REGISTER_ACCOUNT_NUMBER", viewModel.accountNumber)
                .withInt("REGISTER_START_PAGE", 2)
                .navigation()
        } else if (action == ConsultAccountResultActionEnum.PAGE_MIGRATE_REGISTRATION.value) {
            ARouter.getInstance().build("/adw_onboarding/MigrateRegisterWelcomeActivity")
                .withString("MIGRATE_WELCOME_PHONE_NUMBER", phoneNumberMasked)
                .withString("MIGRATE_WELCOME_COUNTRY_CODE", countryCode)
                .withString("MIGRATE_WELCOME_ACCOUNT_NUMBER", result.accountNumber)
                .navigation()
        } else if ((action == ConsultAccountResultActionEnum.PAGE_MAIN_APP_REGISTRATION.value)
            || (action == ConsultAccountResultActionEnum.PAGE_ETB_PROCESS.value)
        ) {
            findNavController().navigate(R.id.kycRegisterTakeFaceHintFragment)
        } else {
            ARouter.getInstance().build("/adw_common/CommonErrorActivity").navigation()
        }
    }

    fun observeViewModel() {
        viewModel.loadingEvent.observe(viewLifecycleOwner) {
            showLoading("")
        }
        viewModel.navigateBackEvent.observe(viewLifecycleOwner) {
            dismissProgressDialog()
        }

        // observe get account info
        viewModel.consultAccountLiveData.observe(viewLifecycleOwner) { result ->
            // 是否触发升级弹窗
            if (result == null) return@observe
            // When checkUpgrade returns false, the code navigates straight away. Otherwise
            // navigation is left to the callback handed to UpgradeUtils.
            if (!UpgradeUtils.checkUpgrade(
                    requireActivity(),
                    result.forceUpgradeInfo,
                    result.upgradeInfo
                ) {
                    // 下一步
                    navigateByAction(result)
                }
            ) {
                navigateByAction(result)
            }
        }
    }

    /**
     * The pattern must match the whole string, allows only ASCII 0–9 and needs at least one digit.
     */
    fun isDigitsOnly(str: String) = str.matches(Regex("[0-9]+"))

}
