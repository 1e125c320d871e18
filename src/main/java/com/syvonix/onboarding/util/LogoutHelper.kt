package com.syvonix.onboarding.util

import android.content.Context
import com.syvonix.lib.bizapi.service.ILogoutHelper
import com.syvonix.onboarding.bean.request.LogoutRpcRequest
import com.syvonix.onboarding.repository.LoginRepository
import com.syvonix.onboarding.work.SetProfileWorkManager
import com.alibaba.android.arouter.facade.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Ends the session: the logout RPC while the gateway's userId cookie is still there (callers that
 * already sent it find it cleared), then back to the first page with a fresh task.
 */
@Route(path = "/adw_onboarding/LogoutHelper")
class LogoutHelper : ILogoutHelper {

    private val loginState = LoginStateService()

    override fun init(context: Context) {
        loginState.init(context)
    }

    override fun logout() {
        CoroutineScope(Dispatchers.Main).launch {
            if (!loginState.userIdFromCookie.isNullOrEmpty()) {
                withContext(Dispatchers.IO) {
                    LoginRepository(false).logout(LogoutRpcRequest())
                }
            }
            SetProfileWorkManager.stopWork(null)
            loginState.clearUserIdFromCookie()
            loginState.startUpActivity(true)
        }
    }
}
