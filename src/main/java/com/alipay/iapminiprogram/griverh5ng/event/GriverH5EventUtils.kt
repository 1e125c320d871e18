/*
 * Fans out web container events to listeners. Page-start, page-load and container-load events go
 * to every global performance listener that GriverH5NGWebContainer returns. Open, close and
 * navigation events go only to the event listener of the given context, and nothing happens when
 * that context or its listener is null. JSAPI-end events go to both kinds of listener, each with a
 * different set of arguments.
 */
package com.alipay.iapminiprogram.griverh5ng.event

import com.alipay.iapminiprogram.griverh5ng.GriverH5NGWebContainer
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.GriverH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.log.GriverH5NGCacheRecord
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerApp
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerContext

class GriverH5EventUtils {

    /**
     * The companion object holds no state, so each call reads the current global listener list and
     * the context's current listener at the moment it runs.
     */
    companion object {
        // 页面 WebContainer 加载完成，包括错误传出
        fun onPageLoaded(
            url: String?,
            record: GriverH5NGCacheRecord?,
            time: Long?,
            error: String?,
            errMsg: String?
        ) {
            // Each global listener gets the same arguments, in the order the list returns them,
            // and an empty list makes the call do nothing.
            for (listener in GriverH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                listener.onPageLoaded(url, record, time, error, errMsg)
            }
        }

        // 开始加载页面
        fun onPageStart(url: String?) {
            for (listener in GriverH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                listener.onPageStart(url)
            }
        }

        // WebView 被加载，包括错误传出
        fun onContainerLoaded(
            containerApp: GriverH5NGWebContainerApp,
            record: GriverH5NGCacheRecord?,
            time: Long?,
            error: String?
        ) {
            for (listener in GriverH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                listener.onContainerLoaded(containerApp, record, time, error)
            }
        }

        // WebView 关闭
        fun onContainerClose(context: GriverH5NGWebContainerContext?) {
            // When the context or its event listener is null, the close event is dropped without
            // any signal to the caller.
            context?.let {
                context.getEventListener()?.onContainerClose(context)
            }
        }

        // WebView 被打开
        fun onContainerOpen(context: GriverH5NGWebContainerContext?) {
            context?.let {
                context.getEventListener()?.onContainerOpen(context)
            }
        }

        // WebView 访问结束
        fun onNavigationEnd(
            context: GriverH5NGWebContainerContext?,
            pageContext: GriverH5NGPageContext?,
            error: String?
        ) {
            context?.let {
                context.getEventListener()?.onNavigationEnd(pageContext, error)
            }
        }

        // WebView 开始加载
        fun onNavigationStart(
            context: GriverH5NGWebContainerContext?,
            pageContext: GriverH5NGPageContext?
        ) {
            context?.let {
                context.getEventListener()?.onNavigationStart(pageContext)
            }
        }

        // 通过 PelnevanH5NGWebContainerPerformanceListener 对外暴露
        fun onJSAPIInvokeEnd(
            context: GriverH5NGWebContainerContext?,
            pageContext: GriverH5NGPageContext?,
            jsapiName: String,
            time: Long,
            error: GriverH5NGJSAPIError?
        ) {
            // The context's own listener gets only the API name, time and error, with no page URL.
            context?.let {
                context.getEventListener()?.onJSAPIInvokeEnd(jsapiName, time, error)
            }
            // Global listeners also get the page's current URL as a string. If pageContext or its
            // current URL is null, every global listener is skipped for this call, even though the
            // context listener above was already notified.
            for (listener in GriverH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                pageContext?.let {
                    pageContext.getCurrentUrl()?.let { currentUrl ->
                        listener.onJSAPIInvokeEnd(currentUrl.toString(), jsapiName, time, error)
                    }
                }
            }
        }
    }

}
