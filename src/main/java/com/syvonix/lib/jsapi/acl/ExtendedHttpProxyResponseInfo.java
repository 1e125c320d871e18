/*
 * Extends HttpProxyResponseInfo with one public proxyData string. It has no behavior of its own.
 */
package com.syvonix.lib.jsapi.acl;

import com.iap.ac.android.biz.common.proxy.common.HttpProxyResponseInfo;

public class ExtendedHttpProxyResponseInfo extends HttpProxyResponseInfo {

    public String proxyData;

    public ExtendedHttpProxyResponseInfo() {
    }
}
