/*
 * Intercepts every resource request made by the web view. A request whose URL starts with the
 * challenge target URL, compared case-insensitively, passes its query string to the listener. Data
 * URLs load normally, and every other request gets an empty HTML response.
 */
package tech.tornefen.tds.sdk.ui.view;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;

/**
 * WebViewClient subclass that blocks resource loading and reports the query of requests to the challenge target URL.
 */
public final class SdkWebViewClient extends WebViewClient {

    /**
     * Compared ignoring case, so any casing of this prefix matches.
     */
    private static final String TARGET_URL = "HTTPS://EMV3DS/challenge";

    public interface SdkWebClientDataListener {

        /**
         * Receives the raw query of the matching URL, which Uri.getQuery returns as null when the
         * URL has no query.
         */
        void onHtmlData(String base64encoded);
    }

    private final SdkWebClientDataListener listener;

    public SdkWebViewClient(SdkWebClientDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Ignored.
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A matching request still falls through to the empty response below, so nothing is loaded
        // for it.
        if (request.getUrl().toString().toLowerCase().startsWith(TARGET_URL.toLowerCase())) {
            if (this.listener != null) {
                this.listener.onHtmlData(request.getUrl().getQuery());
            }
        }
        if ("data".equals(request.getUrl().getScheme())) {
            return null; // Using system's default web resource loader
        }

        // An empty body answers every non-data request, so nothing is fetched from the network for
        // it.
        return new WebResourceResponse("text/html", "utf-8", new ByteArrayInputStream(new byte[]{}));
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only an exact URL match, ignoring case, defers to the default handling. Every other URL
        // returns false, which lets the web view load it.
        if (TARGET_URL.equalsIgnoreCase(url)) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        return false;
    }
}
