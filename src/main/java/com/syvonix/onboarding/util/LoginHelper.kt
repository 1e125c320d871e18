package com.syvonix.onboarding.util

import com.syvonix.base.basemvvm.SingleLiveEvent
import com.syvonix.base.network.entity.RpcResponse
import com.syvonix.lib.bizapi.event.LoginSuccessEvent
import com.syvonix.lib.user.UserInfoHelper
import com.syvonix.onboarding.bean.getUserBean
import com.syvonix.onboarding.bean.result.LoginRpcResult
import com.syvonix.onboarding.constant.LoginInfoManager
import com.syvonix.onboarding.uistate.LoginActionType
import com.syvonix.onboarding.uistate.UserLoginState
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

/**
 * Turns a login RPC response into the page's next step (UserLoginState). A successful login saves
 * the user, opens home and tells waiting pages (LoginSuccessEvent).
 */
object LoginHelper {

    /**
     * Codes where the number cannot be identified for the user (risk, frozen, blocked); the pages
     * show their own screen for these and do not record them as consult exceptions.
     */
    val identifyUnavailableCodes = listOf(
        "RISK_REJECT", "RISK_REJECT_DEVICE_LOGIN", "USER_IS_FREEZED", "ACCOUNT_FROZEN", "LOGIN_FAIL_REACH_CEILING"
    )

    fun handleLoginResult(
        response: RpcResponse<LoginRpcResult>,
        loginState: SingleLiveEvent<UserLoginState>,
        credentials: String? = null
    ) {
        val result = response.data as? LoginRpcResult
        if (response.isSuccess()) {
            result!!
            // A login that needs a second factor answers with a securityId and its methods.
            if (!result.securityId.isNullOrEmpty() && !result.verificationMethods.isNullOrEmpty()) {
                LoginInfoManager.securityId = result.securityId
                LoginInfoManager.verifyMethods = ArrayList(result.verificationMethods)
                loginState.postValue(UserLoginState(LoginActionType.ACTION_VERIFY, ""))
                return
            }
            LoginInfoManager.clearSession()
            UserInfoHelper.saveUser(getUserBean(result))
            EventBus.getDefault().post(LoginSuccessEvent())
            ARouter.getInstance().build("/adw_home/HomeActivity").navigation()
            loginState.postValue(UserLoginState(LoginActionType.ACTION_GO_TO_HOME, ""))
            return
        }
        val errorMsg = response.errorMsg ?: result?.displayMessage ?: ""
        val action = when (response.errorCode) {
            null, "" -> LoginActionType.ACTION_SHOW_ERROR_BY_PAGE
            "PIN_UNMATCHED", "OTP_VERIFY_UNMATCHED", "OTP_VERIFY_EXPIRED" -> LoginActionType.ACTION_SHOW_ERROR
            "PIN_UNMATCHED_REACH_CEILING" -> LoginActionType.ACTION_PIN_UN_MATCHED_REACH_CEILING
            "LOGIN_FAIL_REACH_CEILING" -> LoginActionType.ACTION_LOGIN_FAIL_REACH_CEILING
            "USER_NOT_EXIST" -> LoginActionType.ACTION_USER_NOT_EXIST_BY_PAGE
            "USER_IS_FREEZED", "ACCOUNT_FROZEN" -> LoginActionType.ACTION_SHOW_FROZEN_BY_PAGE
            "RISK_REJECT" -> LoginActionType.ACTION_RISK_REJECT_BY_PAGE
            "RISK_REJECT_DEVICE_LOGIN" -> LoginActionType.ACTION_RISK_REJECT_LOGIN_BY_PAGE
            "NEED_RESET_PIN" -> LoginActionType.ACTION_RESET_PIN
            else -> LoginActionType.ACTION_SHOW_ERROR_BY_DIALOG
        }
        loginState.postValue(UserLoginState(action, errorMsg, credentials))
    }
}
