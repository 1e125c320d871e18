package com.syvonix.lib.jsapi.rpc;

import com.syvonix.service.WalletService;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.mobile.framework.service.ext.SimpleRpcService;

/**
 * The page's "rpc" call: sends requestData (the arguments, a JSON array) as the operation operationType through
 * the wallet's RPC gateway, off the main thread, and answers with the operation's result, or with error and
 * errorMessage when the gateway refuses it.
 */
public class H5RpcExtension implements BridgeExtension {

    @ActionFilter
    public void rpc(@BindingNode(Page.class) Page page, @BindingRequest JSONObject params,
                    @BindingCallback BridgeCallback callback) {
        String operationType = params.getString("operationType");
        Object requestData = params.get("requestData");
        new Thread(() -> {
            JSONObject response = new JSONObject();
            try {
                String result = WalletService.getRpcProxy2(SimpleRpcService.class).executeRPC(operationType,
                        requestData instanceof String ? (String) requestData : JSON.toJSONString(requestData));
                Object value = result == null ? null : JSON.parse(result);
                if (value instanceof JSONObject) {
                    response = (JSONObject) value;
                } else {
                    response.put("result", value);
                }
            } catch (RpcException e) {
                response.put("error", e.getCode());
                response.put("errorMessage", e.getMessage());
            } catch (RuntimeException e) {
                response.put("errorMessage", e.getMessage());
            }
            callback.sendJSONResponse(response);
        }, "h5-rpc").start();
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
