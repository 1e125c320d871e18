/*
 * Carries messages between a WebView page and native code through console output and injected
 * JavaScript. The page writes a console line that starts with a per-render token, and
 * onConsoleMessage checks that prefix and parses the JSON after it. The message then either
 * completes a native callback stored by addCallBack under the same clientId, or is treated as a
 * JSAPI call. dispatch checks the app's permission list, then tries the shared JSAPI bridge
 * manager, then the configured interceptors, then the local JsApiManager. Every result is wrapped
 * as a callback message and sent back through loadUrl under the caller's clientId.
 */
package com.alipay.iapminiprogram.griverh5ng.bridge

import android.text.TextUtils
import android.webkit.ConsoleMessage

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.GriverH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.event.GriverH5EventUtils
import com.alipay.iapminiprogram.griverh5ng.jsapi.JsApiManager
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.JSONUtils
import com.alipay.iapminiprogram.griverh5ng.utils.LoadScriptUtils
import com.alipay.miniprogram.common.jsapimanager.JSAPIBridgeManager
import com.alipay.miniprogram.common.jsapimanager.api.JSAPICallback
import com.alipay.miniprogram.common.jsapimanager.api.JSAPIContext
import com.alipay.miniprogram.common.model.app.MiniProgramAppModel
import com.alipay.miniprogram.common.model.app.MiniProgramPermissionModel

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class JSNativeBridge(var activityHelper: PelnevanH5NGUIContainerHelper, var renderView: Render) {
    val TAG = "JSBridgeManager"
    /**
     * Last handler in dispatch, used only when neither the bridge manager nor an interceptor took
     * the call.
     */
    var mJsApiManager = JsApiManager()
    /**
     * Pending native-to-page requests keyed by clientId; each entry is removed after its first
     * reply, so a second reply with that id goes to dispatch instead.
     */
    var mJsbridgeCallBack = ConcurrentHashMap<String, JsbridgeCallBack>()
    /**
     * Returns what handleMsgFromJs returns, or false if it throws, so a malformed message can
     * never crash the console callback.
     */
    fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        GriverH5NGLogUtils.d(TAG, consoleMessage.message())
        try {
            //处理js调用native的通道
            return handleMsgFromJs(consoleMessage)
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "onConsoleMessage", e)
        }
        return false
    }


    /**
     * Starts a native-initiated call into the page; param is sent as null, so the page gets only
     * the function name and clientId.
     */
    fun platformSendToRenderEvent(clientId: String, func: String) {
        val message = JSONObject()
        message["clientId"] = clientId
        message["param"] = null
        message["msgType"] = "call"
        message["keepCallback"] = false
        message["func"] = func
        platformSendToRender(message)
    }

    /**
     * Returns true only when the message carried the render token, a non-empty JSON object and a
     * clientId, and was routed to a callback or to dispatch.
     */
    private fun handleMsgFromJs(message: ConsoleMessage): Boolean {
        val msgText = message.message()
        if (TextUtils.isEmpty(msgText)) return false
        val json: String
        //检验token，只有符合规则的消息才会被H5Container处理
        val token = LoadScriptUtils.getBridgeToken(renderView.getRenderId().toString()) + "h5container.message: "
        if (msgText.contains(token)) {
            // The prefix is removed by regex with replaceFirst, and everything after it must be
            // the JSON body.
            json = msgText.replaceFirst(token.toRegex(), "")
        } else {
            GriverH5NGLogUtils.d(TAG, "handleMsgFromJS token invalid! ")
            return false
        }

        var args: JSONObject = JSONUtils.parseObject(json)
        if (args.isEmpty()) {
            GriverH5NGLogUtils.d(TAG, "msgText json object is empty")
            return false
        }
        val clientId: String = JSONUtils.getString(args, "clientId")
        val func: String = JSONUtils.getString(args, "func")
        var param = JSONObject()
        if (JSONUtils.contains(args, "param")) {
            // A param that is missing, or is not an object, becomes an empty object, so handlers
            // never receive null parameters.
            param = JSONUtils.getJSONObject(args, "param", JSONObject()) ?: JSONObject()
        }
        if (TextUtils.isEmpty(clientId)) {
            GriverH5NGLogUtils.d(TAG, "clientId IS empty")
            return false
        }
        // A known clientId marks a reply to a request from platformSendToRenderEvent, so it goes
        // to that callback instead of being run as a JSAPI.
        val job = mJsbridgeCallBack.get(clientId)
        if (job != null) {
            job.callBack(func, param)
            mJsbridgeCallBack.remove(clientId)
        } else {
            //处理调用jsapi的数据
            GriverH5NGLogUtils.d(TAG, "sendToNative == $func")
            if (TextUtils.isEmpty(func)) return false
            // The clientId is stored as prefixStr and reused by executeSendToRenderWrap, which
            // lets the page match the reply to its call.
            val nativeCallContext = H5NGNativeCallContext(func, param, clientId, renderView.getRenderId())
            try {
                dispatch(nativeCallContext)
            } catch (e: java.lang.Exception) {
                // Any exception thrown during dispatch is still answered, with an unknown error,
                // so the page is not left waiting on that clientId.
                executeSendToRenderWrap(nativeCallContext, errorResult(GriverH5NGJSAPIError.unknown()))
            }
        }
        return true
    }


    /**
     * Each path reports through onJSAPIInvokeEnd with the time elapsed since timeBeforeInvoke.
     */
    private fun dispatch(nativeCallContext: H5NGNativeCallContext) {
        val timeBeforeInvoke = System.currentTimeMillis()
        val currentAPP = activityHelper.getContainerContext()?.containerApp
        // The permission list is applied only to H5Plus apps that are not tiny apps.
        if (currentAPP?.appType == GriverH5NGWebContainerAppType.H5Plus && !currentAPP?.isTinyAPP!!) {
            val miniProgramAppModel: MiniProgramAppModel? = currentAPP?.miniProgramAppModel
            val permissionSetModel: MiniProgramPermissionModel? = miniProgramAppModel?.permissionModel
            val jsapiList: Set<String>? = permissionSetModel?.jsapiList
            // A call is refused only when the model, permission model and list all exist; if any
            // is null, every name is allowed. Example: list {"a"}, call "b" gives a noPermission
            // reply.
            if (miniProgramAppModel != null && permissionSetModel != null && jsapiList != null && !jsapiList.contains(nativeCallContext.name)) {
                executeSendToRenderWrap(nativeCallContext, errorResult(GriverH5NGJSAPIError.noPermission()))
                GriverH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(), activityHelper.getPageContext(), nativeCallContext.name, System.currentTimeMillis() - timeBeforeInvoke, GriverH5NGJSAPIError.noPermission())
                return
            }
        }
        // handleByJSAPIManager reports whether some bridge accepted the call; only a false result
        // moves on to the interceptors.
        var handledByJSAPIBridgeManager: Boolean = handleByJSAPIManager(nativeCallContext, timeBeforeInvoke)
        if (!handledByJSAPIBridgeManager) {
            // forEach does not stop at the first match, so every pair whose name matches and whose
            // shouldInvoke returns true is invoked.
            activityHelper.getContainerContext()?.webContainerSetting?.pelnevanH5NGJsapiInterceptors?.forEach {
                if (it.first == nativeCallContext.name) {
                    if (it.second.shouldInvoke(nativeCallContext.name, nativeCallContext.params, activityHelper.getContainerContext(), activityHelper.getPageContext())) {
                        // Interceptors receive the parameters as a HashMap built by jsonToMap, not
                        // as the JSONObject.
                        it.second.invoke(nativeCallContext.name, JSONUtils.jsonToMap(nativeCallContext.params, HashMap<String, Any>()), activityHelper.getContainerContext(), activityHelper.getPageContext(),
                            object : PelnevanH5NGJSAPIInterceptorResultSender {
                                override fun success(result: Map<String, Any>?) {
                                    executeSendToRenderWrap(nativeCallContext, successResult(result))
                                    GriverH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(), activityHelper.getPageContext(), nativeCallContext.name, System.currentTimeMillis() - timeBeforeInvoke, null)
                                }

                                override fun fail(error: GriverH5NGJSAPIError?) {
                                    executeSendToRenderWrap(nativeCallContext, errorResult(error))
                                    GriverH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(), activityHelper.getPageContext(), nativeCallContext.name, System.currentTimeMillis() - timeBeforeInvoke, error)
                                }
                            })
                        handledByJSAPIBridgeManager = true
                    }
                }
            }
        }
        if (!handledByJSAPIBridgeManager) {
            mJsApiManager.dispatch(activityHelper, nativeCallContext, renderView, object : PelnevanH5NGJSAPIInterceptorResultSender {
                override fun success(result: Map<String, Any>?) {
                    executeSendToRenderWrap(nativeCallContext, successResult(result))
                    GriverH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(), activityHelper.getPageContext(), nativeCallContext.name, System.currentTimeMillis() - timeBeforeInvoke, null)
                }

                override fun fail(error: GriverH5NGJSAPIError?) {
                    executeSendToRenderWrap(nativeCallContext, errorResult(error))
                    GriverH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(), activityHelper.getPageContext(), nativeCallContext.name, System.currentTimeMillis() - timeBeforeInvoke, error)
                }
            })
        }
    }


    /**
     * Tries the bridge registered under the common tag first, then the one under the H5NG-only
     * tag, and reports whether either accepted the call.
     */
    private fun handleByJSAPIManager(nativeCallContext: H5NGNativeCallContext, timeBeforeInvoke: Long): Boolean {
        // Bridge lookup goes by API name plus tag.
        var bridge = JSAPIBridgeManager.getInstance().getJSAPIBridgeByType(nativeCallContext.name, "__MiniProgram.JSAPITag.Common__")
        val context = object : JSAPIContext() {
        }
        context.context = activityHelper.getContainerContext()?.context
        context.currentUrl = activityHelper.getPageContext()?.getCurrentUrl().toString()
        val jsapiCallback = object : JSAPICallback {
            override fun success(result: JSONObject?) {
                executeSendToRenderWrap(nativeCallContext, successResult(result))
                GriverH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(), activityHelper.getPageContext(), nativeCallContext.name, System.currentTimeMillis() - timeBeforeInvoke, null)
            }


            override fun fail(code: Int, message: String?) {
                val error = convertToH5NGJSAPIError(code, message)
                executeSendToRenderWrap(nativeCallContext, errorResult(error))
                GriverH5EventUtils.onJSAPIInvokeEnd(activityHelper.getContainerContext(), activityHelper.getPageContext(), nativeCallContext.name, System.currentTimeMillis() - timeBeforeInvoke, error)
            }
        }

        // A null bridge counts as not handled, and so does a bridge whose invoke returns false;
        // either way the second tag is tried.
        var handled: Boolean = bridge != null && bridge.invoke(context, nativeCallContext.name, nativeCallContext.params, jsapiCallback)
        if (!handled) {
            bridge = JSAPIBridgeManager.getInstance().getJSAPIBridgeByType(nativeCallContext.name, "__MiniProgram.JSAPITag.H5NGOnly__")
            handled = bridge != null && bridge.invoke(context, nativeCallContext.name, nativeCallContext.params, jsapiCallback)
        }
        return handled
    }

    /**
     * A failure with code 0 and an empty message becomes emptyResponse. Example: fail(0, null)
     * gives emptyResponse, but fail(0, "x") keeps code 0 with message "x".
     */
    private fun convertToH5NGJSAPIError(code: Int, message: String?): GriverH5NGJSAPIError {
        var error = GriverH5NGJSAPIError.newValue(code, message ?: "")
        if (error.code == 0 && TextUtils.isEmpty(message)) {
            error = GriverH5NGJSAPIError.emptyResponse()
        }
        return error
    }


    /**
     * A success flag that the handler already set is kept. Example: {"success": false, "a": 1} is
     * sent unchanged, while {"a": 1} gains "success": true.
     */
    private fun successResult(values: Map<String, Any>?): JSONObject {
        val result = JSONObject(values ?: HashMap<String, Any>())
        if (!result.containsKey("success")) {
            result["success"] = true
        }
        return result
    }

    /**
     * With a null error the body is just {"success": false}, with no errorCode or errorMessage.
     */
    private fun errorResult(error: GriverH5NGJSAPIError?): JSONObject {
        val result = JSONObject()
        if (error != null) {
            result["errorCode"] = error.code
            result["errorMessage"] = error.message
        }
        if (!result.containsKey("success")) {
            result["success"] = false
        }
        return result
    }

    private fun executeSendToRenderWrap(context: H5NGNativeCallContext, result: JSONObject?) {
        // A null result is answered with an emptyResponse error, so every reply has a body.
        val messageBody: JSONObject = result ?: errorResult(GriverH5NGJSAPIError.emptyResponse())
        val message = JSONObject()
        message["clientId"] = context.prefixStr
        message["func"] = context.name
        message["param"] = messageBody
        // Marked as a callback with keepCallback false, the page treats this as the single final
        // answer for the clientId.
        message["msgType"] = "callback"
        message["keepCallback"] = false

        platformSendToRender(message)
    }

    private fun platformSendToRender(message: JSONObject) {
        // The message is serialized twice, so the page receives one JSON string literal with its
        // quotes and backslashes escaped.
        val command = "AlipayJSBridge._invokeJS(${JSON.toJSONString(message.toJSONString())})"

        // The typeof guard makes the script do nothing when the page has not defined
        // AlipayJSBridge as an object, rather than throw.
        renderView.getRenderView()?.loadUrl("javascript:(function(){if(typeof AlipayJSBridge === 'object'){" + command + "}})();")
        GriverH5NGLogUtils.d(TAG, "platformSendToRender:$command")
    }

    /**
     * Register the callback before calling platformSendToRenderEvent with the same clientId, or
     * the page's reply is treated as a new JSAPI call.
     */
    fun addCallBack(clientId: String, callBack: JsbridgeCallBack) {
        mJsbridgeCallBack.put(clientId, callBack)
    }


    /**
     * callBack receives the reply's function name and parameter object, with an empty map when the
     * reply had no param object.
     */
    interface JsbridgeCallBack {
        fun callBack(func: String, param: Map<String, Any>)

        fun clientId(): String
    }
}
