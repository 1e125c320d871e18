/*
 * Onboarding screen routed at /adw_jsapi/kybOnboarding that switches the skin to orange while it
 * lives and back to yellow when destroyed. Tapping next opens the KYB choose-method web page, and
 * returning from it closes this screen.
 */
package com.syvonix.lib.jsapi.merchant

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.syvonix.lib.jsapi.databinding.ActivityKybOnboardingBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_jsapi/kybOnboarding")
class KybOnboardingActivity : BaseVBActivity<ActivityKybOnboardingBinding>() {

    // Set once the KYB web page has been opened, so the screen closes on return
    private var webOpened = false

    override fun initData() {

    }

    override fun initView() {
        changeSkin("ORANGE");
        binding.nextButton.setOnClickWithDelay {
            webOpened = true
            WalletH5.getInstance().openByUrl(WalletH5Url.getKybChooseMethodUrl())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        changeSkin("YELLOW");
    }

    /**
     * onResume also runs on first display, before any tap, so webOpened must start false or the
     * screen would close at once.
     */
    override fun onResume() {
        super.onResume()
        if (webOpened) finish()
    }

    override fun isTransparentStatusBarEnabled() = true
}
