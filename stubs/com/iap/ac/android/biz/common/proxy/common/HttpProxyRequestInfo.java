// Stand-in for the Alipay+ AC (IAPConnect) SDK: a request the SDK hands to the app's network proxy.
package com.iap.ac.android.biz.common.proxy.common;

import java.util.Map;

public class HttpProxyRequestInfo {
    public String proxyRequestData;
    public Map<String, String> requestHeader;
}
