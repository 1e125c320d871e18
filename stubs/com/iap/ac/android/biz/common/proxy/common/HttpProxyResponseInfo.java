// Stand-in for the Alipay+ AC (IAPConnect) SDK: the app network proxy's answer.
package com.iap.ac.android.biz.common.proxy.common;

public class HttpProxyResponseInfo {
    public String errorCode;
    public String errorMessage;
}
