/*
 * Shows a generic error screen whose title, message and button label come from intent extras, with
 * string resources used when an extra is absent. When a "keyFromPage" extra is present, the error
 * code and message are also recorded against that page, and a "current_role" extra reskins the
 * button, image and status bar. initView reads every extra into fields once, and onBackPressed
 * later reads the two routing flags from those fields. The back button and system back share one
 * exit path.
 */
package com.syvonix.common.page

import com.syvonix.base.basemvvm.BaseVBActivity
import com.syvonix.common.utils.RouterUtils
import com.syvonix.lib.common.R
import com.syvonix.lib.common.databinding.CommonActivityErrorBinding
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.isEmptyValue
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 通用错误页面
 */
@Route(path = "/adw_common/CommonErrorActivity")
class CommonErrorActivity : BaseVBActivity<CommonActivityErrorBinding>() {

    private var errorMsg: String? = null
    private var errorCode: String? = null
    private var btnText: String? = null
    private var backToHome: Boolean = false
    private var backToWelcome: Boolean = false
    private var errorTitle: String? = null

    override fun initView() {
        errorMsg = intent.getStringExtra("errorMsg")
        if (errorMsg.isEmptyValue()) {
            errorMsg = getString(R.string.common_error_content)
        }
        errorCode = intent.getStringExtra("errorCode")
        // Only a missing extra falls back to the default label, so an empty "btnMsg" string
        // reaches the button as an empty label.
        btnText = intent.getStringExtra("btnMsg")
            ?: getString(R.string.common_back)
        backToHome = intent.getBooleanExtra("backToHome", false)
        backToWelcome = intent.getBooleanExtra("backToWelcome", false)
        errorTitle = intent.getStringExtra("errorTitle")
            ?: getString(R.string.common_error_title)
        val fromPage = intent.getStringExtra("keyFromPage")
        // The monitor call is skipped when the source page is null or empty, so callers that omit
        // "keyFromPage" produce no error record.
        if (!fromPage.isNullOrEmpty()) {
            MonitorWrapperUtil.recordErrorPage(fromPage, errorCode, errorMsg)
        }

        binding.btnBack.setButtonText(btnText)
        binding.txvMsg.text = errorMsg ?: getString(R.string.common_error_content)
        binding.txvError.text = errorTitle ?: getString(R.string.common_error_title)

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // Without a role extra the layout's own button style, image and status bar stay untouched,
        // and any role other than "BUSINESS" gets the default skin.
        if (intent.getStringExtra("current_role") != null) {
            if ("BUSINESS" == intent.getStringExtra("current_role")) {
                binding.btnBack.changeCustomStyle(this, R.style.adw_button_filled_enabled_business)
                binding.image.setImageResource(R.drawable.icon_common_error_skin_business)
                applySecondaryStatusBar()
            } else {
                binding.btnBack.changeCustomStyle(this, R.style.adw_button_filled_enabled)
                binding.image.setImageResource(R.drawable.icon_common_error_skin)
                setPrimaryStatusBar()
            }
        }
    }

    override fun initData() {
    }

    /**
     * The super call runs first and then one branch navigates. If both flags are true, home wins,
     * because backToHome is checked before backToWelcome.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (backToHome) {
            ARouter.getInstance()
                .build("/adw_home/HomeActivity")
                .navigation()
        } else if (backToWelcome) {
            RouterUtils.navigateAfterLogin()
        } else {
            finish()
        }
    }

    companion object
}
