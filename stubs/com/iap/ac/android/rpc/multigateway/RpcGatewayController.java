// Stand-in for the Alipay+ AC RPC SDK: the gateway selection of AC RPC calls; the stand-in has the one gateway of RpcAppInfo.
package com.iap.ac.android.rpc.multigateway;

import android.content.Context;

public class RpcGatewayController {
    private static RpcGatewayController controller;

    public static void initGatewayController(Context context) {
        controller = new RpcGatewayController();
    }

    public static RpcGatewayController getGatewayController() {
        return controller;
    }
}
