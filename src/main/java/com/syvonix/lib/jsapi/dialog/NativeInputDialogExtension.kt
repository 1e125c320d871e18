/*
 * Lets page script open, update or close a native input dialog through the showNativePopup bridge
 * action. The request's fields are copied into a CommonInputDialog.DialogConfig whose cancel and
 * confirm lambdas send the reply, so on the show path the callback fires when the user acts, not
 * when this call returns. One dialog is kept per activity under the fragment tag
 * commonInputDialog: a visible one gets the new config, otherwise a new one is shown, and
 * show=false dismisses it.
 */
package com.syvonix.lib.jsapi.dialog

import androidx.fragment.app.FragmentActivity
import com.syvonix.common.dialog.CommonInputDialog
import com.syvonix.util.AppActivityStack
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

class NativeInputDialogExtension  : BridgeExtension {
    override fun onInitialized() {
    }

    override fun onFinalized() {

    }

    override fun permit(): Permission? {
        return null
    }

    @ActionFilter
    fun showNativePopup(
        @BindingNode(Page::class) page: Page,
        @BindingRequest params: JSONObject?,
        @BindingCallback bridgeCallback: BridgeCallback?
    ) {
        // Prefer the page's own activity and fall back to the top of the app's activity stack when
        // the page has no context.
        val currentActivity = if (page.pageContext != null) {
            page.pageContext!!.activity
        } else {
            AppActivityStack.getInstance().getTopActivity()
        }

        val result = JSONObject()
        try {
            // Anything that is not a FragmentActivity, including null, becomes null here, and the
            // later check then skips all dialog work without replying.
            val activity = currentActivity as? FragmentActivity

            // A missing params object or a missing show key counts as false, which means close.
            val show = params?.getBoolean("show") ?: false
            val title = params?.getString("title")
            val content = params?.getString("content")
            val btnName = params?.getString("btnName")
            val inputTitle = params?.getString("inputTitle")
            val inputTips = params?.getString("inputTips")
            val inputType = params?.getString("inputType")
            // The fastjson getIntValue call gives 0 for a missing key, so this is null only when
            // params itself is null.
            val inputLength = params?.getIntValue("inputLength")

            var dialog: CommonInputDialog? = null
            val config = CommonInputDialog.DialogConfig(
                title = title,
                content = content,
                btnName = btnName,
                inputTitle = inputTitle,
                inputTips = inputTips,
                inputType = inputType,
                inputLength = inputLength,
                onCancel = {
                    result["success"] = true
                    result["action"] = "cancel"
                    bridgeCallback?.sendJSONResponse(result)
                },
                onConfirm = { inputContent ->
                    result["success"] = true
                    result["action"] = "clickBtn"
                    result["inputContent"] = inputContent ?: ""
                    bridgeCallback?.sendJSONResponse(result)
                }
            )

            if (activity != null) {
                if (show) {
                    val existingDialog = activity.supportFragmentManager
                        .findFragmentByTag("commonInputDialog") as? CommonInputDialog

                    // Only an attached, visible dialog is reused; it receives the new config with
                    // its callbacks instead of a second dialog being stacked on top.
                    if (existingDialog != null && existingDialog.isAdded && existingDialog.isVisible) {
                        existingDialog.setConfig(config)
                    } else {
                        dialog = CommonInputDialog()
                        (dialog as CommonInputDialog).setConfig(config)
                        (dialog as CommonInputDialog).show(activity.supportFragmentManager, "commonInputDialog")
                    }
                } else {
                    val dialog = activity.supportFragmentManager
                        .findFragmentByTag("commonInputDialog") as? CommonInputDialog

                    // This branch itself sends no reply to the bridge.
                    if (dialog != null && dialog.isAdded && dialog.isVisible) {
                        // dismissAllowingStateLoss avoids the exception a plain dismiss throws
                        // once the activity has saved its state.
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }

        } catch (e: IOException) {
            e.printStackTrace()
            // Only this path replies with success false.
            result["success"] = false
            bridgeCallback?.sendJSONResponse(result)
        }
    }
}
