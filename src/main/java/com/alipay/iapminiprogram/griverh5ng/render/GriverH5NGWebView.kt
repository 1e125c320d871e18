/*
 * Builds a full-size, transparent WebView for the container. The constructor enables third-party
 * cookies first, then attaches the chrome and page clients and applies settings. Finally it
 * extends the user agent with a fixed marker and, when present, the container's extra agent
 * string.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.content.Context
import android.graphics.Color
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.FrameLayout
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils

class GriverH5NGWebView(public var render: Render, containerHelper : PelnevanH5NGUIContainerHelper, context: Context) : WebView(context){

    companion object {
        const val TAG = "GriverH5NGWebView"
    }

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        setBackgroundColor(Color.TRANSPARENT)
        this.initWebView()

        // Both clients share the same helper and render, so they act on one container.
        webChromeClient = GriverH5NGWebChromeClient(containerHelper, this.render)
        webViewClient = GriverH5NGWebViewClient(containerHelper, this.render)

        val webSetting = this.settings
        // Built only for its effect on webSetting; the object itself is not kept.
        GriverH5NGWebViewSetting(context, webSetting)
        // Appending keeps the default agent intact, and the marker comes before any extra agent.
        webSetting.userAgentString = webSetting.userAgentString + " IAPWebH5NG/2.61.0"

        // Skipped when the context, setting or extra agent is null; otherwise it is added after a
        // space.
        containerHelper.containerContext?.webContainerSetting?.extraUserAgent?.let {
            GriverH5NGLogUtils.d(TAG, "set final ua $it")
            webSetting.userAgentString = webSetting.userAgentString + " " + it
        }
    }

    private fun initWebView() {
        val cookieManager = CookieManager.getInstance()
        // A failure here is logged and swallowed, so construction still finishes.
        try {
            cookieManager.setAcceptThirdPartyCookies(this, true)
        } catch (e: Throwable) {
            GriverH5NGLogUtils.e(TAG, "setAcceptThirdPartyCookies", e)
        }
    }
}
