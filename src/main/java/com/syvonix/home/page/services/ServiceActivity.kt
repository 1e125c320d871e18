/*
 * Activity using ActivityServiceBinding via its base class, with no extra view or data setup.
 */
package com.syvonix.home.page.services

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.home.databinding.ActivityServiceBinding

class ServiceActivity : BaseVBActivity<ActivityServiceBinding>() {
    override fun initView() {

    }

    override fun initData() {
    }
}
