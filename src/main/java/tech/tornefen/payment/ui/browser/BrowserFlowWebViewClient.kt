/*
 * Follows a WebView through a browser-based 3DS authentication and reports milestones through the
 * constructor callbacks. While needDataCollecting is true, request headers are forwarded and each
 * finished page gets a browser-data script. Once a caller clears that flag, finished pages are
 * matched against BrowserNavigationManager's acsUrl and resultUrl instead. The result page's
 * payment input is parsed at most once, guarded by isResultPageIntercepted. Back clicks are
 * disabled when resultUrl is requested and re-enabled after any page finish or load error.
 */
package tech.tornefen.payment.ui.browser

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import tech.tornefen.payment.data.remote.response.init_auth.ThreeDSResultResponse

class BrowserFlowWebViewClient(
    private val onHeaderReceived: (String) -> Unit,
    private val onDetectedRedirectFromStartAuthPage: () -> Unit,
    private val onAcsUrlPageLoaded: () -> Unit,
    private val onThreeDsResultExtracted: (ThreeDSResultResponse) -> Unit,
    private val onThreeDsResultException: (Exception) -> Unit,
    private val enableBackClick: (Boolean) -> Unit
) : WebViewClient() {

    /**
     * Public so the owner can read or reset it; once set, later finishes of resultUrl skip
     * parsing.
     */
    @Volatile
    var isResultPageIntercepted = false

    /**
     * True from when a page containing startUrlSuffix starts until the next page without it
     * starts.
     */
    private var trackingRedirectFromStart = false

    /**
     * Read in shouldInterceptRequest, which WebView calls off the main thread, hence volatile.
     */
    @Volatile
    var needDataCollecting = true

    private fun detectPageRedirectionFromStart(url: String) {
        if (url.contains(BrowserNavigationManager.startUrlSuffix)) {
            trackingRedirectFromStart = true
        } else if (trackingRedirectFromStart) {
            // we were on the start url page and then got redirected away from it
            trackingRedirectFromStart = false
            // Resetting first makes this fire once per departure, so a second non-start page does
            // not report again.
            onDetectedRedirectFromStartAuthPage()
        }
    }

    private fun injectAndParsePaymentObject(webView: WebView) {
        val js = """
(function() {
    var input = document.getElementById('payment');
    if (input) {
        return input.value;
    } else {
        return '';
    }
})();
""".trimIndent()
        webView.evaluateJavascript(js) { value ->
            try {
                // A blank value or the literal text null means no result, and nothing is reported.
                val raw = value.takeIf { !it.isNullOrBlank() && !it.equals("null") }
                if (raw != null) {
                    // The callback receives the result JSON-encoded, so the input's text arrives
                    // wrapped in quotes with its inner quotes escaped. Decoding it as a JSON
                    // string leaves the object text for Gson.
                    val cleaned = Gson().fromJson(raw, String::class.java)
                    val response = Gson().fromJson(cleaned, ThreeDSResultResponse::class.java)
                    onThreeDsResultExtracted(response)
                }
            } catch (e: Exception) {
                // Decoding or parsing failures go to the callback instead of escaping the
                // JavaScript result handler.
                onThreeDsResultException(e)
            }
        }
    }

    private fun injectJavaScriptToCollectBrowserData(webView: WebView) {
        // The JSON reaches AndroidBridge.onDataCollected only after the IP lookup completes, with
        // browserIp null on a non-200 status or unparsable reply; an earlier script error is sent
        // as an object with an error field.
        val js = """
(function() {
    try {
        var data = {
            browserColorDepth: screen.colorDepth || null,
            browserJavascriptEnabled: true,
            browserJavaEnabled: navigator.javaEnabled ? navigator.javaEnabled() : false,
            browserLanguage: navigator.language || navigator.userLanguage || null,
            browserScreenHeight: screen.height || null,
            browserScreenWidth: screen.width || null,
            browserTZ: (new Date().getTimezoneOffset()) || 0
        };
        var xhr = new XMLHttpRequest();
        xhr.open('GET', 'https://api.ipify.org?format=json', true);
        xhr.onreadystatechange = function() {
            if (xhr.readyState === 4) {
                try {
                    var ipResp = JSON.parse(xhr.responseText);
                    data.browserIp = xhr.status === 200 ? (ipResp.ip || null) : null;
                } catch(e) {
                    data.browserIp = null;
                }
                AndroidBridge.onDataCollected(JSON.stringify(data));
            }
        };
        xhr.send();
    } catch(e) {
        AndroidBridge.onDataCollected(JSON.stringify({ error: e.toString() }));
    }
})();
    """.trimIndent()
        webView.evaluateJavascript(js, null)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        view?.let {
            // While collecting, ACS and result URLs are not checked, so a result page finishing
            // before the flag is cleared is not parsed.
            if (needDataCollecting) {
                injectJavaScriptToCollectBrowserData(view)
            } else {
                // Exact string equality, so a URL differing only by query or trailing slash does
                // not match.
                if (url == BrowserNavigationManager.acsUrl) {
                    onAcsUrlPageLoaded()
                } else if (url == BrowserNavigationManager.resultUrl && !isResultPageIntercepted) {
                    // Set before the asynchronous script runs, so a second finish of the page
                    // cannot start another parse.
                    isResultPageIntercepted = true
                    injectAndParsePaymentObject(view)
                }
            }
        }
        // Runs even when view is null.
        enableBackClick(true)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        url?.let {
            detectPageRedirectionFromStart(url)
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        enableBackClick(true)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {

        if (needDataCollecting) {
            var headerStr: String? = null
            val headers = request?.requestHeaders
            if (request != null && headers != null) {
                // Produces text such as "Accept: text/html, User-Agent: X"; a null request or
                // header map sends an empty string.
                headerStr = headers.entries.joinToString(", ") { (key, value) ->
                    "$key: $value"
                }
            }
            val path = request?.url?.toString()
            onHeaderReceived(headerStr ?: "")
        }
        // The default response lets WebView load the request itself; headers are only observed.
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val pathPreStart = request?.url?.toString()
        if (pathPreStart == BrowserNavigationManager.resultUrl) {
            enableBackClick(false)
        }

        // False lets WebView load every URL itself; this method only toggles back clicks.
        return false
    }
}
