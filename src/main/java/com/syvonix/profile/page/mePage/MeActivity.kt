/*
 * Shows a routed profile screen with a brand-primary toolbar and primary status bar, reads one
 * boolean launch extra in initData and exposes it through isAutoLocateBiometric.
 */
package com.syvonix.profile.page.mePage

import android.content.Intent
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityMeBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_profile/MePageActivity")
class MeActivity : BaseVBActivity<ActivityMeBinding>() {

    private var autoLocateBiometric: Boolean = false

    override fun initData() {
        // The flag is false when the launching intent does not carry this extra.
        autoLocateBiometric = intent.getBooleanExtra("auto_locate_biometric_item", false)
    }

    override fun initView() {
        binding.toolBar.run {
            setBackgroundColor(this@MeActivity.getColor(R.color.adw_color_brand_primary))
        }
        setPrimaryStatusBar()
    }

    fun isAutoLocateBiometric(): Boolean = autoLocateBiometric

    override fun recreateActivity() {
        // The screen finishes first and then starts a fresh instance, and the zero transitions
        // make the swap show no animation.
        finish()
        startActivity(Intent(baseContext, MeActivity::class.java))
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        changeSkin("YELLOW")
    }
}
