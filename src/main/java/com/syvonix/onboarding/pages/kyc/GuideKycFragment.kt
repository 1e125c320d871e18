/*
 * Shows the KYC guide screen using the success binding and SuccessViewModel. The start button runs
 * the KYC feature check, which either routes to the common error page or asks the view model to
 * query the KYC order, and the later button sends the user home.
 */
package com.syvonix.onboarding.pages.kyc

import android.content.Intent
import com.syvonix.base.basemvvm.BaseMVVMFragment
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.constants.AMCSEntranceControl
import com.syvonix.common.constants.AMCSFeatureEnum
import com.syvonix.onboarding.R
import com.syvonix.onboarding.databinding.FragmentSuccessBinding
import com.syvonix.onboarding.pages.success.SuccessViewModel
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Guide kyc start page
 * */
class GuideKycFragment : BaseMVVMFragment<FragmentSuccessBinding, SuccessViewModel>() {

    override fun initView() {
        //init click
        binding.startBtn.setOnClickWithDelay {
            // showErrorPage and startSuccessFlow are handed to the feature check as its two
            // outcomes.
            AMCSEntranceControl.runIfFeatureEnabled(
                AMCSFeatureEnum.KYC,
                { showErrorPage() },
                { startSuccessFlow() }
            )
        }
        binding.laterBtn.setOnClickWithDelay { goHome() }
    }

    private fun startSuccessFlow() {
        viewModel.queryKycOrder()
    }

    private fun showErrorPage() {
        ARouter.getInstance().build("/adw_common/CommonErrorActivity")
            .withString("btnMsg", getString(R.string.common_btn_ok))
            .navigation()
    }

    private fun goHome() {
        // NEW_TASK together with CLEAR_TASK drops the onboarding stack, so HomeActivity becomes
        // the root of a fresh task.
        ARouter.getInstance()
            .build("/adw_home/HomeActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    override fun initEvents() {}

    override fun initData() {}

}
