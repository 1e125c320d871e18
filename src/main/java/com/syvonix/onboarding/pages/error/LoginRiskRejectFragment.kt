/*
 * Risk-rejection page inside the login flow. It hides the host toolbar and offers a phone-contact
 * dialog.
 */
package com.syvonix.onboarding.pages.error

import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.onboarding.databinding.FragmentRiskRejectBinding
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.phone.LoginViewModel

/**
 * 风控拒绝
 */
class LoginRiskRejectFragment :
    BaseMVVMFragment<FragmentRiskRejectBinding, LoginViewModel>() {

    override fun initView() {
        val loginActivity = activity as LoginActivity?
        loginActivity?.setToolbarVisible(false)

        binding.contactUsButton.setOnClickListener {
            loginActivity?.let {
                CallPhoneDialog(it).apply {
                    setupContent()
                    show()
                }
            }
        }

        // Unlike the frozen page, which navigates up, this delegates to the host's back handling,
        // so whatever that activity does on back applies here too. With no host, it does nothing.
        binding.toolBar.setStartAction {
            loginActivity?.onBackPressed()
        }
    }

    override fun initData() {

    }

    override fun initEvents() {

    }
}
