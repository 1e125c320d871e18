/*
 * Collects load metrics for one web container and reports them through GriverH5EventUtils. At
 * construction it decides whether local HTTP cache counts as enabled. It counts requests and cache
 * uses only until the first page finishes, and timestamps the first page start, the first finish
 * and the latest error. The expected order is containerCreate on entry, then beginRecord and
 * endRecord around each load, with setErrorCode on failures. containerDestory comes last and
 * reports a container-level time measured from containerCreate.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.text.TextUtils
import com.alipay.iapminiprogram.griverh5ng.api.log.GriverH5NGCacheRecord
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGPageContext
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerAppType
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGWebContainerContext
import com.alipay.iapminiprogram.griverh5ng.event.GriverH5EventUtils
import com.alipay.miniprogram.common.cache.MiniProgramManifestCacheManager

class WebViewHttpRecord(containerContext: GriverH5NGWebContainerContext?){
    /**
     * This and requestNumber stop changing once endRecord has run, so they describe only the first
     * page load.
     */
    private var cacheUsedNumber: Int
    private var requestNumber: Int
    /**
     * A timestamp of 0 means the event has not been recorded yet.
     */
    private var firstEnterContainerTime: Long = 0
    private var firstUrlLoadBegin: Long = 0
    private var firstUrlLoadEnd: Long = 0
    private var recordErrorTime: Long = 0
    var cacheEnable: Boolean
    private var errorCode: String?
    var containerContext: GriverH5NGWebContainerContext?
    private var firstOnPageStart: Boolean
    private var firstOnPageFinish: Boolean

    init {
        errorCode = ""
        this.containerContext = containerContext
        cacheUsedNumber = 0
        requestNumber = 0
        cacheEnable = true
        firstOnPageStart = false
        firstOnPageFinish = false
        // The setting must be exactly true, so a null context or a missing setting disables the
        // cache.
        var appEnable = (containerContext?.webContainerSetting?.pelnevanH5NGEnableLocalHTTPCache == true)
        // Online H5 apps are always eligible; others only when listed in the manifest configs
        var appAllowed = (containerContext?.containerApp?.appType == GriverH5NGWebContainerAppType.H5Online)
        val settingEnable: Boolean
        // Without manifest configs the global switch counts as on, but then only H5Online apps are
        // allowed.
        val cacheConfigs = MiniProgramManifestCacheManager.getManifestConfigs()
        if (cacheConfigs != null) {
            settingEnable = cacheConfigs.enable
            if (!appAllowed) {
                cacheConfigs.configs?.forEach {
                    if (it.appId == containerContext?.containerApp?.appId) {
                        appAllowed = true
                    }
                }
            }
        } else {
            settingEnable = true
        }
        // Example: an H5Online app with the local cache setting true but manifest enable false
        // gives false.
        cacheEnable = appEnable && settingEnable && appAllowed
    }

    /**
     * Navigation start is reported on every call, but page start and its time only on the first.
     */
    fun beginRecord(url: String?, webViewContext: GriverH5NGPageContext?) {
        GriverH5EventUtils.onNavigationStart(containerContext, webViewContext)
        if (!firstOnPageStart) {
            firstOnPageStart = true
            firstUrlLoadBegin = System.currentTimeMillis()
            GriverH5EventUtils.onPageStart(url)
        }
    }

    fun cacheUsedNumberAdd() {
        if (!firstOnPageFinish) {
            cacheUsedNumber++
        }
    }

    /**
     * Uses the first finish if there was one, else the latest non-empty error, else code "20000"
     * with time 0. E.g. containerCreate at 1000 and first finish at 3500 report 2500 with an empty
     * code.
     */
    fun containerDestory() {
        val h5UseTime: Long
        val enterContainerErrorCode: String
        if (firstOnPageFinish && firstUrlLoadEnd > 0) {
            h5UseTime = (firstUrlLoadEnd - firstEnterContainerTime)
            enterContainerErrorCode = ""
        } else if (!TextUtils.isEmpty(errorCode) && recordErrorTime > 0) {
            enterContainerErrorCode = errorCode!!
            h5UseTime = (recordErrorTime - firstEnterContainerTime)
        } else {
            enterContainerErrorCode = "20000"
            h5UseTime = 0
        }
        // Nothing is reported when containerContext is null.
        containerContext?.let {
            GriverH5EventUtils.onContainerLoaded(it.containerApp,
                    GriverH5NGCacheRecord(cacheEnable, requestNumber, cacheUsedNumber), h5UseTime, enterContainerErrorCode)
        }
    }

    fun endRecord(url: String?, webViewContext: GriverH5NGPageContext?, errorCode: String?, errorMsg: String?) {
        GriverH5EventUtils.onNavigationEnd(containerContext, webViewContext, errorCode)
        if (!firstOnPageFinish) {
            firstOnPageFinish = true
            firstUrlLoadEnd = System.currentTimeMillis()
            // The load time is measured from the first beginRecord, and the counters are captured
            // as they stand at this first finish.
            GriverH5EventUtils.onPageLoaded(url, GriverH5NGCacheRecord(cacheEnable, requestNumber, cacheUsedNumber), System.currentTimeMillis() - firstUrlLoadBegin, errorCode, errorMsg)
        }
    }

    fun requestNumberAdd() {
        if (!firstOnPageFinish) {
            requestNumber += 1
        }
    }

    /**
     * An empty string clears the error time so containerDestory ignores it; null stamps a time,
     * but TextUtils.isEmpty(null) is true, so it is ignored as well.
     */
    fun setErrorCode(errorCode: String?) {
        this.errorCode = errorCode
        if (errorCode == "") {
            recordErrorTime = 0
        } else {
            recordErrorTime = System.currentTimeMillis()
        }
    }

    /**
     * Sets the base time for the durations in containerDestory; until this is called the base is
     * 0.
     */
    fun containerCreate() {
        firstEnterContainerTime = System.currentTimeMillis()
    }
}
