/*
 * Asks the view model to log out when the confirm button is tapped, then reacts to the result
 * event it posts. Logout, whether it happened or was skipped, clears cookies and sends the user to
 * registration with the phone number taken from the "mobile" extra. A failure message opens
 * LogoutErrorActivity instead, and this screen stays open.
 */
package com.syvonix.onboarding.pages.batch

import android.content.Intent
import android.view.View
import com.syvonix.base.basemvvm.BaseMVVMActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.onboarding.databinding.ActivityUserBatchRegisterTipBinding
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.util.CookieUtil

class UserBatchRegisterTipActivity :
    BaseMVVMActivity<ActivityUserBatchRegisterTipBinding, UserBatchRegisterViewModel>() {

    private var phoneNumber: String? = null

    override fun initView() {
        // If the extra is absent, null is passed on as the register phone number.
        phoneNumber = intent.getStringExtra("mobile")
    }


    override fun initData() {
        viewModel.logoutEvent.observe(this) { goToRegister(it) }
        viewModel.errorMessage.observe(this) { showError(it) }
    }

    override fun initIntentData() {
        binding.confirmButton.setOnClickWithDelay {
            onConfirmClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        viewModel.logout()
    }

    private fun goToRegister(logoutResult: Boolean) {
        CookieUtil.clearAllCookies()
        val intent = Intent(this, RegisterActivity::class.java).apply {
            // Clearing the task removes this screen and every earlier one, so pressing back cannot
            // return to pages from the old session.
            this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.putExtra("REGISTER_PHONE_NUMBER", phoneNumber)
            this.putExtra("BATCH_REGISTER", true)
        }
        startActivity(intent)
    }

    private fun showError(errorMessage: String) {
        // Start the LogoutErrorActivity to display the error message
        val intent = Intent(this, LogoutErrorActivity::class.java)
        intent.putExtra("errorMsg", errorMessage)
        startActivity(intent)
    }

}
