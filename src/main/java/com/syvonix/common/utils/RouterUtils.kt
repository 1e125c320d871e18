package com.syvonix.common.utils

import android.app.Activity
import android.content.Context
import com.syvonix.lib.bizapi.RouterPath
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.lib.common.R
import com.syvonix.ui.widget.dialog.AdwDialog
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Shared navigation: back to the start-up page once the session is left, to the scanner, and the blocked-account
 * dialog that ends a flow as its BackAction says.
 */
object RouterUtils {

    fun navigateAfterLogin() {
        val loginState = ARouter.getInstance().build("/adw_onboarding/LoginState").navigation() as? ILoginState
        loginState?.startUpActivity(true)
    }

    fun navigateToScan() {
        ARouter.getInstance().build(RouterPath.Scan.PAGE_SCAN).navigation()
    }

    fun showBlockedDialog(context: Context, title: String?, content: String?, buttonText: String?, backAction: BackAction) {
        AdwDialog.Builder(context)
            .setCancelable(false)
            .setTitle(title ?: context.getString(R.string.error_code_title))
            .setContent(content ?: "")
            .setPrimaryText(buttonText ?: context.getString(R.string.common_btn_ok))
            .setPrimaryListener {
                when (backAction) {
                    BackAction.FINISH_AND_BACK_TO_HOME -> ARouter.getInstance().build(RouterPath.Home.PAGE_HOME).navigation()
                    BackAction.FINISH_AND_BACK_TO_WELCOME -> navigateAfterLogin()
                    BackAction.FINISH -> Unit
                }
                (context as? Activity)?.finish()
            }.build().show()
    }
}
