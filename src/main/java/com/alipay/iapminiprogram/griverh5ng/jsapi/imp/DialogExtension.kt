/*
 * Shows native alert, confirm and prompt dialogs for H5 JS bridge calls, and answers the caller
 * through the sender once the user closes the dialog. Each method reads its labels from the call
 * params and falls back to resource strings when a label is missing. It then builds a
 * GriverUniformDialog on the container's h5Activity. If the helper or its activity is null, no
 * dialog is created and the sender is never called. Every outcome, including cancellation, answers
 * with success rather than fail. Alert replies with null, confirm with {"ok"}, and prompt with
 * {"ok", "inputValue"}.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.content.DialogInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.view.dialog.GriverUniformDialog
import com.alipay.miniprogram.common.MiniProgramEnv

class DialogExtension {
    /**
     * 弹窗
     */
    fun alert(containerHelper: PelnevanH5NGUIContainerHelper,
              nativeCallContext: H5NGNativeCallContext,
              sender: PelnevanH5NGJSAPIInterceptorResultSender){

        // Alert defaults its title and message to empty strings. The button label falls back first
        // to pelnevan_h5_ok from the container's context and then to an empty string.
        val title = nativeCallContext.params.getString("title") ?: ""
        val body = nativeCallContext.params.getString("message") ?: ""
        val okButton =
            nativeCallContext.params.getString("button") ?: containerHelper?.getContainerContext()?.context?.resources?.getString(
            R.string.pelnevan_h5_ok) ?: ""

        val dialog = containerHelper?.h5Activity?.let {
            // Alert passes an empty string where confirm and prompt pass a cancel label.
            GriverUniformDialog.createDialog(
                it,
                title,
                body,
                okButton,
                "",
                DialogInterface.OnClickListener { dialog, p1 ->
                    dialog?.dismiss()
                    sender?.success(null)
                },
                DialogInterface.OnCancelListener { dialog ->
                    dialog?.dismiss()
                    sender?.success(null)
                },
                DialogInterface.OnCancelListener { dialog ->
                    dialog?.dismiss()
                    sender?.success(null)
                }
            )
        }
        dialog?.show()
    }


    /**
     * 确认
     */
    fun confirm(containerHelper: PelnevanH5NGUIContainerHelper,
                nativeCallContext: H5NGNativeCallContext,
                sender: PelnevanH5NGJSAPIInterceptorResultSender){


        // Unlike alert, title and message have no fallback here and may reach createDialog as
        // null.
        val title = nativeCallContext.params.getString("title")
        val body = nativeCallContext.params.getString("message")
        // Button labels fall back to MiniProgramEnv resources rather than the container context.
        // If those resources are null, the label stays null.
        val okButton = nativeCallContext.params.getString("okButton") ?: MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_ok)
        val cancelButton =  nativeCallContext.params.getString("cancelButton") ?: MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_cancel)

        val dialog = containerHelper?.h5Activity?.let {
            GriverUniformDialog.createDialog(
                it,
                title,
                body,
                okButton,
                cancelButton,
                DialogInterface.OnClickListener { dialog, p1 ->
                    dialog?.dismiss()
                    val res = JSONObject()
                    // ok is true only when the listener passed first is triggered.
                    res["ok"] = true
                    sender?.success(res)
                },
                DialogInterface.OnCancelListener { dialog ->
                    dialog?.dismiss()
                    val res = JSONObject()
                    // Cancellation still calls success with ok false, so the JS side receives a
                    // normal result instead of an error.
                    res["ok"] = false
                    sender?.success(res)
                },
                DialogInterface.OnCancelListener { dialog ->
                    dialog?.dismiss()
                    val res = JSONObject()
                    res["ok"] = false
                    sender?.success(res)
                }
            )
        }
        dialog?.show()

    }


    /**
     * 输入
     */
    fun prompt(containerHelper: PelnevanH5NGUIContainerHelper,
               nativeCallContext: H5NGNativeCallContext,
               sender: PelnevanH5NGJSAPIInterceptorResultSender){

        val title = nativeCallContext.params.getString("title")
        // Only message has a fallback, the prompt placeholder resource. Title, align and
        // placeholder are passed as null when absent.
        val message= nativeCallContext.params.getString("message")?: MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_core_prompt_message_placeholder)
        val align = nativeCallContext.params.getString("align")
        val placeholder = nativeCallContext.params.getString("placeholder")
        val okButton = nativeCallContext.params.getString("okButton") ?: MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_ok)
        val cancelButton = nativeCallContext.params.getString("cancelButton") ?:MiniProgramEnv.getResources()?.getString(R.string.pelnevan_h5_base_cancel)


        val dialog = containerHelper?.h5Activity?.let {
            GriverUniformDialog.createPromptDialog(
                it,
                title,
                message,
                align,
                placeholder,
                okButton,
                cancelButton,
                GriverUniformDialog.PositiveListener { dialog, inputValue ->
                    dialog?.dismiss()
                    val res = JSONObject()
                    res["inputValue"] = inputValue
                    res["ok"] = true
                    sender?.success(res)
                },
                DialogInterface.OnCancelListener { dialog ->
                    dialog?.dismiss()
                    val res = JSONObject()
                    // Cancel paths set inputValue to an empty string, so every prompt result
                    // carries both keys.
                    res["inputValue"] = ""
                    res["ok"] = false
                    sender?.success(res)
                },
                DialogInterface.OnCancelListener { dialog ->
                    dialog?.dismiss()
                    val res = JSONObject()
                    res["inputValue"] = ""
                    res["ok"] = false
                    sender?.success(res)
                }
            )
        }
        dialog?.show()

    }


}
