/*
 * Shows an error message with a contact button that opens a phone dialog and an OK button that
 * leaves the screen. The toolbar is hidden unless the caller passes KEY_SHOW_TOOLBAR as true. The
 * same role extra as on the other error screens picks the button style, header image and status
 * bar. The toolbar action, the OK button and system back all end in the same onBackPressed.
 */
package com.syvonix.common.page

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.base.ext.setGone
import com.syvonix.base.ext.setOnClickWithDelay
import com.syvonix.base.ext.setVisible
import com.syvonix.common.dialog.CallPhoneDialog
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonActivityErrorCallBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/adw_common/CommonErrorCallActivity")
class CommonErrorCallActivity : BaseVBActivity<CommonActivityErrorCallBinding>() {

    private var errorMsg: String? = null

    override fun initView() {
        // Only a missing extra is replaced, so an empty "errorMsg" string leaves the message
        // blank.
        errorMsg = intent.getStringExtra("errorMsg") ?: getString(R.string.common_error_content)
        binding.txvMsg.text = errorMsg ?: getString(R.string.common_error_content)

        // 拨打电话
        binding.btnContactUs.setOnClickWithDelay {
            val dialog = CallPhoneDialog(this)
            dialog.setupContent()
            dialog.show()
        }

        // Toolbar 返回
        binding.toolBar.setStartAction { onBackPressed() }

        // Without a role extra the layout defaults remain. Any value other than "BUSINESS" selects
        // the default skin.
        if (intent.getStringExtra("current_role") != null) {
            if ("BUSINESS" == intent.getStringExtra("current_role")) {
                binding.btnContactUs.changeCustomStyle(this, R.style.adw_button_filled_enabled_business)
                binding.imgHead.setImageResource(R.drawable.icon_common_error_skin_business)
                applySecondaryStatusBar()
            } else {
                binding.btnContactUs.changeCustomStyle(this, R.style.adw_button_filled_enabled)
                binding.imgHead.setImageResource(R.drawable.icon_common_error_skin)
                setPrimaryStatusBar()
            }
        }

        // 好的按钮
        binding.btnOk.setOnClickWithDelay {
            onBackPressed()
        }

        // 根据标志位显示/隐藏工具栏
        val showToolbar = intent.getBooleanExtra("KEY_SHOW_TOOLBAR", false)
        if (showToolbar) {
            binding.toolBar.setVisible()
        } else {
            binding.toolBar.setGone()
        }
    }

    override fun initData() {
    }

    /**
     * Super is not called, so every exit path only closes this screen and starts no other route.
     */
    override fun onBackPressed() {
        finish()
    }
}
