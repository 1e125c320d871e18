// Stand-in for the Griver container SDK: event: a page is about to navigate to a URL; a handler that returns true from onStartUrlNavigation takes it over.
package com.alibaba.griver.api.common.page;

import com.alibaba.ariver.app.api.Page;

public interface GriverUrlNavigationEvent {
    void onInitialized();

    void onFinalized();

    boolean allowLoadUrl(Page page, String url);

    boolean onStartUrlNavigation(Page page, String targetUrl);
}
