/*
 * JS bridge extension that declares a toExpandWallet action taking the page, an event name, the
 * raw request JSON and a callback. Its lifecycle hooks are empty, and permit returns no Permission
 * object.
 */
package com.syvonix.lib.jsapi.page;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

public class ToExpandWalletExtension implements BridgeExtension {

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

    /**
     * The bridge binds "event" from the request parameters and the whole request to params.
     */
    @ActionFilter
    public void toExpandWallet(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String event,
                               @BindingRequest JSONObject params,
                               @BindingCallback BridgeCallback callback) {

    }
}
