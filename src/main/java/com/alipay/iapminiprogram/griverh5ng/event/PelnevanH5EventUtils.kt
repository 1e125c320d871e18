package com.alipay.iapminiprogram.griverh5ng.event

import com.alipay.iapminiprogram.griverh5ng.PelnevanH5NGWebContainer
import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIError
import com.alipay.iapminiprogram.griverh5ng.api.log.PelnevanH5NGCacheRecord
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerApp
import com.alipay.iapminiprogram.griverh5ng.api.navigation.PelnevanH5NGWebContainerContext

/**
 * Static fan-out of container events. Page and container timing go to every global performance
 * listener, while open, close and navigation events go only to the listener on the given context.
 */
class PelnevanH5EventUtils {

    companion object {
        // 页面 WebContainer 加载完成，包括错误传出
        fun onPageLoaded(
            url: String?,
            record: PelnevanH5NGCacheRecord?,
            time: Long?,
            error: String?,
            errMsg: String?
        ) {
            // Each registered global listener is called in the order returned, with the same
            // arguments and no filtering.
            for (listener in PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                listener.onPageLoaded(url, record, time, error, errMsg)
            }
        }

        // 开始加载页面
        fun onPageStart(url: String?) {
            for (listener in PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                listener.onPageStart(url)
            }
        }

        // WebView 被加载，包括错误传出
        fun onContainerLoaded(
            containerApp: PelnevanH5NGWebContainerApp,
            record: PelnevanH5NGCacheRecord?,
            time: Long?,
            error: String?
        ) {
            for (listener in PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                listener.onContainerLoaded(containerApp, record, time, error)
            }
        }

        // WebView 关闭
        fun onContainerClose(context: PelnevanH5NGWebContainerContext?) {
            // A null context, or one without an event listener, drops the event; no global
            // listener is told about it.
            context?.let {
                context.getEventListener()?.onContainerClose(context)
            }
        }

        // WebView 被打开
        fun onContainerOpen(context: PelnevanH5NGWebContainerContext?) {
            context?.let {
                context.getEventListener()?.onContainerOpen(context)
            }
        }

        // WebView 访问结束
        fun onNavigationEnd(
            context: PelnevanH5NGWebContainerContext?,
            pageContext: PelnevanH5NGPageContext?,
            error: String?
        ) {
            context?.let {
                context.getEventListener()?.onNavigationEnd(pageContext, error)
            }
        }

        // WebView 开始加载
        fun onNavigationStart(
            context: PelnevanH5NGWebContainerContext?,
            pageContext: PelnevanH5NGPageContext?
        ) {
            context?.let {
                context.getEventListener()?.onNavigationStart(pageContext)
            }
        }

        // 通过 PelnevanH5NGWebContainerPerformanceListener 对外暴露
        fun onJSAPIInvokeEnd(
            context: PelnevanH5NGWebContainerContext?,
            pageContext: PelnevanH5NGPageContext?,
            jsapiName: String,
            time: Long,
            error: PelnevanH5NGJSAPIError?
        ) {
            // The container's own listener hears of the call first and needs no page. Global
            // listeners are skipped when pageContext or its current URL is null, because they are
            // keyed by URL.
            context?.let {
                context.getEventListener()?.onJSAPIInvokeEnd(jsapiName, time, error)
            }
            for (listener in PelnevanH5NGWebContainer.getGlobalH5NGWebContainerPerformanceListeners()) {
                pageContext?.let {
                    pageContext.getCurrentUrl()?.let { currentUrl ->
                        listener.onJSAPIInvokeEnd(currentUrl.toString(), jsapiName, time, error)
                    }
                }
            }
        }
    }

}
