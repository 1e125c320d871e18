/*
 * Stops the default web view error display for page loads whose URL host is in a fixed list, and
 * passes every other error to the parent extension's display.
 */
package com.syvonix.lib.jsapi.error;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alipay.plus.android.miniprogram.engine.render.extension.MiniDefaultWebViewReceivedErrorExtension;

import java.util.ArrayList;
import java.util.List;

public class DefaultErrorExt  extends MiniDefaultWebViewReceivedErrorExtension {
    /**
     * Public and mutable, so other code can change the hosts at run time; contains compares whole
     * strings exactly, so a subdomain or a host in a different case is not matched.
     */
    public static List<String> allowedHosts;

    static {
        allowedHosts = new ArrayList<>();
        allowedHosts.add("acs-web.uat.example");
        allowedHosts.add("uat-3ds-api.example");
    }

    @Override
    public void showError(Page page, String url, int errorCode) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                // getHost is null for a URL without an authority, and contains(null) is false
                // unless null was added, so such errors are still shown.
                String host = uri.getHost();
                if (allowedHosts.contains(host)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.showError(page, url, errorCode);
    }
}
