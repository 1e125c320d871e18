/*
 * Shows a merchant resubmission prompt. The message and button label come from intent extras, with
 * resource defaults when an extra is absent. Resubmitting opens the merchant KYB detail page in
 * the web container and closes this screen. The contact button opens the orange phone dialog, and
 * back returns to home.
 */
package com.syvonix.common.page

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.skin.SkinCache
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonActivityMerchantResubmitBinding
import com.syvonix.lib.container.WalletH5
import com.syvonix.lib.container.WalletH5Url
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/adw_common/CommonMerchantResubmitActivity")
class CommonMerchantResubmitActivity : BaseVBActivity<CommonActivityMerchantResubmitBinding>() {

    override fun initView() {
        applySecondaryStatusBar()

        // 设置错误信息
        binding.tvMsg.text = intent.getStringExtra("errorMsg") ?: getString(R.string.kyb_resubmit_content)
        // The default label is used only when "btnMsg" is missing. An empty string is shown as
        // given.
        binding.btnResubmit.setButtonText(
            intent.getStringExtra("btnMsg") ?: getString(R.string.kyb_resubmit_resubmit)
        )

        // 重新提交
        binding.btnResubmit.setOnClickListener {
            WalletH5.getInstance().openByUrl(WalletH5Url.getMerchantKybDetailUrl())
            // Finishing after opening the web page keeps back navigation from returning to this
            // prompt.
            finish()
        }

        // 拨打电话
        binding.btnContactUs.setOnClickWithDelay {
            val dialog = CallPhoneDialog(this)
            dialog.setupContent(SkinCache.SkinColor.ORANGE)
            dialog.show()
        }
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // The super call runs before the home route is opened, so both happen on every back press.
        super.onBackPressed()
        ARouter.getInstance()
            .build("/adw_home/HomeActivity")
            .navigation()
    }

    companion object
}
