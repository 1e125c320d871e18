// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: binds the config center's RPC gateway; the stand-in fetches through RpcProxyImpl with the context's app info.
package com.iap.ac.config.lite.rpc;

import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.rpc.multigateway.RpcGatewayController;

public final class AmcsRpcUtils {
    public static void initializeRpcGateway(RpcGatewayController controller, RpcAppInfo profile, String environment) {
    }
}
