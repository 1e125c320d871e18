/*
 * Ends the current session for the batch register flow and reports the outcome through two event
 * objects. It reads the gateway URL from the app config service and checks for a userId cookie on
 * it. With no cookie it reports success at once; otherwise it calls the logout RPC and maps
 * success, business failure or exception to one of the events.
 */
package com.syvonix.onboarding.pages.batch

import android.app.Application
import com.syvonix.base.basemvvm.BaseViewModel
import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.launchWithLoadingAndCollect
import com.syvonix.lib.bizapi.service.IAppConfig
import com.syvonix.onboarding.bean.request.LogoutRpcRequest
import com.syvonix.onboarding.repository.LoginRepository
import com.syvonix.util.CookieUtil
import com.alibaba.android.arouter.launcher.ARouter

class UserBatchRegisterViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { LoginRepository() }
    var logoutEvent = SingleLiveEvent<Boolean>()
    var errorMessage = SingleLiveEvent<String>()


    fun logout() {
        val config = ARouter.getInstance().build("/adw_app/AppConfig").navigation() as IAppConfig
        val userId = CookieUtil.getCookie(config.rpcGatewayUrl, "userId")
        // A null or empty userId means there is no session to end, so the RPC is skipped.
        if (userId.isNullOrEmpty()) {
            logoutEvent.postValue(true)

        } else {
            launchWithLoadingAndCollect("", {
                val request = LogoutRpcRequest()
                repository.logout(request)
            }) {
                this.setOnSuccess {
                    logoutEvent.postValue(true)
                }
                this.setOnFailed { bizCode, bizMsg, net ->
                    errorMessage.postValue(bizMsg)
                }
                this.setOnError {
                    // When either the throwable or its message is null, toString() posts the
                    // literal text "null".
                    errorMessage.postValue(it?.message.toString())
                }
            }
        }


    }
}
