// Stand-in for the Alipay+ mini program engine: its default answer to a page's load error: the page's activity
// shows the error text in place of the page.
package com.alipay.plus.android.miniprogram.engine.render.extension;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.griver.api.webview.GriverWebViewReceivedErrorExtension;

public class MiniDefaultWebViewReceivedErrorExtension implements GriverWebViewReceivedErrorExtension {
    @Override
    public void showError(Page page, String url, int errorCode) {
        if (page == null || page.getPageContext() == null) return;
        Activity activity = page.getPageContext().getActivity();
        TextView text = new TextView(activity);
        text.setText("Page not available (" + errorCode + ")\n" + url);
        activity.setContentView(text);
    }
}
