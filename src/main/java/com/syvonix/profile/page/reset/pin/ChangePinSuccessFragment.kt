/*
 * Final screen of a PIN change. The Done button and the back press both go through exitOrLogout.
 * That method logs the user out when the "forget" argument was true, and otherwise finishes the
 * hosting activity.
 */
package com.syvonix.profile.page.reset.pin

import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.bizapi.service.ILogoutHelper
import com.syvonix.profile.databinding.FragmentChangePinSuccessBinding
import com.syvonix.util.KeyboardHelper
import com.alibaba.android.arouter.launcher.ARouter

class ChangePinSuccessFragment : BaseFragment<FragmentChangePinSuccessBinding>() {
    private var forgetFlag: Boolean? = false

    override fun initView() {
        // Closes any keyboard still open from the PIN entry step.
        KeyboardHelper.hideKeyboardForActivity(requireActivity())
        // This is null when the fragment has no arguments, and the == true check below treats null
        // the same as false.
        forgetFlag = arguments?.getBoolean("forget", false)
        binding.btnDone.setOnClickWithDelay { exitOrLogout() }
        // Back press takes the same path as Done.
        this.addOnBackPressedAction { exitOrLogout() }
    }

    // After a forgotten-PIN reset the user is logged out; otherwise the screen just closes.
    private fun exitOrLogout() {
        if (forgetFlag == true) {
            val logoutHelper =
                    ARouter.getInstance().build("/adw_onboarding/LogoutHelper")
                            .navigation() as ILogoutHelper
            logoutHelper.logout()
        } else {
            activity?.finish()
        }
    }

}
