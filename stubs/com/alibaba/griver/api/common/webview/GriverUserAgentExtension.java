// Stand-in for the Griver container SDK: extension point: what the container adds to its WebView's user agent.
package com.alibaba.griver.api.common.webview;

import com.alibaba.griver.api.common.GriverExtension;

public interface GriverUserAgentExtension extends GriverExtension {
    String getUserAgent();
}
