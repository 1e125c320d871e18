/*
 * Shows a user-frozen notice with a contact-by-phone button. What back does depends on the
 * "onlyFinish" extra. It either just closes the screen, or clears all cookies and goes through the
 * post-login route.
 */
package com.syvonix.common.page

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.common.utils.RouterUtils
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonActivityUserFrozenBinding
import com.syvonix.util.CookieUtil
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_common/CommonUserFrozen")
class CommonUserFrozenActivity : BaseVBActivity<CommonActivityUserFrozenBinding>() {

    override fun initView() {
        // 设置错误信息
        val errorMsg = intent.getStringExtra("errorMsg")
        // A null or an empty message both fall back to the frozen-user text, so a blank screen
        // cannot result.
        binding.tvContent.text = if (errorMsg.isNullOrEmpty()) {
            getString(R.string.common_user_frozen)
        } else {
            errorMsg
        }

        // 拨号按钮
        binding.btnContactUs.setOnClickWithDelay {
            val dialog = CallPhoneDialog(this)
            dialog.setupContent()
            dialog.show()
        }

        // Toolbar 返回
        binding.toolBar.setStartAction { onBackPressed() }
    }

    override fun initData() {
    }

    override fun onBackPressed() {
        // The flag defaults to false. When it is not set, cookies are cleared before navigating,
        // so the next route starts without the cookies set earlier.
        if (intent.getBooleanExtra("onlyFinish", false)) {
            finish()
        } else {
            CookieUtil.clearAllCookies()
            RouterUtils.navigateAfterLogin()
        }
    }

    companion object
}
