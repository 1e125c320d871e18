// Stand-in for the Griver container SDK: extension point: what a page shows when its WebView fails to load a URL.
package com.alibaba.griver.api.webview;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.common.GriverExtension;

public interface GriverWebViewReceivedErrorExtension extends GriverExtension {
    void showError(Page page, String url, int errorCode);
}
