/*
 * Drives a WebView's page lifecycle for the H5 container. It logs each page's load metrics through
 * the helper's record: beginRecord in onPageStarted, endRecord on finish or error, and request and
 * cache-hit counters in shouldInterceptRequest, which serves cached responses from
 * ResourceManager. Navigation goes through the container's event listener and AppPermissionUtils;
 * schemes the WebView should not load go to interceptByScheme and startExtApp. Main-page failures
 * call loadErrorPage, which loads an error page built from an asset template. The helper and
 * render view are set once in the constructor, and every callback reads container and page context
 * from the helper each time it runs.
 */
package com.alipay.iapminiprogram.griverh5ng.render

import android.annotation.TargetApi
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.griver.h5ng.R
import com.alipay.iapminiprogram.griverh5ng.Interface.PelnevanH5NGUIContainerHelper
import com.alipay.iapminiprogram.griverh5ng.Interface.Render
import com.alipay.iapminiprogram.griverh5ng.api.navigation.GriverH5NGNavigationDecision
import com.alipay.iapminiprogram.griverh5ng.permission.AppPermissionUtils
import com.alipay.iapminiprogram.griverh5ng.utils.GriverH5NGLogUtils
import com.alipay.iapminiprogram.griverh5ng.utils.H5ErrorMsgUtil
import com.alipay.iapminiprogram.griverh5ng.utils.HttpUtils
import com.alipay.iapminiprogram.griverh5ng.utils.IOUtils
import com.alipay.iapminiprogram.griverh5ng.utils.LoadScriptUtils
import com.iap.android.container.resource.ResourceManager

import java.net.URISyntaxException
import java.net.URL
import java.util.ArrayList

/**
 * Keeps no per-page state of its own; page, container context and record are always fetched fresh
 * from containerHelper, so they must be ready before the WebView starts loading.
 */
class GriverH5NGWebViewClient : WebViewClient {

    var renderView : Render
    var containerHelper : PelnevanH5NGUIContainerHelper

    constructor(containerHelper: PelnevanH5NGUIContainerHelper, renderView: Render) : super() {
        this.renderView = renderView
        this.containerHelper = containerHelper
    }

    private fun interceptByScheme(url: String) : Boolean {
        try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme
            if ("about:blank" != url && "about" != scheme && "http" != scheme && "https" != scheme && "ftp" != scheme && "file" != scheme) {
                if (!TextUtils.isEmpty(url)) {
                    // A non-empty URL with no scheme reaches this line with scheme null, so the !!
                    // throws and the catch below returns true; the same catch covers any exception
                    // from parsing.
                    startExtApp(url, scheme!!)
                    return true
                }
                return true
            }
        } catch (e: Exception) {
            GriverH5NGLogUtils.e(TAG, "intercept url with scheme exception", e)
            return true
        }
        return false
    }

    /**
     * Returns false without launching for an empty scheme or "javascript". Otherwise it builds an
     * Intent from the URL text and returns true only when startActivity does not throw.
     */
    private fun startExtApp(url: String, scheme: String) : Boolean {
        if (!TextUtils.isEmpty(scheme) && "javascript" != scheme) {
            val intent: Intent
            try {
                intent = Intent.parseUri(url, 1)
            } catch (e: URISyntaxException) {
                GriverH5NGLogUtils.w(TAG, "bad uri $url: ${e.message}")
                return false
            }
            intent.addCategory("android.intent.category.BROWSABLE")
            // Clearing component and selector means any explicit target parsed from the URL is
            // dropped, so the activity is chosen by normal intent resolution under the BROWSABLE
            // category.
            intent.component = null
            intent.selector = null
            try {
                // Assigning flags replaces any flags that parseUri took from the URL.
                intent.flags = 268435456
                // If the helper has no activity, nothing starts, but the method still logs and
                // returns true.
                containerHelper.getH5Activity()?.startActivity(intent)
                GriverH5NGLogUtils.d(TAG, "start ext app: $scheme")
                return true
            } catch (e: Exception) {
                GriverH5NGLogUtils.e(TAG, "exception detail", e)
                return false
            }
        } else {
            return false
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        GriverH5NGLogUtils.d(TAG, "onPageFinished")
        // The bridge is injected on every finish, even when onPageStarted already injected it.
        LoadScriptUtils.loadAlipayBridge(view, containerHelper, renderView)
        // Closes the record with a null code and message; loadErrorPage closes it with the error
        // code and message instead.
        containerHelper.getRecord()?.endRecord(url, containerHelper.getPageContext(), null, null)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        GriverH5NGLogUtils.d(TAG, "onPageStarted")
        // Pre-injection happens only when the setting is exactly true; a missing container context
        // or setting counts as false.
        val preInject = containerHelper.getContainerContext()?.webContainerSetting?.pelnevanH5NGPreInjectJSBridge == true
        if (preInject) {
            // 加载 JSBridge javascript
            LoadScriptUtils.loadAlipayBridge(view, containerHelper, renderView)
        }
        // The record is keyed by the page context's originUrl, not by the url argument; a null
        // page context gives the string "null".
        containerHelper.getRecord()?.beginRecord(containerHelper.getPageContext()?.originUrl.toString(), containerHelper.getPageContext())
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        GriverH5NGLogUtils.d(TAG, "onReceivedError")
        // This older callback sends every reported error straight to the error page, with no check
        // on which URL failed.
        loadErrorPage(failingUrl, errorCode)
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        if (!TextUtils.equals(containerHelper.getPageContext()?.originUrl.toString(), request?.url.toString())){
            GriverH5NGLogUtils.d(TAG, "onReceivedHttpError : ${request?.url}")
        }
        else {
            // With no response, the status code passed on is 0.
            val resourceErrorCode = errorResponse?.statusCode ?: 0
            val failingUrl = request?.url?.toString() ?: ""
            loadErrorPage(failingUrl, resourceErrorCode)
        }
    }

    /**
     * There are two paths. If errorPageUrl is configured, that URL is built with error query
     * parameters and inserted into the custom asset template. Otherwise the default template is
     * filled with the message and code, loaded under the failing URL plus parameters, and followed
     * by a delayed bridge injection.
     */
    private fun loadErrorPage(failingUrl: String?, errorCode: Int?) {
        GriverH5NGLogUtils.d(TAG,"loadErrorPage $failingUrl statusCode $errorCode")

        var errorMsg = ""
        val errorPageUrl = containerHelper.getContainerContext()?.webContainerSetting?.errorPageUrl
        val res: Resources? = containerHelper.getContainerContext()?.context?.resources

        if (errorPageUrl != null) {
            if (errorCode != null) {
                // A null errorCode leaves errorMsg empty, and the query then carries the text
                // "null".
                errorMsg = H5ErrorMsgUtil.getErrorMsg(res, errorCode, false)
            }

            val uriBuilder = Uri.parse(errorPageUrl).buildUpon()
            uriBuilder.appendQueryParameter("errorCode", errorCode.toString())
            uriBuilder.appendQueryParameter("errorResult", errorMsg)
            uriBuilder.appendQueryParameter("errorMessage", errorMsg)
            uriBuilder.appendQueryParameter("url", failingUrl)

            var newErrorPageUrl: String = uriBuilder.build().toString()
            newErrorPageUrl =
                H5ErrorMsgUtil.appendRTLSupportParams(newErrorPageUrl, res)

            GriverH5NGLogUtils.d(TAG, "newErrorPageUrl $newErrorPageUrl")
            // Resources come from the page context here. If it is null, nothing loads and the
            // record is not ended.
            containerHelper.getPageContext()?.context?.resources?.let { resources ->
                val postData: String? = IOUtils.readAsset(
                    resources,
                    "griverh5errorpage/pelnevan_custom_h5_page_error.html"
                )?.let {
                    // Every "&&&&" in the template becomes the full error-page URL.
                    it.replace("&&&&".toRegex(), newErrorPageUrl)
                }
                if (postData != null) {
                    // The failing URL serves as both base and history URL, so the WebView still
                    // reports the page that failed.
                    renderView.getRenderView()?.loadDataWithBaseURL(failingUrl, postData, "text/html", "utf-8", failingUrl)
                }
                containerHelper.getRecord()?.endRecord(failingUrl, containerHelper.getPageContext(), errorCode.toString(), errorMsg.toString())
            }
        }
        else {
            // With no errorCode in this branch, no page loads and only the delayed injection below
            // runs.
            if (errorCode != null) {
                errorMsg = H5ErrorMsgUtil.getErrorMsg(res, errorCode, false)
                containerHelper.getPageContext()?.context?.resources?.let { resources ->
                    val template: String = IOUtils.readAsset(
                        resources,
                        "griverh5errorpage/pelnevan_page_error.html"
                    ) ?: return
                    val postData: String =
                        template.replace("&&&&".toRegex(), errorMsg).replace("!!!!".toRegex(), errorCode.toString())

                    // Stays as the plain failing URL when there is no container context to resolve
                    // the localized strings.
                    var url: String? = failingUrl
                    containerHelper.getContainerContext()?.context?.let { context ->
                        val dataList =
                            ArrayList<Pair<String, String?>>()
                        // These pairs are appended by H5ErrorMsgUtil as query parameters of the
                        // failing URL, including the localized close-button and title texts.
                        dataList.add(Pair("errorCode", errorCode.toString()))
                        dataList.add(Pair("errorMessage", errorMsg.toString()))
                        dataList.add(Pair("url", failingUrl))
                        dataList.add(Pair("closeButtonText", context.getString(R.string.pelnevan_h5_close)))
                        dataList.add(Pair("loadingFailText", context.getString(R.string.pelnevan_h5_ng_error_title)))
                        url = H5ErrorMsgUtil.appendQueryParametersForUrl(
                            failingUrl,
                            dataList
                        )
                    }

                    var newErrorPageUrl: String? = url
                    newErrorPageUrl =
                        H5ErrorMsgUtil.appendRTLSupportParams(newErrorPageUrl, res)
                    // Unlike the custom branch, the base and history URL here is the failing URL
                    // with the error parameters and RTL parameters attached.
                    renderView.getRenderView()?.loadDataWithBaseURL(newErrorPageUrl, postData, "text/html", "utf-8", newErrorPageUrl)
                    containerHelper.getRecord()?.endRecord(
                        newErrorPageUrl,
                        containerHelper.getPageContext(),
                        errorCode.toString(),
                        errorMsg.toString()
                    )
                }
            }
            // Posts to the main looper 300 ms after the error page load was issued, so the bridge
            // is injected into the error page.
            Handler(Looper.getMainLooper()).postDelayed({
                LoadScriptUtils.loadAlipayBridge(renderView.getRenderView(), containerHelper, renderView)
            }, 300L)
        }
    }

    /**
     * Counts every request, then returns null to let the WebView fetch normally when caching is
     * off or the cache has no entry for the URL.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        containerHelper.getRecord()?.requestNumberAdd()
        if (!canUseCache()) {
            return null
        } else {
            // A null url is looked up as the string "null".
            val webResourceResponse: WebResourceResponse? = ResourceManager.getInstance().resourceCache.getResource(url.toString())
            GriverH5NGLogUtils.d(TAG, "find url is empty: " + (webResourceResponse == null))
            if (webResourceResponse != null) {
                containerHelper.getRecord()?.cacheUsedNumberAdd()
                GriverH5NGLogUtils.d(TAG, "shouldInterceptRequest: have cache")
            }
            return webResourceResponse
        }
    }

    /**
     * URLs that HttpUtils.isHttpUrl rejects go through the listener decision and then scheme
     * interception. Accepted URLs go through the permission check, the currentUrl update and the
     * listener decision. Anything undecided falls to the default behaviour.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        GriverH5NGLogUtils.d(TAG, "shouldOverrideUrlLoading" + request?.url)
        if (request == null) {
            GriverH5NGLogUtils.d(TAG, "defaultShouldOverrideUrlLoading")
            return super.shouldOverrideUrlLoading(view, request)
        }

        if (!HttpUtils.isHttpUrl(request?.url.toString())) {
            GriverH5NGLogUtils.d(TAG, "interceptByScheme")
            var nd : GriverH5NGNavigationDecision.GriverH5NGNavigationDecisionState? = null
            if (containerHelper.getContainerContext()?.eventListener != null) {
                nd = containerHelper.getContainerContext()?.eventListener?.shouldNavigate(request?.url.toString(), containerHelper.getContainerContext(), containerHelper.getPageContext())
            }
            if (nd != null) {
                // Success still runs interceptByScheme, so file, ftp and about URLs load in the
                // WebView while other schemes are blocked. Cancel blocks. Any other state falls
                // through as if there were no listener.
                if (nd is GriverH5NGNavigationDecision.GriverH5NGNavigationDecisionStateSuccess) {
                    // Allow navigation
                    GriverH5NGLogUtils.d(TAG, "allow")
                    return interceptByScheme(request?.url.toString())
                } else if (nd is GriverH5NGNavigationDecision.GriverH5NGNavigationDecisionStateCancel) {
                    // Stop here
                    GriverH5NGLogUtils.d(TAG, "cancel")
                    return true
                }
            }

            return interceptByScheme(request?.url.toString())
        }

        // Built before the permission check, but stored as currentUrl only if the check lets the
        // navigation through.
        val url = URL(request?.url.toString())
        if (AppPermissionUtils.shouldOverrideUrlLoadingWithH5Plus(request?.url.toString(), containerHelper)) {
            val  context = containerHelper.getH5Activity()
            if (context != null) {
                // The localized no-permission text goes in loadErrorPage's failingUrl position, so
                // it becomes the url parameter and base URL of the error page.
                loadErrorPage(
                    context.resources.getString(R.string.pelnevan_h5_default_error_page_no_permission),
                    10007
                )
            }
            // Blocks the navigation even when no activity is available and no error page was
            // shown.
            return true
        } else {
            // Set before the listener is asked, so the listener sees the target as current even if
            // it then cancels.
            containerHelper.getPageContext()?.currentUrl = url
            var nd : GriverH5NGNavigationDecision.GriverH5NGNavigationDecisionState? = null
            if (containerHelper.getContainerContext()?.eventListener != null) {
                nd = containerHelper.getContainerContext()?.eventListener!!.shouldNavigate(url.toString(), containerHelper.getContainerContext(), containerHelper.getPageContext())
            }

            if (nd != null) {
                if (nd is GriverH5NGNavigationDecision.GriverH5NGNavigationDecisionStateSuccess) {
                    // Allow navigation
                    GriverH5NGLogUtils.d(TAG, "allow")
                    // Returning false lets the WebView load the URL itself; Cancel blocks it; any
                    // other state reaches the default call below.
                    return false
                } else if (nd is GriverH5NGNavigationDecision.GriverH5NGNavigationDecisionStateCancel) {
                    // Stop here
                    GriverH5NGLogUtils.d(TAG, "cancel")
                    return true
                }
            }
        }

        GriverH5NGLogUtils.d(TAG, "defaultShouldOverrideUrlLoading")
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Unlike the string overload, this one counts only GET requests but looks up the cache for
     * every method, keyed by the full URL string.
     */
    @TargetApi(21)
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? {
        if ("GET" == request.method) {
            containerHelper.getRecord()?.requestNumberAdd()
        }
        if (!canUseCache()) {
            return null
        } else {
            val webResourceResponse: WebResourceResponse? = ResourceManager.getInstance().resourceCache.getResource(request.url.toString())
            GriverH5NGLogUtils.d(TAG, "find url is empty: " + (webResourceResponse == null))
            if (webResourceResponse != null) {
                containerHelper.getRecord()?.cacheUsedNumberAdd()
                GriverH5NGLogUtils.d(TAG, "shouldInterceptRequest: have cache")
            }
            return webResourceResponse
        }
    }

    private fun canUseCache(): Boolean {
        // Read on every request, so a change to the record's flag applies from the next request; a
        // record must exist by the time requests arrive.
        return containerHelper.getRecord()!!.getCacheEnable()
    }

    companion object {
        const val TAG = "GriverH5NGWebViewClient"
    }
}
