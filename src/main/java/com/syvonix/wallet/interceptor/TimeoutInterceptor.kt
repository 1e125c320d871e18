/*
 * Treats any response whose resultStatus is 2000 as a session timeout and, unless the user is
 * already on a login or onboarding page, sends the app back through the start-up flow. Every such
 * response first cancels the push loop binding and stops keep-alive work. The top activity and the
 * app state then decide whether handleTimeout runs. isHandlingTimeout is set just before
 * handleTimeout and cleared at its end, by any non-2000 response, or on a JSON failure.
 */
package com.syvonix.wallet.interceptor

import android.text.TextUtils
import com.syvonix.common.constants.WelcomePageConstant
import com.syvonix.lib.bizapi.event.TimeoutEvent
import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.lib.bizapi.service.IPushService
import com.syvonix.onboarding.pages.AutoBiometricLoginActivity
import com.syvonix.onboarding.pages.LoginActivity
import com.syvonix.onboarding.pages.RegisterActivity
import com.syvonix.onboarding.pages.StartActivity
import com.syvonix.onboarding.pages.WelcomeActivity
import com.syvonix.onboarding.pages.batch.UserBatchRegisterTipActivity
import com.syvonix.onboarding.pages.guide.GuideActivity
import com.syvonix.util.AppActivityStack
import com.syvonix.util.AppUtil
import com.syvonix.util.LogUtil
import com.syvonix.util.keeplive.KeepLiveUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.imobile.network.quake.NetworkResponse
import com.alipay.imobile.network.quake.Request
import com.alipay.imobile.network.quake.request.RequestInterceptor
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class TimeoutInterceptor : RequestInterceptor {
    private val timeoutStatus = 2000
    private val logTag = "TimeoutInterceptor"
    /**
     * Blocks a second handleTimeout from starting while one is running; once cleared, later 2000
     * responses are handled again.
     */
    private var isHandlingTimeout = false

    override fun afterReceiveResponse(
        request: Request,
        networkResponse: NetworkResponse,
    ) {
        try {
            val content = String(networkResponse.data, Charsets.UTF_8)
            // getInt throws JSONException for a non-JSON body or a missing resultStatus, which is
            // caught below; other exception types are not caught in this method.
            val resultStatus = JSONObject(content).getInt("resultStatus")
            if (!isTimeoutStatus(resultStatus)) {
                // A normal response resets the guard, so the next timeout is handled again.
                isHandlingTimeout = false
                return
            }
            (ARouter.getInstance().build("/adw_push/PushService")
                .navigation() as IPushService)
                .cancelLoopBind()
            KeepLiveUtils.stopWork()

            // With no activities on the stack there is nothing to redirect from.
            if (AppActivityStack.getInstance().activityStack == null || AppActivityStack.getInstance().activityStack.isEmpty()) {
                return
            }
            val topActivity = AppActivityStack.getInstance().topActivity ?: return
            val topActivityClassName = topActivity::class.qualifiedName
            LogUtil.logVerbose(logTag, "RequestInterceptor: $topActivityClassName")
            // Pages that are already part of login or onboarding are excluded, so the user is not
            // sent back to the start. The register page is excluded too, except for the KYC order
            // query. For example, a 2000 on ap.mobile.user.kyc.queryLatestKycOrder while
            // RegisterActivity is on top still reaches handleTimeout.
            val isExcludedActivity =
                isLoginActivity(topActivityClassName) ||
                        (isRegisterActivity(topActivityClassName) && !isKycQueryAction(request.actionType)) ||
                        isWelcomeActivity(topActivityClassName) ||
                        isUserBatchRegisterTipActivity(topActivityClassName) ||
                        isStartActivity(topActivityClassName) ||
                        isAutoBiometricLoginActivity(topActivityClassName) ||
                        isGuideActivity(topActivityClassName)
            if (!isExcludedActivity) {
                LogUtil.logVerbose("RequestInterceptor", "happened $timeoutStatus")
                // A background app is left alone and the guard is not set, so a later 2000
                // response received in the foreground can still trigger handling.
                if (!AppUtil.isAppInForeground()) {
                    LogUtil.logVerbose("RequestInterceptor", "App not Run In Front")
                    return
                }
                if (isHandlingTimeout) return
                // Handling is skipped while the welcome page is reported as shown.
                if (WelcomePageConstant.isWelcomePageShown()) return
                LogUtil.logVerbose("RequestInterceptor", "start handle $timeoutStatus")
                isHandlingTimeout = true
                handleTimeout()
            }
        } catch (e: JSONException) {
            isHandlingTimeout = false
            LogUtil.logVerbose("RequestInterceptor", e.message)
        }
    }

    override fun beforeSendRequest(request: Request) {

    }

    private fun isTimeoutStatus(resultStatus: Int) = resultStatus == timeoutStatus

    private fun isKycQueryAction(actionType: String) =
        TextUtils.equals("ap.mobile.user.kyc.queryLatestKycOrder", actionType)

    private fun isLoginActivity(className: String?) =
        className == LoginActivity::class.qualifiedName

    private fun isRegisterActivity(className: String?) =
        className == RegisterActivity::class.qualifiedName

    private fun isWelcomeActivity(className: String?) =
        className == WelcomeActivity::class.qualifiedName

    private fun isUserBatchRegisterTipActivity(className: String?) =
        className == UserBatchRegisterTipActivity::class.qualifiedName

    private fun isStartActivity(className: String?) =
        className == StartActivity::class.qualifiedName

    private fun isAutoBiometricLoginActivity(className: String?) =
        className == AutoBiometricLoginActivity::class.qualifiedName

    private fun isGuideActivity(className: String?) =
        className == GuideActivity::class.qualifiedName

    /**
     * Clears the user id from the cookie, starts the start-up activity with true, and posts a
     * TimeoutEvent to EventBus subscribers. The guard is cleared only after all three steps.
     */
    private fun handleTimeout() {
        LogUtil.logVerbose("RequestInterceptor", "hapRouter.getIn")
        val loginState = ARouter.getInstance().build("/adw_onboarding/LoginState")
            .navigation() as ILoginState
        loginState.clearUserIdFromCookie()
        loginState.startUpActivity(true)
        EventBus.getDefault().post(TimeoutEvent())
        isHandlingTimeout = false
    }
}
