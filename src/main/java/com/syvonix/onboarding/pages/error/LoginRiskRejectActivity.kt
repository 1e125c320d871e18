/*
 * Standalone risk-rejection screen. Its contact button opens the phone-contact dialog, and its
 * toolbar start action finishes the activity.
 */
package com.syvonix.onboarding.pages.error

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.onboarding.databinding.FragmentRiskRejectBinding

/**
 * 风控拒绝
 */
class LoginRiskRejectActivity : BaseVBActivity<FragmentRiskRejectBinding>() {

    override fun initView() {
        binding.run {
            // Each tap builds a new dialog bound to this activity.
            contactUsButton.setOnClickListener {
                CallPhoneDialog(this@LoginRiskRejectActivity).apply {
                    setupContent()
                    show()
                }
            }
            toolBar.setStartAction {
                finish()
            }
        }
    }

    override fun initData() {
    }

}
