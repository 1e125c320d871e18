// Stand-in for the IAP common SDK: the client environment sent with IAP RPC calls.
package com.alipay.iap.android.common.rpcintegration;

public class EnvironmentInfo {
    public String locale;
    public String appId;
    public String tokenId;
    public String clientKey;
    public String osVersion;
    public String appVersion;
    public String clientIp;
    public String osType;
    public String sourcePlatform;
    public String terminalType;
}
