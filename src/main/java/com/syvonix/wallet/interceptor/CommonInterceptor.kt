/*
 * Reacts to wallet RPC traffic in both directions: before a request is sent it attaches device and
 * app identifiers as external info. After a response arrives it decodes the body as JSON, stops
 * the profile-setup work when resultStatus is 2000, and records a Sentry breadcrumb. The
 * breadcrumb carries the action type, traceId and resultCode. It includes the full response body
 * only for actions on a white list, which is read from config on every check and falls back to two
 * built-in actions.
 */
package com.syvonix.wallet.interceptor

import com.syvonix.onboarding.work.SetProfileWorkManager
import com.syvonix.push.HuaweiUtils
import com.syvonix.service.WalletService
import com.syvonix.util.AppActivityStack
import com.syvonix.util.AppUtil
import com.syvonix.util.LogUtil
import com.syvonix.wallet.launcher.task.InitWalletServiceTask
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.imobile.network.quake.NetworkResponse
import com.alipay.imobile.network.quake.Request
import com.alipay.imobile.network.quake.request.RequestInterceptor
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class CommonInterceptor : RequestInterceptor {
    private val androidIdKey = "androidId"
    private val sourceAppKey = "sourceAPP"
    private val channelKey = "channel"
    private val clientVersionKey = "clientVersion"
    /**
     * Passed as the default value to the config lookup in fetchWhiteList when
     * sentry_breadcrumb_http_white_list yields nothing of its own.
     */
    private val defaultWhiteList = JSONArray().apply {
        put("ap.mobile.app.queryUpgradeInfo")
        put("ap.mobile.user.register.consult")
    }

    private fun isWhiteListEnabled() = true

    override fun afterReceiveResponse(
        request: Request,
        networkResponse: NetworkResponse,
    ) {
        val content = String(networkResponse.data, Charsets.UTF_8)
        // A body that is not JSON, or lacks an integer resultStatus, throws JSONException and ends
        // the method with no breadcrumb recorded.
        val json: JSONObject = try {
            JSONObject(content).apply {
                val resultStatus = getInt("resultStatus")
                if (resultStatus == 2000) {
                    AppActivityStack.getInstance().topActivity?.let {
                        SetProfileWorkManager.stopWork(it)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }

        try {
            val breadcrumb = Breadcrumb()
            breadcrumb.type = "http"
            breadcrumb.message = "Response"
            breadcrumb.level = SentryLevel.INFO
            breadcrumb.setData("actionType", request.actionType)
            // getJSONObject throws when result is absent, as getString does for a missing traceId
            // or resultCode; the catch below absorbs these, so such responses produce no
            // breadcrumb.
            val result = json.getJSONObject("result")
            val traceId = result?.getString("traceId") ?: "null"
            breadcrumb.setData("traceId", traceId)
            val resultCode = result?.getString("resultCode") ?: "null"
            breadcrumb.setData("result", resultCode)

            // With the white list enabled, only listed actions carry the response body
            if (isWhiteListEnabled()) {
                if (isWhiteListed(request.actionType)) {
                    breadcrumb.setData("resultData", json)
                }
            } else {
                breadcrumb.setData("resultData", json)
            }

            Sentry.addBreadcrumb(breadcrumb)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The list is rebuilt from config on every call, and matching is exact string equality on the
     * action type.
     */
    fun isWhiteListed(actionType: String): Boolean {
        val whiteList = fetchWhiteList()
        LogUtil.logVerbose(
            "======isWhiteList",
            "actionType:${actionType} listSize:${whiteList.size}  list:${whiteList}"
        )
        return whiteList.contains(actionType)
    }

    override fun beforeSendRequest(request: Request) {
        try {
            // Any exception while adding info is only printed, so the request is still sent,
            // possibly without some of these fields.
            request.addExternalInfo(androidIdKey, InitWalletServiceTask.getAndroidId())
            request.addExternalInfo(sourceAppKey, "SuperQi")
            // channel and clientVersion are added only where Huawei push is available; other
            // devices send only androidId and sourceAPP.
            if (HuaweiUtils.isHuaweiPushAvailable()) {
                request.addExternalInfo(channelKey, "HuaWei")
                request.addExternalInfo(clientVersionKey, "${AppUtil.getVersionName()}")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun fetchWhiteList(): List<String> {
        val array = WalletService.getJsonArrayConfigWithDefault(
            "sentry_breadcrumb_http_white_list",
            defaultWhiteList
        )
        // A null config array yields an empty list, so isWhiteListed returns false for every
        // action. Otherwise the array text is reparsed with fastjson into an ArrayList of strings.
        return array?.let {
            JSON.parseObject(
                array.toString(),
                object : TypeReference<ArrayList<String>>() {
                }.type
            )
        } ?: emptyList()
    }
}
