/*
 * Builds the user agent string for webviews from a mutable default suffix plus an optional app
 * user agent fetched through RVProxy, and lets callers append extra tokens to that default through
 * static helpers that delegate to one shared extension instance.
 */
package com.alibaba.griver.base.common.webview;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.griver.api.common.webview.GriverUserAgentExtension;
import com.alibaba.griver.api.common.webview.GriverWebViewSettingExtension;

public class GriverWebviewSetting {
    public static final String SPACE = " ";


    /**
     * Shared, replaceable extension whose defaultUserAgent string grows with each accepted
     * setUserAgent call and is read again on every getUserAgent call.
     */
    public static GriverWebViewSettingExtension userAgentExtension = new GriverWebViewSettingExtension() {

        public String defaultUserAgent = " Pelnevan/2.77.0 AppContainer/10.5.10";

        @Override
        public String getUserAgent() {
            String appUserAgent = RVProxy.get(GriverUserAgentExtension.class).getUserAgent();
            if (TextUtils.isEmpty(appUserAgent)) {
                // no app user agent found, use the default one
                return defaultUserAgent;
            } else {
                // Example: " Pelnevan/2.77.0 AppContainer/10.5.10" plus " Foo/1 " gives "
                // Pelnevan/2.77.0 AppContainer/10.5.10 Foo/1". The leading space is kept.
                return defaultUserAgent + SPACE + appUserAgent.trim();
            }
        }

        @Override
        public void setUserAgent(String userAgent) {
            // Appends only non-empty values not already present as a substring, so "Foo/1" added
            // twice appends once, while "10.5" is skipped because it already occurs in the
            // default.
            if (!TextUtils.isEmpty(userAgent) && !defaultUserAgent.contains(userAgent)) {
                defaultUserAgent = defaultUserAgent + SPACE + userAgent.trim();
            }
        }
    };

    public static String getUserAgent() {
        // Calls the extension twice, so the app user agent lookup runs twice; an empty result
        // becomes "".
        return TextUtils.isEmpty(userAgentExtension.getUserAgent()) ? ""
                : userAgentExtension.getUserAgent();
    }

    public static void setUserAgent(String userAgent) {
        userAgentExtension.setUserAgent(userAgent);
    }
}
