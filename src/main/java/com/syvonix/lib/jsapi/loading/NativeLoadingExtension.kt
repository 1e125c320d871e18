/*
 * Serves a JS bridge action that shows or hides one native progress dialog for a mini-program
 * page. showNativeLoading reads the request's show, content and cancelable fields, picks an
 * Activity, and either builds a dialog through showDialog or dismisses the one held in
 * netWorkDialog. It then replies with a success flag. netWorkDialog is the state shared between
 * show and hide calls, and at most one dialog is kept in it at a time.
 */
package com.syvonix.lib.jsapi.loading

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import com.syvonix.ui.widget.dialog.AdwProgressDialog
import com.syvonix.util.AppActivityStack
import com.syvonix.util.SecureUtils
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest
import com.alibaba.ariver.app.api.Page
import com.alibaba.ariver.kernel.api.annotation.ActionFilter
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension
import com.alibaba.ariver.kernel.api.security.Permission
import com.alibaba.fastjson.JSONObject
import java.io.IOException

class NativeLoadingExtension : BridgeExtension {

    /**
     * Set by showDialog and read by later hide requests; it keeps the last dialog even after
     * dismissal.
     */
    private var netWorkDialog: AdwProgressDialog? = null

    @ActionFilter
    fun showNativeLoading(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // Uses the page's own Activity when the page has a context, and otherwise the top Activity
        // from AppActivityStack, which may still be null.
        val pageContext: Activity? = if (page.pageContext != null) page.pageContext.activity else AppActivityStack.getInstance().getTopActivity()
        val result = JSONObject()

        var success = false

        try {
            val show = params?.getBoolean("show")
            val message = params?.getString("content")
            val cancelable = params?.getBoolean("cancelable")
            // Missing or false show means hide. Missing content becomes an empty message, and
            // missing cancelable becomes false, not the showDialog default of true.
            if (show == true) {
                if (pageContext != null) {
                    showDialog(pageContext, message ?: "", cancelable ?: false )
                }

            } else {
                netWorkDialog?.dismiss()
            }
            // Also reached when show is true but no Activity was found, so the caller gets success
            // true with nothing shown.
            success = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        result["success"] = success
        bridgeCallback?.sendJSONResponse(result)
    }

    /**
     * 显示loading-dialog
     *
     * @param context Activity实例。
     */
    private fun showDialog(context: Context, msg: String, cancelable: Boolean = true) {
        // A second show while a dialog is visible is ignored, including its new message and
        // cancelable value.
        if (netWorkDialog?.isShowing == true) {
            return
        }

        val tempDialog = AdwProgressDialog.Builder(context)
            .setCancelable(cancelable)
            .setMessage(msg).build()
        // The window passes through SecureUtils.applySecureFlag before the dialog is stored and
        // shown.
        SecureUtils.applySecureFlag(tempDialog.window)
        netWorkDialog = tempDialog

        // 消除白边
        val window = netWorkDialog?.window
        // A transparent background and no dim behind leave only the dialog's own content visible
        // over the page.
        window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        netWorkDialog?.show()
    }

    override fun permit(): Permission? {
        return null
    }

    override fun onInitialized() {
        // 初始化
    }

    override fun onFinalized() {
        // 销毁
    }
}
