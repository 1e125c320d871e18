/*
 * Shows the outcome of a KYC attempt from the "status" extra: SUCCESS, PENDING or FAILED, with a
 * missing status treated as FAILED. Each branch sets the icon, title, text and button label. Any
 * other status string matches no branch and leaves the layout as inflated. Whatever the status,
 * the button opens the home route and finishes this page, and back presses are ignored.
 */
package com.syvonix.kyc.etb.livenesss

import android.view.View
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.kyc.R
import com.syvonix.kyc.databinding.ActivityEtbKycResultBinding
import com.syvonix.util.AdjustEventToken
import com.syvonix.util.AdjustUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/adw_kyc/EtbKycResultActivity")
class EtbKycResultActivity : BaseVBActivity<ActivityEtbKycResultBinding>() {
    private var status: String = "FAILED"
    private var errorMessage: String = ""
    override fun initView() {
        status = intent.getStringExtra("status") ?: "FAILED"
        errorMessage = intent.getStringExtra("errorMessage") ?: ""
        when(status){
            "SUCCESS" -> {
                binding.iconImage.setImageResource(R.drawable.icon_kyc_success)
                binding.titleText.text = getString(R.string.kyc_success_title)
                binding.subtitleText.text = getString(R.string.welcome_to_superqi)
                binding.btnNext.setButtonText(getString(R.string.migration_go_to_home))
                // The Adjust event is tracked only on the success branch, once per initView call.
                AdjustUtil.trackEvent(AdjustEventToken.CUSTOMER_REGISTERED_KYC_VERIFIED)
            }
            "PENDING" -> {
                binding.iconImage.setImageResource(R.drawable.icon_kyc_pending)
                binding.titleText.text = getString(R.string.kyc_pending_title)
                binding.subtitleText.visibility = View.GONE
                binding.contentText.visibility = View.VISIBLE
                binding.contentText.text = getString(R.string.kyc_pending_content)
                binding.btnNext.setButtonText(getString(R.string.kyc_result_ok))
            }
            "FAILED" -> {
                binding.iconImage.setImageResource(R.drawable.icon_kyc_fail)
                binding.titleText.text = getString(R.string.kyc_faile_title)
                binding.subtitleText.visibility = View.GONE
                binding.contentText.visibility = View.VISIBLE
                binding.btnNext.setButtonText(getString(R.string.kyc_result_ok))
                // A non-empty server message replaces the generic failure text.
                if(errorMessage.isNotEmpty()){
                    binding.contentText.text = errorMessage
                }else{
                    binding.contentText.text = getString(R.string.kyc_faile_content)
                }
            }
        }
        binding.btnNext.setOnClickWithDelay {
            ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
            // Finishing after navigating keeps the result page off the back stack.
            finish()
        }
    }

    override fun initData() {
    }

    // Back navigation is disabled on the result page.
    override fun onBackPressed() {
    }

    companion object
}
