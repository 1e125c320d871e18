/*
 * Shows an error screen whose title and body come from the extras that launched it, then offers
 * two exits. A specific error code switches the title to the already-linked message, and any other
 * code uses the generic title. The body falls back to a generic message when no message extra is
 * present. Go to home routes to the home page and closes this screen, and contact us opens the
 * phone dialog.
 */
package com.syvonix.kyc.etb.livenesss

import android.view.View
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.kyc.databinding.ActivityAccountAlreadyLlinkedBinding
import com.syvonix.lib.common.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/adw_kyc/AccountAlreadyLinkedActivity")
class AccountAlreadyLinkedActivity : BaseVBActivity<ActivityAccountAlreadyLlinkedBinding>() {

    companion object {}

    override fun initData() {

    }

    override fun initView() {
        // Both extras may be absent, which yields null here.
        val errorCode = intent.getStringExtra("REASON_ERROR_CODE")
        val errorMessage = intent.getStringExtra("REASON_ERROR_MESSAGE")



        val defaultTitle = getString(com.syvonix.base.R.string.common_error_title)
        // Only the exact code ACCOUNT_NUMBER_ALREADY_USED selects the already-linked title; a null
        // code falls to the default.
        binding.titleText.text = if (errorCode == "ACCOUNT_NUMBER_ALREADY_USED"){
            getString(com.syvonix.base.R.string.etb_error_account_already_linked)
        }else{
            defaultTitle
        }
        binding.contentText.text = errorMessage ?: getString(R.string.common_error_content)
        // Both buttons use the delayed click helper rather than a plain listener.
        binding.tvGoToHome.setOnClickWithDelay { onGoToHomeClick(it) }
        binding.tvContactUs.setOnClickWithDelay { onContactUsClick(it) }
    }

    private fun onGoToHomeClick(view: View?){
        ARouter.getInstance()
            .build("/adw_home/HomeActivity")
            .navigation()
        // Finishing after navigation keeps this error screen off the back stack.
        this.finish()
    }

    private fun onContactUsClick(view: View?){
        CallPhoneDialog(this).apply {
            setupContent()
            show()
        }
    }


}
