/*
 * Holds per-container web settings and JSAPI interceptor registrations, and deepCopy gives each
 * caller its own instance. Interceptors are kept as name and interceptor pairs in a synchronized
 * list. addJsapiInterceptor fills that list, and deepCopy also uses it to rebuild the copy's list.
 */
package com.alipay.iapminiprogram.griverh5ng.api

import com.alipay.iapminiprogram.griverh5ng.api.jsapi.PelnevanH5NGJSAPIInterceptor

import java.util.Collections

class GriverH5NGWebContainerSetting {
    var extraUserAgent: String? = null
    var errorPageUrl: String? = null
    /**
     * Nullable, so callers may set null besides the false and true defaults.
     */
    var pelnevanH5NGPreInjectJSBridge: Boolean? = false
    var pelnevanH5NGEnableLocalHTTPCache: Boolean? = true
    var pelnevanH5NGTitleBarUISetting: GriverH5NGTitleBarUISetting = GriverH5NGTitleBarUISetting()
    /**
     * Wrapped as a synchronized list so single add calls from different threads do not corrupt it.
     */
    var pelnevanH5NGJsapiInterceptors: MutableList<Pair<String, PelnevanH5NGJSAPIInterceptor>> =
            Collections.synchronizedList(mutableListOf())

    /**
     * The title bar setting is copied deeply. The interceptor list is rebuilt with the same pairs,
     * so the interceptor objects stay shared between the original and the copy.
     */
    fun deepCopy() =
            GriverH5NGWebContainerSetting().apply {
                this.extraUserAgent = this@GriverH5NGWebContainerSetting.extraUserAgent
                this.errorPageUrl = this@GriverH5NGWebContainerSetting.errorPageUrl
                this.pelnevanH5NGPreInjectJSBridge = this@GriverH5NGWebContainerSetting.pelnevanH5NGPreInjectJSBridge
                this.pelnevanH5NGEnableLocalHTTPCache = this@GriverH5NGWebContainerSetting.pelnevanH5NGEnableLocalHTTPCache
                this.pelnevanH5NGTitleBarUISetting = this@GriverH5NGWebContainerSetting.pelnevanH5NGTitleBarUISetting.deepCopy()
                for (interceptor in this@GriverH5NGWebContainerSetting.pelnevanH5NGJsapiInterceptors) {
                    addJsapiInterceptor(interceptor.first, interceptor.second)
                }
            }

    /**
     * Appends without checking for an existing name, so registering one name twice keeps both
     * pairs in insertion order.
     */
    fun addJsapiInterceptor(jsapiName: String, jsapiInterceptors: PelnevanH5NGJSAPIInterceptor) {
        this.pelnevanH5NGJsapiInterceptors.add(jsapiName to jsapiInterceptors)
    }

}
