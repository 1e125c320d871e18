/*
 * Wraps one web page: the init block builds the bridge and, when the container helper has an
 * activity, a GriverH5NGWebView that loads the page context's origin URL. A back press is first
 * sent to the page as a "back" event through the bridge, and the page's reply decides whether
 * native navigation goes ahead. BackInfo holds the pending flag and the last send time, which
 * performGoBack and its callback share. webViewGoBack either steps back in web history or pops the
 * container, and onDestroy tears the web view down.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.webkit.WebView
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.bridge.JSNativeBridge
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import java.util.concurrent.atomic.AtomicInteger

class RenderView(containerHelper: PelnevanH5NGUIContainerHelper) : Render {
    var containerHelper: PelnevanH5NGUIContainerHelper
    private val jsBridge: JSNativeBridge
    internal var backInfo: BackInfo = BackInfo()
    /**
     * Ids come from one counter shared by all instances; it starts at 1 and addAndGet increments
     * before returning, so the first RenderView gets id 2.
     */
    private val mRenderId = sRenderIdCounter.addAndGet(1)
    private var mWebView: GriverH5NGWebView? = null

    /**
     * Every call is null-safe, so when no activity was available and no web view exists this does
     * nothing.
     */
    override fun onDestroy() {
        mWebView?.stopLoading()
        mWebView?.settings?.javaScriptEnabled = false
        mWebView?.clearHistory()
        mWebView?.clearView()
        mWebView?.removeAllViews()
        mWebView?.destroy()
    }

    override fun performGoBack() {
        val curTime: Long = System.currentTimeMillis()
        val sendIntent = !backInfo.waiting
        // BackInfo stamps lastBack at construction, so the first press also needs more than 500 ms
        // since then; e.g. lastBack 1000 and now 1400 gives 400, which skips the bridge.
        val enoughElapse: Boolean = (curTime - backInfo.lastBack > 500)
        GriverH5NGLogUtils.d(TAG, "sendIntent $sendIntent\$ enoughElapse$enoughElapse\$")
        // Let the page decide first; fall back to the web view history when a request is pending or too recent
        if (sendIntent && enoughElapse) {
            GriverH5NGLogUtils.d(TAG, "send back event to bridge!")
            // waiting stays true until the page answers, so any press in between goes straight to
            // webViewGoBack.
            backInfo.waiting = true
            backInfo.lastBack = curTime
            // The time-based id ties the callback registered here to the event sent below.
            val clientId = "native_" + System.currentTimeMillis()
            bridge.addCallBack(clientId, object : JSNativeBridge.JsbridgeCallBack {
                override fun callBack(callId: String, result: Map<String, Any>?) {
                    backInfo.waiting = false
                    // A null result or a missing key counts as not prevented; a present
                    // non-Boolean value would throw at the cast.
                    val prevent = result?.get("prevent") ?: false
                    val prevented = result?.get("prevented") ?: false
                    if (!(prevent as Boolean) && !(prevented as Boolean)) {
                        webViewGoBack()
                    }
                }

                override fun clientId(): String {
                    return clientId
                }
            })
            bridge.platformSendToRenderEvent(clientId, "back")
        } else {
            GriverH5NGLogUtils.d(TAG, "ignore bridge, perform goBack!")
            webViewGoBack()
        }
    }

    /**
     * Pops the container when there is no web view or no history; otherwise shows the close button
     * and goes back one history entry.
     */
    fun webViewGoBack() {
        if (mWebView == null) {
            containerHelper.pop()
        } else {
            val webView: GriverH5NGWebView = mWebView!!
            if (webView.canGoBack()) {
                containerHelper.showCloseButton()
                webView.goBack()
            } else {
                containerHelper.pop()
            }
        }
    }

    override val bridge: JSNativeBridge
        get() {
            return jsBridge
        }
    override val renderId: Int
        get() {
            return mRenderId
        }
    override val renderView: WebView?
        get() {
            return mWebView
        }

    class BackInfo {
        var lastBack: Long
        var waiting: Boolean

        init {
            waiting = false
            lastBack = System.currentTimeMillis()
        }
    }

    companion object {
        const val TAG = "RenderView"
        private val sRenderIdCounter = AtomicInteger(1)
    }

    /**
     * Without an h5Activity mWebView stays null, so renderView returns null and back presses
     * always pop the container.
     */
    init {
        this.containerHelper = containerHelper
        jsBridge = JSNativeBridge(containerHelper, this)
        containerHelper.h5Activity?.let {
            mWebView = GriverH5NGWebView(this, containerHelper, it)
            mWebView?.loadUrl(containerHelper.pageContext?.originUrl.toString())
            GriverH5NGLogUtils.d(
                TAG,
                "loadUrl$${containerHelper.pageContext?.originUrl}"
            )
        }
    }
}
