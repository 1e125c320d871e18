/*
 * Shows a liveness or KYC failure screen built from the fragment arguments "msg", "type" and
 * "registerType". The type name is turned into a VerifyLivenessActionType, which picks the tip
 * text, the button labels and where each button leads. Both buttons finish the host activity
 * first, then either route with ARouter or reopen registration through EtbApplyKycHelper. The
 * account number and isRequest flag come from the view model it shares with the host activity.
 * onResume resets the host activity's toolbar, back handling and status bar each time the screen
 * is shown.
 */
package com.syvonix.kyc.etb.livenesss.fragment

import android.text.TextUtils
import androidx.fragment.app.activityViewModels
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.FragmentLivenessErrorBinding
import com.syvonix.kyc.etb.livenesss.EtbApplyKycActivity
import com.syvonix.kyc.etb.livenesss.VerifyLivenessActionType
import com.syvonix.kyc.etb.page.EtbRegisterActivity
import com.syvonix.kyc.etb.page.EtbRegisterViewModel
import com.alibaba.android.arouter.launcher.ARouter

class EtbLivenessErrorFragment : BaseFragment<FragmentLivenessErrorBinding>() {

    /**
     * Scoped to the host activity, so accountNumber and isRequest hold whatever the registration
     * flow set before this screen opened.
     */
    private val registerViewModel by activityViewModels<EtbRegisterViewModel>()

    override fun initView() {
        val msg: String? = arguments?.getString("msg")
        val typeName: String = arguments?.getString("type") ?: ""
        // A missing registerType counts as "before", which makes applyKyc call
        // openRegisterWithAccount.
        val registerType: String = arguments?.getString("registerType") ?: "before"

        // With back ignored, the user can leave only through the two buttons, and both of them
        // finish the activity.
        addOnBackPressedAction {
            // back press is ignored on this page
        }
        // A null or empty message falls back to the generic error text.
        binding.errorText.text = if (msg.isNullOrEmpty()) {
            getString(R.string.common_error_content)
        } else {
            msg
        }
        // valueOf throws for unknown names, including the "" default, so a missing or unrecognised
        // type becomes OTHER.
        val type: VerifyLivenessActionType = try {
            VerifyLivenessActionType.valueOf(typeName)
        } catch (e: Exception) {
            e.printStackTrace()
            VerifyLivenessActionType.OTHER
        }
        // Four types get their own tip: no IDMS account, facial match failed, face not existing
        // and cert conflict. Every other type, OTHER included, shows common_error_title.
        val tip: String = when (type) {
            VerifyLivenessActionType.KYC_NO_IDMS_ACCOUNT_FOUND -> getString(R.string.common_account_invalid)
            VerifyLivenessActionType.KYC_FACIAL_MATCHING_FAILED -> getString(R.string.common_can_not_verify_you)
            VerifyLivenessActionType.KYC_FACE_NOT_EXIST -> getString(R.string.common_something_wrong)
            VerifyLivenessActionType.KYC_INFO_ILLEGAL -> getString(R.string.common_error_title)
            VerifyLivenessActionType.KYC_NATIONALITY_ILLEGAL -> getString(R.string.common_error_title)
            VerifyLivenessActionType.KYC_AGE_VERIFICATION_FAILED -> getString(R.string.common_error_title)

            VerifyLivenessActionType.CERTIFICATE_CERT_CONFLICT -> getString(R.string.common_exist_account)
            VerifyLivenessActionType.TRUEID_SESSION_TOKEN_TIME_OUT -> getString(R.string.common_error_title)
            else -> getString(R.string.common_error_title)
        }
        binding.tipText.text = tip
        // Only a cert conflict shows two buttons. The main one leads to login and the back button
        // restarts KYC.
        if (type == VerifyLivenessActionType.CERTIFICATE_CERT_CONFLICT) {
            binding.tryAgainButton.setButtonText(getString(R.string.common_go_login))
            binding.backButton.setButtonText(getString(R.string.base_common_back))
            binding.backButton.setVisible()
        } else {
            binding.tryAgainButton.setButtonText(getString(R.string.common_btn_ok))
            binding.backButton.setGone()
        }
        binding.tryAgainButton.setOnClickWithDelay {
            // The activity is finished before navigating, so this error screen is not returned to
            // from the next one.
            requireActivity().finish()
            if (type == VerifyLivenessActionType.CERTIFICATE_CERT_CONFLICT) {
                //登录
                ARouter.getInstance().build("/adw_onboarding/StartActivity").navigation()
            } else if (type == VerifyLivenessActionType.KYC_INFO_SESSION_INVALID) {
                // An invalid session sends the user home rather than retrying KYC.
                ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
            } else {
                // For example, registerType "before" skips the timeout check and always reaches
                // applyKyc. Otherwise a TRUEID_SESSION_TOKEN_TIME_OUT with isRequest false goes
                // home and returns before applyKyc.
                if (TextUtils.equals("before", registerType)) {

                } else if (!registerViewModel.isRequest) {
                    if (type == VerifyLivenessActionType.TRUEID_SESSION_TOKEN_TIME_OUT) {
                        ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
                        return@setOnClickWithDelay
                    }
                }
                applyKyc(registerType)
            }
        }
        binding.backButton.setOnClickWithDelay {
            requireActivity().finish()
            applyKyc(registerType)
        }
    }

    /**
     * For "before", registration reopens with the view model's account number. For any other
     * value, the helper's accountNo is preferred and the view model's number is used only when
     * that is null or empty. That number is passed together with isRequest.
     */
    fun applyKyc(registerType: String?) {
        if (TextUtils.equals("before", registerType)) {
            EtbApplyKycHelper.openRegisterWithAccount(
                registerViewModel.accountNumber
            )
        } else {
            EtbApplyKycHelper.openRegister(
                if (EtbApplyKycHelper.accountNo.isNullOrEmpty()) {
                    registerViewModel.accountNumber
                } else {
                    EtbApplyKycHelper.accountNo
                },
                registerViewModel.isRequest,
            )
        }
    }

    /**
     * On EtbRegisterActivity this hides the toolbar and blocks back on every resume. Both host
     * types get the brand status bar colour.
     */
    override fun onResume() {
        super.onResume()
        val ac = activity
        if (ac is EtbRegisterActivity) {
            ac.updateToolbar(false)
            ac.allowBack = false
            ac.setStatusBarColor2(R.color.adw_color_brand_primary)
        } else if (ac is EtbApplyKycActivity) {
            ac.setStatusBarColor2(R.color.adw_color_brand_primary)
        }
    }
}
