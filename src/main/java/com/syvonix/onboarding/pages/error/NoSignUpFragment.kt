/*
 * Tells the user that the login phone number has no account and offers sign-up or a call. Sign-up
 * either opens the registration-type choice or resets registration state and opens registration
 * directly. In both cases it finishes the host activity.
 */
package com.syvonix.onboarding.pages.error

import android.content.Intent
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.common.utils.EtbApplyKycHelper
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentNoSignUpBinding
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.onboarding.pages.etb.RegisterChoiceActivity
import com.syvonix.service.WalletService
import com.syvonix.util.PhoneNumUtils

class NoSignUpFragment : BaseFragment<FragmentNoSignUpBinding>() {

    override fun initView() {
        // The toolbar title is cleared only under LoginActivity, and other hosts are left
        // unchanged.
        if (activity is LoginActivity) {
            (activity as? LoginActivity)?.setToolbarTitle("")
        }

        // Both parts come from LoginInfoManager and are joined with a hyphen; for example, code 1
        // and number 2345 give "1-2345" before formatting.
        binding.txvContent.text = PhoneNumUtils.formatPhoneNumber(
            "${LoginInfoManager.countryCode}-${LoginInfoManager.phoneNumber}",
            7
        )
        binding.btnSignUp.setOnClickWithDelay {
            // With etb_enable (default false) the user picks a registration type. Otherwise data
            // is cleared and reloaded first, then marked NTB, so entryType survives the clear.
            if(WalletService.getBoolConfig2("etb_enable",false)){
                startActivity(Intent(requireActivity(), RegisterChoiceActivity::class.java))
            }else{
                RegisterInfoManager.clear()
                EtbApplyKycHelper.resetTempStrings()
                RegisterInfoManager.entryType = RegisterEntryTypeEnum.REGIST_NTB.value
                startActivity(Intent(requireActivity(), RegisterActivity::class.java))
            }
            // The host closes right after the new activity starts, so going back from registration
            // does not return to this page.
            requireActivity().finish()
        }
        binding.callService.setOnClickWithDelay {
            activity?.let {
                CallPhoneDialog(it).apply {
                    setupContent()
                    show()
                }
            }
        }
    }
}
