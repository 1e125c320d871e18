/*
 * Terminal screen that shows the "msg" argument. OK and the back action both clear all cookies and
 * then route via navigateAfterLogin(). Contact us opens a phone-call dialog.
 */
package com.syvonix.lib.verify.livenesss.fragment

import android.view.View
import com.syvonix.base.basemvvm.BaseFragment
import com.syvonix.base.ext.addOnBackPressedAction
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.common.utils.RouterUtils
import com.syvonix.lib.verify.base.BackPressHandler
import com.syvonix.lib.verify.databinding.VerifyFragmentLongTermFrozenBinding
import com.syvonix.util.CookieUtil

class VerifyLongTermFrozenFragment : BaseFragment<VerifyFragmentLongTermFrozenBinding>(),
    BackPressHandler {

    override fun initView() {
        binding.okButton.setOnClickWithDelay { onOkClick(it) }
        binding.errorText.text = arguments?.getString("msg")
        // A back press runs the same exit as OK.
        addOnBackPressedAction {
            exitFlow()
        }
        binding.contactUsButton.setOnClickWithDelay { onContactUsClick(it) }
    }

    private fun onOkClick(v: View) {
        exitFlow()
    }

    private fun onContactUsClick(v: View) {
        // A new dialog is built on every click. Nothing happens when the fragment has no activity.
        activity?.let {
            val callDialog = CallPhoneDialog(it)
            callDialog.setupContent()
            callDialog.show()
        }
    }

    private fun exitFlow() {
        CookieUtil.clearAllCookies()
        RouterUtils.navigateAfterLogin()
    }
}
