package com.syvonix.profile.page.reset.pin

import androidx.navigation.fragment.NavHostFragment

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.deeplink.annotation.DeepLink
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityChangePinBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_profile/ChangePinActivity")
@DeepLink(
    pageId = "profile",
    usecase = "changePin",
)
class ChangePinActivity: BaseVBActivity<ActivityChangePinBinding>() {
    private var navHostFragment: NavHostFragment? = null

    override fun initData() {
    }

    override fun initView() {
        // The cast throws if nav_host_fragment is missing or is not a NavHostFragment, so the
        // layout must host one under that id.
        navHostFragment  = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }
}
