// Stand-in for the Alipay+ AC (IAPConnect) SDK: the app's network proxy for SDK traffic.
package com.iap.ac.android.biz.common.proxy.common;

public interface NetworkProxy {
    HttpProxyResponseInfo sendHttpRequest(HttpProxyRequestInfo proxyRequestInfo);
}
