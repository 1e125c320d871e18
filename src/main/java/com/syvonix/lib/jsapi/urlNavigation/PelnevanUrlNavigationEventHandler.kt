/*
 * Decides whether a navigation started inside a page should leave the container and open as an
 * Android intent. Web, deep-link and file URLs are logged and return false. Any other non-empty
 * URL is parsed into a VIEW intent and started from the page's activity, and the method then
 * returns true.
 */
package com.syvonix.lib.jsapi.urlNavigation

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.collection.arrayMapOf
import com.syvonix.lib.bizapi.service.IAppConfig
import com.syvonix.monitor.exception.MonitorWrapperUtil
import com.syvonix.util.LogUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.ariver.app.api.Page
import com.alibaba.griver.api.common.page.GriverUrlNavigationEvent

class PelnevanUrlNavigationEventHandler : GriverUrlNavigationEvent {

    val logTag = "PelnevanUrlNavigationEventHandler"

    override fun onInitialized() {

    }

    override fun onFinalized() {

    }

    /**
     * Always false, whatever the page or URL.
     */
    override fun allowLoadUrl(page: Page?, url: String?): Boolean {
        return false
    }

    override fun onStartUrlNavigation(page: Page?, targetUrl: String?): Boolean {
        if (!targetUrl.isNullOrEmpty()){

            // The deep-link scheme prefix is looked up through the router on every call, before
            // the URL is classified.
            val appConfig = ARouter.getInstance()
                .build("/adw_app/AppConfig")
                .navigation() as IAppConfig
            // Web, deep link and local file URLs are left to the container; anything else is opened externally
            if (!targetUrl.startsWith("https://")
                &&!targetUrl.startsWith("http://")
                && !targetUrl.startsWith(appConfig.deepLinkScheme)
                && !targetUrl.startsWith("file://")){
                try {
                    page?.pageContext?.activity?.let {
                        // URI_ANDROID_APP_SCHEME lets intent: and android-app: URIs be parsed as
                        // well as plain ones.
                        val intent = Intent.parseUri(targetUrl, Intent.URI_ANDROID_APP_SCHEME)
                        intent.action = Intent.ACTION_VIEW
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing the component and selector and masking out the URI grant flags
                        // means the intent resolves only from its action, category and data, and
                        // carries no URI permission grants taken from the parsed string.
                        intent.component = null
                        intent.selector = null
                        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
                        it.startActivity(intent)
                    }
                }catch (e : Throwable){
                    // When no app can handle the URL, it is still reported as handled and is not
                    // recorded; other failures are recorded and return false.
                    if (e is ActivityNotFoundException ){
                        return true
                    }
                    MonitorWrapperUtil.recordExceptionMap(
                        "jsapi_onStartUrlNavigation_exception",
                        e,
                        arrayMapOf(
                            "scene" to PelnevanUrlNavigationEventHandler::class.java.simpleName,
                            "function" to "onStartUrlNavigation"
                        )
                    )
                    e.printStackTrace()
                    return false
                }
                // Also returned when the page has no activity, since the let block then does not
                // run.
                return true
            }else{
                LogUtil.logDebug(logTag,targetUrl)
                return false
            }
        }
        return false

    }


}
