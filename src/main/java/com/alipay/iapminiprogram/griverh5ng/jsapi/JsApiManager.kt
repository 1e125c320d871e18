/*
 * Routes a JSAPI call from the H5 page by its name to a handler and reports the outcome through
 * the sender. Most names create a new extension object for each call, so those handlers keep no
 * state between calls. Toast and loading calls are handled inline and keep their state in this
 * instance: the toast helper, the loading dialog and the pending show runnable. For that reason
 * hideLoading and hideToast only affect what was started through the same JsApiManager. Names the
 * when block does not list fail with jsapiNotExisted.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.GriverH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.ClipboardBridgeExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.DialogExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.LocationExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.NetWorkExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.SystemExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.TitleBarExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.VibrateBridgeExtension
import com.alipay.iapminiprogram.griverh5ng.jsapi.imp.WindowExtension
import com.alipay.iapminiprogram.griverh5ng.utils.CommonUtils
import com.alipay.iapminiprogram.griverh5ng.utils.PelnevanH5NGToast
import com.alipay.iapminiprogram.griverh5ng.view.PelnevanH5NGLoadingDialog
import com.alipay.miniprogram.common.MiniProgramEnv

class JsApiManager {

    /**
     * Holds the loading dialog most recently created by the delayed show runnable, so that a later
     * showLoading or hideLoading can dismiss it.
     */
    var pelnevanH5NGLoadingDialog: PelnevanH5NGLoadingDialog? = null
    /**
     * Holds the show task posted to the handler, so that it can be removed before it runs.
     */
    var loadingRunnable: Runnable? = null


    fun dispatch(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        renderView: Render,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        // Matching is by exact, case-sensitive name.
        when (nativeCallContext.name) {
            "setTitle" -> TitleBarExtension().setTitle(
                containerHelper, nativeCallContext, renderView, sender
            )
            "setTitleColor" -> TitleBarExtension().setTitleColor(
                containerHelper, nativeCallContext, renderView, sender
            )
            "setBarBottomLineColor" -> TitleBarExtension().setBarBottomLineColor(
                containerHelper, nativeCallContext, renderView, sender
            )
            "getSystemInfo" -> {
                // The system info is computed synchronously and returned to the page at once.
                val result = SystemExtension().getSystemInfoInner(containerHelper, renderView)
                sender.success(result)
            }
            "getNetworkType" -> NetWorkExtension().getNetworkType(containerHelper, sender)
            "setClipboard" -> ClipboardBridgeExtension().setClipboard(
                containerHelper, nativeCallContext, renderView, sender
            )
            "getClipboard" -> ClipboardBridgeExtension().getClipboard(
                containerHelper, nativeCallContext, renderView, sender
            )
            "pushWindow" -> WindowExtension().pushWindow(containerHelper, nativeCallContext, sender)
            "popWindow" -> WindowExtension().popWindow(containerHelper, nativeCallContext, sender)
            "exitApp" -> WindowExtension().exitApp(containerHelper, nativeCallContext, sender)
            "vibrate" -> VibrateBridgeExtension().vibrate(sender)
            "vibrateShort" -> VibrateBridgeExtension().vibrateShort(sender)
            "vibrateLong" -> VibrateBridgeExtension().vibrateLong(sender)
            "getCurrentLocation" -> LocationExtension().getCurrentLocation(
                containerHelper, nativeCallContext, sender
            )
            "alert" -> DialogExtension().alert(containerHelper, nativeCallContext, sender)
            "confirm" -> DialogExtension().confirm(containerHelper, nativeCallContext, sender)
            "prompt" -> DialogExtension().prompt(containerHelper, nativeCallContext, sender)
            "toast" -> {
                // Defaults apply when a parameter is missing: empty content, 2000 ms duration and
                // empty type.
                val content = nativeCallContext.params.getString("content") ?: ""
                val duration = nativeCallContext.params.getInteger("duration") ?: 2000
                val type = nativeCallContext.params.getString("type") ?: ""
                // Without an application, the call returns here before the toast is shown and
                // before the sender is called.
                val context = MiniProgramEnv.getApplication()?.applicationContext ?: return
                pelnevanH5NGToast.showToast(containerHelper.handler, context, content, duration, type, 0, 0, containerHelper.getForeground())
                // Success is reported only after the toast's duration has passed, so duration 3000
                // answers after 3000 ms. With no handler, success is sent at once.
                containerHelper.handler?.postDelayed({sender.success(null)}, duration.toLong()) ?: sender.success(null)
            }
            "hideToast" -> {
                pelnevanH5NGToast.hideToast()
                sender.success(null)
            }
            "showLoading" -> {
                // Cancelling a show that has not run yet and dismissing the current dialog keeps
                // at most one loading dialog per manager.
                loadingRunnable?.let {
                    containerHelper.handler?.removeCallbacks(it)
                }
                loadingRunnable = null

                pelnevanH5NGLoadingDialog?.dismiss()

                // Without an activity, the call returns before the sender is called.
                val h5Activity = containerHelper.h5Activity ?: return

                // The dialog is created only when the runnable runs. Its message is the "text"
                // parameter, or the default loading string when that parameter is missing.
                loadingRunnable = Runnable {
                    pelnevanH5NGLoadingDialog = PelnevanH5NGLoadingDialog(h5Activity)
                    pelnevanH5NGLoadingDialog?.setMessage(nativeCallContext.params.getString("text") ?: h5Activity.getString(R.string.pelnevan_h5_ui_loading_text))
                    pelnevanH5NGLoadingDialog?.show()
                }
                loadingRunnable?.let {
                    // The "delay" parameter defaults to 0, so delay 500 shows the dialog after 500
                    // ms. With no handler, nothing is posted and the dialog never appears.
                    containerHelper.handler?.postDelayed(it, nativeCallContext.params.getLong("delay") ?: 0)
                }
                // Success is reported right away, before the delayed dialog appears.
                sender.success(null)
            }
            "hideLoading" -> {
                // Removing the pending runnable as well stops a delayed show that has not fired
                // yet from opening a dialog after hideLoading.
                pelnevanH5NGLoadingDialog?.dismiss()
                loadingRunnable?.let {
                    containerHelper.handler?.removeCallbacks(it)
                }

                loadingRunnable = null
                sender.success(null)
            }
            "getAuthCode" -> {

            }
            "makePhoneCall" -> {
                // A missing or empty "number" fails with invalidParameters before any intent is
                // built.
                val phoneNum = nativeCallContext.params.getString("number")
                if (TextUtils.isEmpty(phoneNum)) {
                    sender.fail(GriverH5NGJSAPIError.invalidParameters())
                    return
                }
                // Uri.encode escapes characters such as spaces or '#' so the number forms a single
                // tel: URI.
                val telUrl: Uri? = CommonUtils.parseUrl("tel:" + Uri.encode(phoneNum))
                if (telUrl == null) {
                    sender.fail(GriverH5NGJSAPIError.invalidParameters())
                }

                val it = Intent(Intent.ACTION_VIEW, telUrl)
                // NEW_TASK lets the dialer start as its own task.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Any Throwable from startActivity, such as no app handling the intent, is
                // reported as an unknown error.
                try {
                    containerHelper.h5Activity?.startActivity(it)
                    sender.success(null)
                } catch (e: Throwable) {
                    sender.fail(GriverH5NGJSAPIError.unknown())
                }
            }
            "tradePay" -> {
            }
            else -> sender.fail(GriverH5NGJSAPIError.jsapiNotExisted())
        }
    }

    /**
     * One toast helper is shared across calls, so hideToast reaches the toast that an earlier
     * toast call showed.
     */
    var pelnevanH5NGToast: PelnevanH5NGToast = PelnevanH5NGToast()
}
