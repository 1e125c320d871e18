/*
 * Shows a native toast requested by a page through the bridge and answers the page with a success
 * flag. The single action reads the message, style, duration and repeat interval from the request.
 * It takes the activity from the page, or from the top of the activity stack, and drops the
 * request if the last shown toast is too recent. The last-shown time and the two derived settings
 * live in instance fields, so they carry over between calls on the same extension instance.
 */
package com.syvonix.lib.jsapi.toast

import android.app.Activity
import com.syvonix.ui.widget.toast.CustomToast
import com.syvonix.util.AppActivityStack
import com.syvonix.util.ThreadUtil
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject
import java.io.IOException

class NativeToastExtension : BridgeExtension {

    private val LENGTH_SHORT_DURATION = 2000
    private val LENGTH_LONG_DURATION = 3500
    /**
     * Style passed to CustomToast: 1 when the requested duration exceeds LENGTH_SHORT_DURATION,
     * otherwise 0; it is rewritten on every call.
     */
    private var durationType = 0
    /**
     * Wall-clock time of the last toast actually scheduled; rejected calls leave it unchanged.
     */
    private var lastToastTime: Long = 0
    private var debounceInterval = LENGTH_SHORT_DURATION

    override fun onInitialized() {
    }

    override fun onFinalized() {
    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun showNativeToast(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        val act: Activity? =  if (page.pageContext !=null)page.pageContext!!.activity else AppActivityStack.getInstance().topActivity

        var success = false
        try {
            val msg = params?.getString("content")
            val type = params?.getString("type")
            val duration = params?.getIntValue("duration")
            val unrepeatTime = params?.getIntValue("unrepeatTime")
            // Example: a duration of 3000 gives 1, while 2000 or a missing request gives 0.
            durationType = if(duration!=null&&duration >LENGTH_SHORT_DURATION)1 else 0
            // The interval is only ever 2000 or 3500: an unrepeatTime of 3000 becomes 3500, and
            // anything up to 2000 keeps 2000.
            debounceInterval = if(unrepeatTime!=null&&unrepeatTime >LENGTH_SHORT_DURATION)LENGTH_LONG_DURATION else LENGTH_SHORT_DURATION

            if (act!=null){
                val now = System.currentTimeMillis()
                // A rejected call answers here and returns, so the final response below is not
                // sent a second time.
                if (now - lastToastTime < debounceInterval) {
                    bridgeCallback?.sendJSONResponse(JSONObject().apply { put("success", false) })
                    return
                }

                // The toast is posted to the main thread, so success only means it was scheduled;
                // unknown types fall back to plain text, like "none".
                when(type){
                    "success"->{
                        ThreadUtil.runOnMainThread {
                            CustomToast.showSuccessToast(act, msg, durationType)
                        }
                    }
                    "attention"->{
                        ThreadUtil.runOnMainThread {
                            CustomToast.showAttentionToast(act, msg, durationType)
                        }
                    }
                    "fail"->{
                        ThreadUtil.runOnMainThread {
                            CustomToast.showFailedToast(act, msg, durationType)
                        }
                    }
                    "none"->{
                        ThreadUtil.runOnMainThread {
                            CustomToast.showTextToast(act, msg, durationType)
                        }
                    }
                    else->{
                        ThreadUtil.runOnMainThread {
                            CustomToast.showTextToast(act, msg, durationType)
                        }
                    }

                }
                lastToastTime = now
                success = true
            }

        }catch (e : IOException){
            success = false
            e.printStackTrace()
        }
        // Also reached when no activity was found, in which case success stays false.
        val jsonObject = JSONObject()
        jsonObject.put("success", success)
        bridgeCallback?.sendJSONResponse(jsonObject)
    }

}
