// Stand-in for the Alipay+ AC common SDK: holds the RPC proxy that AC SDK parts (config center, IAPConnect) call the gateway through.
package com.iap.ac.android.common.rpc;

import com.iap.ac.android.rpc.RpcProxyImpl;

public final class RPCProxyHost {
    private static RpcProxyImpl rpcProxy;

    public static void setRpcProxy(RpcProxyImpl proxy) {
        rpcProxy = proxy;
    }

    public static RpcProxyImpl getRpcProxy() {
        return rpcProxy;
    }
}
