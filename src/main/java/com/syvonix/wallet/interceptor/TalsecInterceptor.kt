/*
 * Attaches an app-integrity cryptogram to outgoing wallet requests and watches responses for
 * cryptogram rejections. beforeSendRequest decides for each action whether a cryptogram is needed,
 * using three inputs: a fixed excluded list, a remote API white list, and nullCryptogramActions.
 * afterReceiveResponse fills nullCryptogramActions when the server answers
 * APPICRYPT_CRYPTOGRAM_NULL. Because the two methods share that list, a single rejected response
 * makes every later send of the same action carry a cryptogram, even if the action is
 * white-listed. Slow cryptogram creation and creation errors are reported to Sentry and the
 * monitor.
 */
package com.syvonix.wallet.interceptor

import android.text.TextUtils
import androidx.collection.arrayMapOf
import com.syvonix.common.constants.MobileWalletConfig
import com.syvonix.common.constants.TalsecErrorCode
import com.syvonix.common.page.CommonErrorActivity
import com.syvonix.common.utils.ExceptionHelper
import com.syvonix.common.utils.WalletMobileConfigFetcher
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.util.AppActivityStack
import com.syvonix.util.MapSplitter
import com.zallador.talsec_security.security.api.CryptogramResult
import com.zallador.talsec_security.security.api.Talsec
import com.alipay.imobile.network.quake.NetworkResponse
import com.alipay.imobile.network.quake.Request
import com.alipay.imobile.network.quake.request.RequestInterceptor
import io.sentry.Sentry
import org.json.JSONObject
import java.util.UUID

class TalsecInterceptor : RequestInterceptor {
    /**
     * External-info keys: AppiCrypt carries the cryptogram or the error value, and uuid-x carries
     * the UUID that was mixed into the cryptogram input.
     */
    private val cryptogramKey = "AppiCrypt"
    private val uuidKey = "uuid-x"
    var cryptogramFailed = false
    private val nullCryptogramActions = mutableListOf("")
    /**
     * Actions listed here never get a cryptogram, whatever the white list or the null-cryptogram
     * list say.
     */
    private val excludedActions = listOf(
        "ap.mobile.app.queryUpgradeInfo",
        "ap.mobile.security.queryApiWhiteList",
        "alipay.client.yunpushcore.device.report",
        "alipay.client.yunpushcore.bind",
        "alipay.client.yunpushcore.unbind"
    )

    override fun afterReceiveResponse(
        request: Request,
        networkResponse: NetworkResponse,
    ) {
        // Responses are ignored while cryptogramFailed is set, when no activity is on the stack,
        // or while the common error page is on top.
        if (cryptogramFailed) return
        val topActivity = AppActivityStack.getInstance().topActivity ?: return
        if (topActivity::class.qualifiedName == CommonErrorActivity::class.qualifiedName) return

        try {
            val content = String(networkResponse.data, Charsets.UTF_8)
            // optJSONObject and optString with a null fallback return null instead of throwing
            // when result or resultCode is missing, and TextUtils.equals then treats a null as no
            // match.
            val resultCode = JSONObject(content).optJSONObject("result")?.optString("resultCode", null)
            if (TextUtils.equals(resultCode, "APPICRYPT_CRYPTOGRAM_NULL")) {
                cryptogramFailed = true
                // Remembering the action forces a cryptogram on its next send, and the fetcher is
                // asked to refresh its white API list.
                nullCryptogramActions.add(request.actionType)
                WalletMobileConfigFetcher.refreshWhiteApis()
            }
            if (TalsecErrorCode.errorCodes.contains(resultCode)) {
                cryptogramFailed = true
            }
            cryptogramFailed = false
        } catch (e: Exception) {
            e.printStackTrace()
            cryptogramFailed = false
        }
    }

    override fun beforeSendRequest(request: Request) {
        try {
            // Nothing is added when API security is disabled in config.
            if (MobileWalletConfig.API_SECURITY_ENABLE.resolve()) {
                val shouldExclude = excludedActions.contains(request.actionType)
                val apiWhiteList = WalletMobileConfigFetcher.getWhiteApiList2()
                val shouldInclude = apiWhiteList.contains(request.actionType)
                val isNullActionType = nullCryptogramActions.contains(request.actionType)

                // A cryptogram is created when the action is not excluded and is either absent
                // from the white list or was earlier rejected for a null cryptogram. For example,
                // a white-listed action gets none until a null-cryptogram response adds it to
                // nullCryptogramActions.
                if (!shouldExclude && (!shouldInclude || isNullActionType)) {
                    val startTime = System.currentTimeMillis()
                    // A fresh UUID per request makes each cryptogram input unique, such as
                    // actionType_<uuid>, and the same UUID is sent alongside under uuid-x.
                    val requestUUID = UUID.randomUUID().toString()
                    when (val cryptogramResult: CryptogramResult = Talsec.createCryptogram(request.actionType + "_" + requestUUID)) {
                        is CryptogramResult.Success -> {
                            val encryptedToken = cryptogramResult.a()
                            request.addExternalInfo(cryptogramKey, encryptedToken)
                            request.addExternalInfo(uuidKey, requestUUID)
                            // 计算耗时
                            val timeCost = System.currentTimeMillis() - startTime
                            // Creation at or above the configured threshold (150 ms by default) is
                            // reported as a Sentry transaction. For example, 180 ms against the
                            // default logs time "180" with the action type, while 120 ms logs
                            // nothing.
                            if (timeCost >= WalletService.getIntConfigWithDefault("talsec_init_request_time", 150)) {
                                val transaction = Sentry.startTransaction("talsecInit", "requestLong")
                                transaction.setData("time", timeCost.toString())
                                transaction.setData("api", request.actionType)
                                transaction.finish()
                            }
                        }
                        is CryptogramResult.Error -> {
                            // On failure the error value is still sent under the AppiCrypt key,
                            // and the same value is recorded as a monitor event.
                            request.addExternalInfo(cryptogramKey, cryptogramResult.a())
                            MonitorWrapperUtil.recordEventWithTag("talsecInit", "requestError", cryptogramResult.a())
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions are swallowed, so the request proceeds without a cryptogram; the error
            // details go to a monitor event after MapSplitter processes long values.
            e.printStackTrace()
            MonitorWrapperUtil.recordMapEvent(
                "talsec_exception",
                MapSplitter.splitLongValues(
                    arrayMapOf(
                        "scene" to "talsec_request",
                        "errorKey" to "errorCode",
                        "errorValue" to ExceptionHelper.getErrorInfo(e)
                    )
                )
            )
        }
    }
}
