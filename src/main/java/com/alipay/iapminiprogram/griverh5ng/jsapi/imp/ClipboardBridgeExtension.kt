/*
 * Implements two JS bridge calls that read and write the system clipboard through the
 * application's ClipboardManager. Results go back through the sender. getClipboard replies with
 * {"text": ...} built from the first clip item, or fails with a system error when there is nothing
 * to read. setClipboard requires a "text" parameter and fails with invalid parameters without it.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.GriverH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.miniprogram.common.MiniProgramEnv

class ClipboardBridgeExtension {

    fun getClipboard(containerHelper: PelnevanH5NGUIContainerHelper,
                     nativeCallContext: H5NGNativeCallContext,
                     renderView: Render,
                     sender: PelnevanH5NGJSAPIInterceptorResultSender){
        val context = MiniProgramEnv.getApplication()
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData: ClipData? = clipboardManager.primaryClip
        // Only the first item is read. A clip with zero items is treated the same as no clip and
        // fails, rather than replying with empty text.
        if (clipData != null && clipData.getItemCount() > 0) {
            val item = clipData.getItemAt(0)
            val result: MutableMap<String, Any> = JSONObject()
            // A null item maps to an empty string.
            result["text"] = if (item == null) "" else item.text
            sender.success(result)
        } else {
            sender.fail(GriverH5NGJSAPIError.systemError("no clipboard data"))
        }
    }

    fun setClipboard(containerHelper: PelnevanH5NGUIContainerHelper,
                     nativeCallContext: H5NGNativeCallContext,
                     renderView: Render,
                     sender: PelnevanH5NGJSAPIInterceptorResultSender){
        val context = MiniProgramEnv.getApplication()
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data: String? = nativeCallContext.params.getString("text")
        // Only an absent "text" is rejected. An empty string passes this check and is written to
        // the clipboard.
        if (data == null) {
            GriverH5NGLogUtils.e(TAG, "text is null, return invalid param")
            sender.fail(GriverH5NGJSAPIError.invalidParameters())
            return
        }
        // The clip label is left empty. The new plain-text clip replaces whatever the clipboard
        // held before.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", data))
        sender.success(null)
    }

    companion object{
        const val TAG = "ClipboardBridgeExtension"
    }
}
