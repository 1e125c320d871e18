package com.syvonix.onboarding.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.syvonix.lib.bizapi.service.IAppConfig
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.util.CookieUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Login state for other modules: opens the login page for a known phone number, restarts at the
 * first page after a timeout or logout, and reads/clears the userId cookie of the RPC gateway.
 */
@Route(path = "/adw_onboarding/LoginState")
class LoginStateService : ILoginState {

    private lateinit var context: Context

    override fun init(context: Context) {
        this.context = context
    }

    /**
     * phoneNumber is the phone number the login is for; disableBiometric turns biometric login off
     * on the PIN page.
     */
    override fun startLoginActivity(phoneNumber: String?, finishNow: Boolean, disableBiometric: Boolean) {
        LoginInfoManager.phoneNumber = phoneNumber
        context.startActivity(Intent(context, LoginActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra(LoginActivity.KEY_PHONE_NUMBER, phoneNumber)
            putExtra(LoginActivity.KEY_DISABLE_BIOMETRIC, disableBiometric)
        })
    }

    /**
     * Clears the task and opens the first page again (welcome for a known user, else phone entry).
     */
    override fun startUpActivity(finishNow: Boolean) {
        LoginInfoManager.clearSession()
        PageFlowUtils.startPageFlow(finishNow)
    }

    override fun clearUserIdFromCookie() {
        val url = gatewayUrl() ?: return
        CookieManager.getInstance().setCookie(url, "userId=; Max-Age=0")
        CookieManager.getInstance().flush()
    }

    override fun getUserIdFromCookie(): String? {
        val url = gatewayUrl() ?: return null
        return CookieUtil.getCookie(url, "userId")
    }

    private fun gatewayUrl(): String? {
        val appConfig = ARouter.getInstance().build("/adw_app/AppConfig").navigation() as IAppConfig?
        return appConfig?.rpcGatewayUrl?.takeIf { it.isNotEmpty() }
    }
}
