/*
 * Frozen-account page inside the login flow. It hides the host toolbar, opens the phone-contact
 * dialog from its contact button and navigates up from its own toolbar.
 */
package com.syvonix.onboarding.pages.error

import androidx.navigation.Navigation
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.lib.common.databinding.CommonActivityUserFrozenBinding
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.phone.LoginViewModel

class LoginFrozenFragment :
    BaseMVVMFragment<CommonActivityUserFrozenBinding, LoginViewModel>() {

    override fun initView() {
        val loginActivity = activity as LoginActivity?
        loginActivity?.setToolbarVisible(false)

        binding.btnContactUs.setOnClickListener {
            // The dialog is bound to the LoginActivity host, so a tap while the fragment has no
            // host does nothing.
            loginActivity?.let {
                CallPhoneDialog(it).apply {
                    setupContent()
                    show()
                }
            }
        }
        binding.toolBar.setStartAction {
            Navigation.findNavController(it).navigateUp()
        }

    }

    override fun initEvents() {

    }

    override fun initData() {

    }
}
