/*
 * Configures the given WebSettings once, at construction, for the H5 container. It turns on
 * JavaScript, DOM storage, zoom, wide viewport, geolocation and file access. It turns off password
 * and form saving, multiple windows and cross-origin access from file URLs. It also creates the
 * container's appcache and geolocation directories under the app data directory and points the
 * geolocation database there. After init the instance keeps only the context.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.webkit.WebSettings

import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.H5FileUtil

class GriverH5NGWebViewSetting(context: Context, webSettings: WebSettings) {

    var context : Context

    /**
     * Prefers ApplicationInfo.dataDir and falls back to a PackageManager lookup. It returns null
     * if both fail, and the concatenation below then produces a path starting with "null".
     */
    private fun getApplicationDir(context: Context): String? {
        var ret: String? = null
        if (!TextUtils.isEmpty(context.getApplicationInfo().dataDir)) {
            ret = context.getApplicationInfo().dataDir
        } else {

            val pm: PackageManager = context.getPackageManager()
            val packageName: String = context.getPackageName()

            try {
                ret = pm.getPackageInfo(packageName, 0).applicationInfo.dataDir
            } catch (e: Throwable) {
                GriverH5NGLogUtils.e(TAG, "exception detail", e)
            }
        }
        return ret
    }

    init {
        this.context = context;
        webSettings.setSavePassword(false)
        webSettings.setDefaultTextEncodingName("utf-8")
        webSettings.setSupportMultipleWindows(false)
        // A NullPointerException here is logged and swallowed, so construction goes on with the
        // remaining settings.
        try {
            webSettings.setJavaScriptEnabled(true)
        } catch (e: NullPointerException) {
            GriverH5NGLogUtils.d(TAG, "Ignore the exception in AccessibilityInjector when init")
            GriverH5NGLogUtils.e(TAG, "exception detail", e)
        }

        webSettings.setDefaultFontSize(16)
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.setSavePassword(false)
        webSettings.setSaveFormData(false)
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setPluginState(WebSettings.PluginState.ON)

        webSettings.setDomStorageEnabled(true)
        webSettings.setAllowFileAccess(true)
        // Example: a data dir of "/data/user/0/pkg" gives base
        // "/data/user/0/pkg/app_h5ng_container", with "/appcache" and "/geolocation" created
        // beneath it.
        val basePath = getApplicationDir(this.context) + PATH
        H5FileUtil.mkdirs(basePath)
        var sb = basePath + "/appcache"
        H5FileUtil.mkdirs(sb)
        webSettings.setCacheMode(-1)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setSupportZoom(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setGeolocationEnabled(true)
        sb = basePath + "/geolocation"
        H5FileUtil.mkdirs(sb)
        webSettings.setGeolocationDatabasePath(sb)
        webSettings.setMediaPlaybackRequiresUserGesture(false)
        webSettings.setDisplayZoomControls(false)
        // File pages may still be loaded because file access is on above, but scripts in them
        // cannot read other file URLs or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        // 设置默认字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL)
    }

    companion object {
        const val TAG = "GriverH5NGWebViewSetting"
        const val PATH = "/app_h5ng_container"
    }
}
