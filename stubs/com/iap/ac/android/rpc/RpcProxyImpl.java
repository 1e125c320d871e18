// Stand-in for the Alipay+ AC RPC SDK: AC RPC calls: getFacade(facade) gives a proxy that sends each @OperationType call to the RpcAppInfo's gateway URL with its headers and the 'sign' header from the signer, through the Quake RPC stand-in (same wire contract).
package com.iap.ac.android.rpc;

import android.content.Context;

import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.interfaces.SignRpcRequestPlugin;

import java.util.HashMap;
import java.util.Map;

public class RpcProxyImpl {
    private static final RpcProxyImpl INSTANCE = new RpcProxyImpl();
    private RpcAppInfo appInfo;
    private SignRpcRequestPlugin signer;

    public static RpcProxyImpl getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, RpcAppInfo rpcAppInfo) {
        this.appInfo = rpcAppInfo;
    }

    public void setSignRequest(SignRpcRequestPlugin signRequest) {
        this.signer = signRequest;
    }

    public <T> T getFacade(Class<T> facade) {
        return QuakeRpc.instance().getRpcProxy(facade, appInfo.rpcGateWayUrl, body -> {
            Map<String, String> headers = new HashMap<>(appInfo.headers);
            if (signer != null) headers.put("sign", signer.signRequest(appInfo, body, headers));
            return headers;
        });
    }
}
