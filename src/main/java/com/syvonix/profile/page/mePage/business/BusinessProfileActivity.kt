/*
 * Hosts the business profile under a routed path and only styles its toolbar with a white title, a
 * brand-secondary background and a white left arrow, while initData does nothing.
 */
package com.syvonix.profile.page.mePage.business

import androidx.appcompat.content.res.AppCompatResources
import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.profile.R
import com.syvonix.profile.databinding.ActivityBusinessProfileBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_profile/BusinessProfileFragment")
class BusinessProfileActivity: BaseVBActivity<ActivityBusinessProfileBinding>() {
    override fun initData() {

    }

    override fun initView() {
        binding.toolBar.run {
            setTitleColor(this@BusinessProfileActivity.getColor(R.color.adw_color_foundation_white))
            setBackgroundColor(this@BusinessProfileActivity.getColor(R.color.adw_color_brand_secondary))
            // AppCompatResources loads the drawable, which also handles vector resources on older
            // API levels.
            setLeftBtnDrawable(AppCompatResources.getDrawable(baseContext,R.drawable.ic_arrow_left_white))
        }
    }
}
