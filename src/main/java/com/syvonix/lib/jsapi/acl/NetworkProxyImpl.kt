/*
 * Relays a mini-program HTTP proxy request through the wallet RPC channel. sendHttpRequest returns
 * null when the login cookie has no user id or the scene is payment. Otherwise it wraps the
 * request in a one-element JSON array, posts it as the serviceProxy operation and parses the reply
 * with Gson. Along the way it counts login requests in MiniInfoManager and attaches that count to
 * heartbeat monitor events.
 */
package com.syvonix.lib.jsapi.acl

import com.syvonix.lib.bizapi.service.ILoginState
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.service.WalletService
import com.syvonix.service.foundation.network.BaseRpcNetworkRequest
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.service.ext.SimpleRpcService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.iap.ac.android.biz.common.proxy.common.HttpProxyRequestInfo
import com.iap.ac.android.biz.common.proxy.common.HttpProxyResponseInfo
import com.iap.ac.android.biz.common.proxy.common.NetworkProxy
import com.iap.ac.android.biz.common.proxy.common.ProxyScene

class NetworkProxyImpl(private val proxyScene: ProxyScene) : NetworkProxy {

    override fun sendHttpRequest(proxyRequestInfo: HttpProxyRequestInfo): HttpProxyResponseInfo? {
        // 登录状态检查
        if (!isUserLoggedIn()) {
            // Returning null gives the caller no response at all, so a session without a cookie
            // user id never reaches the RPC.
            return null
        }
        // Payment-scene traffic is not relayed here; the caller gets null.
        if (proxyScene == ProxyScene.PROXY_SCENE_PAY ) {
            return null
        }
           //收集小程序登录次数
        if (!proxyRequestInfo.proxyRequestData.isNullOrEmpty()
            && proxyRequestInfo.proxyRequestData.contains("eco.region.client.login.trust")) {
            // The count lives only in process memory and is later appended to heartbeat monitor
            // events.
            MiniInfoManager.loginCount = MiniInfoManager.loginCount + 1
        }

        // The gateway takes an array of request objects. Exactly one is sent, e.g. [{envInfo,
        // requestId, proxyRequestData, proxyRequestHeader}].
        val jsonArray = JSONArray()
        val requestJsonObject = JSONObject()
        val envInfo = BaseRpcNetworkRequest().envInfo
        requestJsonObject["envInfo"] = envInfo
        // A fresh random UUID identifies each call.
        requestJsonObject["requestId"] = java.util.UUID.randomUUID().toString()
        requestJsonObject["proxyRequestData"] = proxyRequestInfo.proxyRequestData
        requestJsonObject["proxyRequestHeader"] = proxyRequestInfo.requestHeader
        jsonArray.add(requestJsonObject)
        val postData = jsonArray.toJSONString()
        val rpcService = WalletService.getRpcProxy2(
            SimpleRpcService::class.java)
            val responseBizData =
            rpcService.executeRPC("ap.mobile.aimpop.serviceProxy", postData)
        var proxyResponseData: ExtendedHttpProxyResponseInfo? = null
        // A null or empty reply leaves proxyResponseData null, and that null is what the method
        // returns.
        if (!responseBizData.isNullOrEmpty()) {

            val typeToken = object : TypeToken<ExtendedHttpProxyResponseInfo>() {}.type
            proxyResponseData =  Gson().fromJson(responseBizData, typeToken)
                // Heartbeat requests log the reply's error code and proxy data together with the
                // running login count, e.g. _loginCount=3_ after three login requests.
                if (!proxyRequestInfo.proxyRequestData.isNullOrEmpty()
                    && proxyRequestInfo.proxyRequestData.contains("eco.region.client.miniprogram.heartbeat")) {
                    MonitorWrapperUtil.recordEventFull(
                        "ap.mobile.aimpop.serviceProxy_exception",
                        "sendHttpRequest",
                        proxyResponseData?.errorCode,
                        "${proxyResponseData?.proxyData}_loginCount=${MiniInfoManager.loginCount}_"
                    )
                }
        }
        return proxyResponseData
    }
    /**
     * Looks up the login-state service by its ARouter path and treats any non-empty cookie user id
     * as logged in.
     */
    fun isUserLoggedIn(): Boolean {
         val loginState = ARouter.getInstance()
             .build("/adw_onboarding/LoginState")
             .navigation() as ILoginState
         return !loginState.getUserIdFromCookie().isNullOrEmpty()
    }
}
