/*
 * Hosts the KYC guide layout; back presses do nothing because onBackPressed never calls super.
 */
package com.syvonix.onboarding.pages.kyc

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.onboarding.databinding.ActivityGuideKycBinding

class GuideKycActivity : BaseVBActivity<ActivityGuideKycBinding>() {

    override fun initView() {}

    override fun initData() {}

    override fun onBackPressed() {}
}
