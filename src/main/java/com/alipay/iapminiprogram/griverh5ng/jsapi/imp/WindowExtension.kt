/*
 * Handles the web page's window calls: exiting the app, popping the current page and pushing a new
 * one. Each call first checks that the calling page is on top of the container's stack and
 * otherwise fails with code 12. pushWindow resolves the target URL against the current page,
 * copies the title-bar setting to apply an optional default title, then asks the container to open
 * the page.
 */
package com.alipay.iapminiprogram.griverh5ng.jsapi.imp

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.api.GriverH5NGTitleBarUISetting
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.GriverH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptorResultSender
import com.alipay.iapminiprogram.griverh5ng.bridge.H5NGNativeCallContext
import com.alipay.iapminiprogram.griverh5ng.utils.JSONUtils
import com.alipay.iapminiprogram.griverh5ng.utils.UrlUtils

class WindowExtension {

    companion object{
        const val TAG = "WindowExtension"
    }
    fun exitApp(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        if (containerHelper.isTopFragment()) {
            // Success is sent before exitApp is called, so the reply is issued before the exit
            // starts.
            sender.success(null)
            containerHelper.exitApp()
        } else {
            sender.fail(GriverH5NGJSAPIError(12, "Page not on stack top"))
        }
    }

    fun popWindow(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        if (containerHelper.isTopFragment()) {
            // As with exitApp, the reply is sent before pop is called.
            sender.success(null)
            containerHelper.pop()
        } else {
            sender.fail(GriverH5NGJSAPIError(12, "Page not on stack top"))
        }
    }

    fun pushWindow(
        containerHelper: PelnevanH5NGUIContainerHelper,
        nativeCallContext: H5NGNativeCallContext,
        sender: PelnevanH5NGJSAPIInterceptorResultSender
    ) {
        if (containerHelper.isTopFragment()) {
            var url: String? =
                nativeCallContext.params.getString("url")
            val pc = containerHelper.pageContext
            // A missing page context or URL gives an empty base, so a relative target is merged
            // against an empty string.
            var curUrl = pc?.currentUrl
            val sourceUrl: String
            if (curUrl == null) {
                sourceUrl = ""
            } else {
                sourceUrl = curUrl.toString()
            }
            // Relative targets are resolved against the current page: "detail.html" fails the
            // check on its own, so it is merged with sourceUrl and checked again.
            var isValidUrl: Boolean = isValid(url)
            if (!isValidUrl) {
                url = UrlUtils.mergeUrl(sourceUrl, url)
                isValidUrl = isValid(url)
            }
            if (isValidUrl) {
                val containerContext = containerHelper.containerContext
                // The default title is set on the deepCopy result, not on the object held by the
                // container context. If any link in this chain is null, setting is null and the
                // default title is skipped.
                val setting: GriverH5NGTitleBarUISetting? =
                    containerContext?.webContainerSetting?.pelnevanH5NGTitleBarUISetting?.deepCopy()

                // handle defaultTitle
                val param: String? =
                    nativeCallContext.params.getString("param")
                if (TextUtils.isEmpty(param).not()) {
                    val paramObj: JSONObject? = JSONUtils.parseObject(param)
                    if (paramObj != null) {
                        val defaultTitle: String? = paramObj.getString("defaultTitle")
                        if (TextUtils.isEmpty(defaultTitle).not() && setting != null) {
                            setting.setDefaultTitle(defaultTitle)
                        }
                    }
                }

                containerHelper.pushWindow(url, null, setting, true, true)
                sender.success(null)
            } else {
                // Fails with invalid parameters when the URL is still empty or not http-based
                // after merging.
                sender.fail(GriverH5NGJSAPIError.invalidParameters())
            }
        } else {
            sender.fail(GriverH5NGJSAPIError(12, "Page not on stack top"))
        }
    }

    private fun isValid(url: String?): Boolean {
        return !TextUtils.isEmpty(url) && url!!.startsWith("http")
    }
}
