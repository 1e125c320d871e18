/*
 * Supplies the fixed string "Language/en" as the web view's user agent.
 */
package com.syvonix.lib.jsapi.util;

import com.alibaba.griver.api.common.webview.GriverUserAgentExtension;

/**
 * @ClassName: GriverUserAgentExtensionImpl
 */

public class GriverUserAgentExtensionImpl implements GriverUserAgentExtension {

    @Override
    public String getUserAgent() {
        return "Language/en";
    }
}
