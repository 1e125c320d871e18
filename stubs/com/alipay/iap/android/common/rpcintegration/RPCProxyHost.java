// Stand-in for the IAP common SDK: holds the app's RPC implementation that IAP SDK services get facades from.
package com.alipay.iap.android.common.rpcintegration;

public final class RPCProxyHost {
    public interface IRPCProxy {
        <T> T getInterfaceProxy(Class<T> serviceInterface);
    }

    private static IRPCProxy implement;

    public static void setRPCImplement(IRPCProxy proxy) {
        implement = proxy;
    }

    public static <T> T getInterfaceProxy(Class<T> serviceInterface) {
        return implement.getInterfaceProxy(serviceInterface);
    }
}
