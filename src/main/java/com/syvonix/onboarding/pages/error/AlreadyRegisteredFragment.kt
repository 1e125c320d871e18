/*
 * Tells the user that a phone number is already registered and offers sign-in or a call. On
 * creation it adjusts the host RegisterActivity's toolbar and progress bar, then takes the phone
 * number from that activity or from LoginInfoManager and formats it for display. Sign-in posts
 * EventBus finish events so other registration screens close, routes to the start screen and
 * finishes the host.
 */
package com.syvonix.onboarding.pages.error

import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.lib.bizapi.event.FinishActivityEvent
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.constant.RegisterEntryTypeEnum
import com.syvonix.onboarding.constant.RegisterInfoManager
import com.syvonix.onboarding.databinding.FragmentAlreadyRegisteredBinding
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.util.PhoneNumUtils
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

class AlreadyRegisteredFragment : BaseFragment<FragmentAlreadyRegisteredBinding>() {
    override fun initView() {
        // The cast yields null when the fragment is detached, so each call below is skipped. A
        // non-null host of another type would throw ClassCastException.
        val registerActivity = activity as RegisterActivity?
        registerActivity?.setToolbarVisible(true)
        registerActivity?.setToolbarTitle("")
        registerActivity?.setProgressVisible(false)
        val phoneNumber =
            if (registerActivity?.startPage == 2) {
                val prefix = registerActivity.countryAndPhone.first
                val number = registerActivity.countryAndPhone.second
                PhoneNumUtils.formatPhoneNumber("${prefix}-$number", 7)
            } else {
                PhoneNumUtils.formatPhoneNumber(
                    "${LoginInfoManager.countryCode ?: "964"}-${LoginInfoManager.phoneNumber}",
                    7
                )
            }
        binding.textNumber.text = phoneNumber

        binding.btnSignIn.setOnClickWithDelay {
            // The ETB registration screen is asked to close only for ETB entries, while the choice
            // screen is asked to close on every sign-in tap.
            if (RegisterInfoManager.entryType == RegisterEntryTypeEnum.REGIST_ETB.value) {
                EventBus.getDefault().post(FinishActivityEvent("EtbRegisterActivity"))
            }
            EventBus.getDefault().post(FinishActivityEvent("RegisterChoiceActivity"))
            ARouter.getInstance().build("/adw_onboarding/StartActivity").navigation()
            requireActivity().finish()
        }

        binding.txvCall.setOnClickWithDelay {
            activity?.let {
                CallPhoneDialog(it).apply {
                    setupContent()
                    show()
                }
            }
        }
    }
}
