/*
 * Shows a merchant-frozen notice whose contact button opens the phone dialog in the orange skin.
 * Back, from either the toolbar or the system, routes to the home screen instead of popping this
 * one.
 */
package com.syvonix.common.page

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.skin.SkinCache
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.lib.common.databinding.CommonActivityMerchantFrozenBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/adw_common/CommonMerchantFrozen")
class CommonMerchantFrozenActivity : BaseVBActivity<CommonActivityMerchantFrozenBinding>() {

    override fun initView() {
        // 拨号
        binding.btnContactUs.setOnClickWithDelay {
            val dialog = CallPhoneDialog(this)
            dialog.setupContent(SkinCache.SkinColor.ORANGE)
            dialog.show()
        }

        // Toolbar 返回
        binding.toolBar.setStartAction { onBackPressed() }

        applySecondaryStatusBar()
    }

    override fun initData() {
    }

    /**
     * Neither super nor finish is called here. Pressing back only opens the home route, and this
     * screen is removed only if that navigation clears it.
     */
    override fun onBackPressed() {
        ARouter.getInstance()
            .build("/adw_home/HomeActivity")
            .navigation()
    }
}
