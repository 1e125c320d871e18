// Stand-in for the Alipay+ AC common SDK: the app identity, gateway URL and headers of AC RPC calls.
package com.iap.ac.android.common.rpc;

import java.util.HashMap;
import java.util.Map;

public class RpcAppInfo {
    public String appId;
    public String appKey;
    public String rpcGateWayUrl;
    public String authCode;
    public final Map<String, String> headers = new HashMap<>();

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }
}
