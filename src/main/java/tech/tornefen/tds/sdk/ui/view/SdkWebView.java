/*
 * A web view that enables JavaScript and disables content-provider access and caching. It then
 * stops callers from changing that setup by overriding the standard client setter, the settings
 * getter and addJavascriptInterface. Only setSdkWebViewClient installs a client.
 */
package tech.tornefen.tds.sdk.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * View class to display HTML data onto the screen.
 */
public final class SdkWebView extends WebView {

    public SdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // super.getSettings is required here because this class's getSettings returns null.
        WebSettings webSettings = super.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public void setSdkWebViewClient(SdkWebViewClient client) {
        // Calls the superclass setter directly, because the overridden setWebViewClient ignores
        // its argument.
        super.setWebViewClient(client);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Do nothing.
    }

    @Override
    public WebSettings getSettings() {
        // Settings are not exposed to callers.
        return null;
    }

    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Do nothing.
    }
}
