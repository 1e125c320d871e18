// Stand-in for the Alipay+ AC common SDK: signs the body of an AC RPC call (sent as header 'sign').
package com.iap.ac.android.common.rpc.interfaces;

import com.iap.ac.android.common.rpc.RpcAppInfo;

import java.util.Map;

public interface SignRpcRequestPlugin {
    String signRequest(RpcAppInfo appInfo, String bodyStr, Map<String, String> headers);
}
