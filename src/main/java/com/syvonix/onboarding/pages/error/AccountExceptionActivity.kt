/*
 * Shows a fixed account-exception message on the shared error layout and relabels its retry button
 * as a call action that opens the phone-contact dialog. initData does nothing.
 */
package com.syvonix.onboarding.pages.error

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.onboarding.R
import com.syvonix.onboarding.databinding.FragmentErrorBinding
import com.syvonix.common.dialog.CallPhoneDialog
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_onboarding/AccountExceptionActivity")
class AccountExceptionActivity : BaseVBActivity<FragmentErrorBinding>() {
    override fun initView() {
        binding.apply {
            tvTitle.text = getString(R.string.otp_fragment_sorry)
            tvContent.text = getString(R.string.account_exception_content)
            btnTryAgain.setButtonText(getString(R.string.account_exception_call))
            // Each click that reaches this handler builds a fresh CallPhoneDialog, calling
            // setupContent before show.
            btnTryAgain.setOnClickWithDelay {
                CallPhoneDialog(this@AccountExceptionActivity).apply {
                    setupContent()
                    show()
                }
            }
        }
    }

    override fun initData() {

    }
}
