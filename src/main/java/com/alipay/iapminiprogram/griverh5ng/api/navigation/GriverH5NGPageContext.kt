/*
 * Holds one page's origin and current URLs, title bar setting and Android context, and lets
 * callers navigate that page. load posts its work to the handler of a container helper. That
 * helper exists only when the context is a navigation activity helper whose current fragment is a
 * UI container helper; otherwise load does nothing. Inside the posted block the helper is looked
 * up again, so it reflects whichever fragment is current when the block runs.
 */
package com.alipay.iapminiprogram.griverh5ng.api.navigation

import android.content.Context
import android.text.TextUtils
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NatvigationActivityHelper
import com.alipay.iapminiprogram.griverh5ng.api.GriverH5NGTitleBarUISetting
import org.json.JSONObject
import java.net.URL

class GriverH5NGPageContext constructor(
    var originUrl: URL?,
    var currentUrl: URL?,
    var pelnevanH5NGTitleBarUISetting: GriverH5NGTitleBarUISetting? = GriverH5NGTitleBarUISetting(),
    var context: Context?
) {

    /**
     * Returns the current fragment only when both type checks pass; any other context or fragment
     * gives null.
     */
    internal fun getContainerHelper():PelnevanH5NGUIContainerHelper?{
        if(context is PelnevanH5NatvigationActivityHelper){
            val currentFragement = (context as PelnevanH5NatvigationActivityHelper).getCurrentFragment()
            if(currentFragement is PelnevanH5NGUIContainerHelper){
                return currentFragement
            }
        }
        return null
    }
    /**
     * Load url
     *
     * @param url
     * @param isReplace
     */
    fun load(url: String?, isReplace: Boolean = false) {
        // Null or empty URLs are dropped inside the posted task, so a post still happens even when
        // nothing loads.
        this.getContainerHelper()?.getHandler()?.post {
            if (!TextUtils.isEmpty(url)) {
                // Replace runs location.replace in the page, so the current history entry is
                // swapped rather than a new one pushed; otherwise the URL goes to loadUrl.
                if (isReplace) {
                    // the url is quoted as a JS string literal so it cannot break out of the call
                    this.getContainerHelper()?.evaluateJavaScript("window.location.replace(" + JSONObject.quote(url) + ")")
                } else {
                    this.getContainerHelper()?.loadUrl(url.toString())
                }
            }
        }
    }
}
