/*
 * Shows a merchant's contract-signing request and lets the user authorize or cancel it, driving an
 * activity-scoped SignContractViewModel. When the view is created it asks for the consult details,
 * fills the merchant fields from consultResult and leaves for the error screen on consultDone.
 * Authorizing calls applyAuth; applyResult then either goes to the success screen or starts
 * verification, which calls applyAuth again once it passes. errorState sends three known error
 * codes to their own screens or a dialog, and any other error to a failure screen chosen by its
 * type. The fragment is on the EventBus from onCreate to onDestroy, so a JsapiTCAgreement event
 * can tick the agreement box.
 */
package com.syvonix.lib.jsapi.signContract.page

import android.os.Bundle
import android.text.BidiFormatter
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.prependLre
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.event.JsapiTCAgreement
import com.syvonix.lib.bizapi.service.ICheckKycService
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.jsapi.R
import com.syvonix.lib.jsapi.databinding.FragmentSignContractBinding
import com.syvonix.lib.jsapi.signContract.network.SignContractViewModel
import com.syvonix.lib.jsapi.signContract.network.SignError
import com.syvonix.lib.verify.constant.OtpSendStrategyEnum
import com.syvonix.lib.verify.service.VerifyHelper
import com.syvonix.service.WalletService
import com.syvonix.ui.widget.dialog.AdwDialogFragment
import com.syvonix.util.PhoneNumKtUtils
import com.syvonix.util.SecureUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignContractFragment : BaseFragment<FragmentSignContractBinding>() {
    /**
     * Scoped to the activity, so every fragment in the same activity that asks for this type gets
     * this instance and its LiveData state.
     */
    private val viewModel: SignContractViewModel by activityViewModels();

    companion object {
        // Wraps the text for bidi display, using "" when it is null
        private fun TextView.setTextIfNotEmpty(text: CharSequence?) {
            val bf = BidiFormatter.getInstance()
            this.text = bf.unicodeWrap(text ?: "")
        }
    }

    override fun initView() {
        binding.run {
            // Html.fromHtml turns the markup in the agreement string into styled text.
            tvUserTerm.text = Html.fromHtml(String.format(resources.getString(R.string.authorize_agreement)))

            // Ticking the box, by the user or by onTCAgreement, is the only step here that enables
            // the authorize button.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                btAuthorize.setState(
                    requireContext(),
                    if (isChecked) "filled_enabled" else "filled_disabled"
                )
            }

            tvUserTerm.setOnClickWithDelay {
                WalletH5.getInstance().openByUrl(WalletH5Url.getAgreementPayTncUrl())
            }
            btAuthorize.setOnClickWithDelay {
                //点击授权
                viewModel.applyAuth()
            }
            // The button stays disabled until the agreement box is checked (set after its click listener, which
            // makes it clickable).
            btAuthorize.setState(requireContext(), "filled_disabled")
            btCancel.setOnClickWithDelay {
                //点击取消
                viewModel.sendResultBroadcast(false, SignError.ERROR_CANCEL)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTCAgreement(args: JsapiTCAgreement) {
        // Setting isChecked fires the listener on the box, which enables the authorize button.
        binding.checkBox.isChecked = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = Navigation.findNavController(view)

        // The consult request starts each time a view is created, and its results come back
        // through the observers below.
        viewModel.consultAuth()

        // Any value from consultDone, whatever it holds, sends the user to the consult error
        // screen.
        viewModel.consultDone.observe(viewLifecycleOwner) {
            navController.navigate(R.id.consult_fragment_error)
        }

        viewModel.consultResult.observe(viewLifecycleOwner) { detail ->
            if (detail != null) {
                binding.tvMerchantName.setTextIfNotEmpty(detail.merchantName)
                binding.tvRequestPermission.setTextIfNotEmpty(String.format(getString(R.string.sign_contract_title), detail.merchantName))
                binding.tvDes.setTextIfNotEmpty(detail.contractDesc)
                binding.ivAvatar.setAvatarUrl(detail.merchantLogo)
                // The masked phone number is bidi-wrapped and prefixed with an LRE mark so it
                // reads left to right inside the localized string.
                binding.tvWalletAccount.text = getString(R.string.wallet_account, BidiFormatter.getInstance().unicodeWrap(PhoneNumKtUtils.maskPhoneNum(detail.phoneNumber)).prependLre())
            }
        }
        viewModel.applyResult.observe(viewLifecycleOwner) {
            // A null apply result is skipped, so it causes no navigation.
            if (it == null) return@observe

            /*
                1、可能没有securityId， 直接调用成功接口返回
                2、如果需要验证，则切换页面进行验证
             */

            if (it.securityId.isNullOrEmpty()) {
                navController.navigate(R.id.authorize_fragment_successful)
            } else {
                // Verification is shown with the AP_AGREEMENT OTP strategy and service code, and
                // with the phone number and methods that came with the apply result.
                VerifyHelper.startVerify(
                    "SignContractFragment",
                    it.securityId,
                    OtpSendStrategyEnum.AP_AGREEMENT.sendStrategy,
                    OtpSendStrategyEnum.AP_AGREEMENT.serviceCode,
                    "",
                    mobileNumber = it.phoneNumber,
                    verifyMethods = it.verificationMethods
                ) {
                    // The inner it here is the verification result, which shadows the apply
                    // result. On success applyAuth runs again to resubmit the authorization; any
                    // other result clears the view model's securityId.
                    if (it != null && it.success) {
                        viewModel.applyAuth()
                    } else {
                        viewModel.securityId = ""
                    }
                }
            }
        }
        // The three codes below are handled first and return early; any other code falls through
        // to routing by state.type.
        viewModel.errorState.observe(viewLifecycleOwner) { state ->
            when (state.errorCode) {
                "BIZ_PROD_RISK_REJECT_ERROR" -> {
                    ARouter.getInstance()
                        .build("/adw_common/CommonErrorActivity")
                        .withString("errorCode", state.errorCode)
                        .withString("errorMsg", state.errorMsg)
                        .navigation()
                    return@observe
                }
                "USER_NOT_KYC" -> {
                    showErrorDialog(state.errorMsg)
                    return@observe
                }
                "USER_STATUS_ABNORMAL" -> {
                    ARouter.getInstance()
                        .build("/adw_common/CommonUserFrozen")
                        .navigation()
                    return@observe
                }
            }

            when (state.type) {
                // Only applyErrorType goes to the authorize-failed screen; every other type goes
                // to the consult error screen.
                viewModel.applyErrorType -> navController.navigate(R.id.authorize_fragment_failed)
                else -> navController.navigate(R.id.consult_fragment_error)
            }
        }
    }

    private fun handleKycRedirect() {
        // The caller is told the signing failed before the user is sent into a KYC flow.
        viewModel.sendResultBroadcast(false, SignError.ERROR_FAIL)
        // The etb_enable config flag, false by default, picks the card-choice screen over the KYC
        // check service.
        if (WalletService.getBoolConfig2("etb_enable", false)) {
            ARouter.getInstance()
                .build("/adw_kyc/EtbChoiceCardActivity")
                .navigation()
        } else {
            val service = ARouter.getInstance()
                .build("/adw_onboarding/StartETBKyc").navigation() as ICheckKycService
            // The loading indicator stays up until checkKyc calls its callback, which dismisses
            // it; the check runs on the IO dispatcher.
            showLoading("")
            MainScope().launch(Dispatchers.IO) {
                service.checkKyc(true) { dismissProgressDialog() }
            }
        }
    }

    /**
     * Used for USER_NOT_KYC errors, and its only button leads into handleKycRedirect.
     */
    fun showErrorDialog(content: String?) {
        val adwDialogFragment = AdwDialogFragment.Builder()
            .setHeadIcon(0, R.drawable.ic_common_warn_tip)
            .setContent(content)
            .setPrimaryText(getString(R.string.sign_btn_ok))
            .setPrimaryListener {
                handleKycRedirect()
            }
            .build()
        // The secure flag is applied to the dialog window only when that window exists.
        SecureUtils.applySecureFlag(adwDialogFragment.dialog?.window)
        adwDialogFragment.show(childFragmentManager, "")
    }
}
