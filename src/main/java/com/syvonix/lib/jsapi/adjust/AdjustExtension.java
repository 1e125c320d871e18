/*
 * Registers a bridge extension whose adjustTrackEvent action receives a page, the request JSON and
 * a response callback from the mini-program bridge. The lifecycle hooks and the permission method
 * hold no logic of their own.
 */
package com.syvonix.lib.jsapi.adjust;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSONObject;

public class AdjustExtension implements BridgeExtension {

    /**
     * The bridge fills these three parameters by annotation: the page node, the whole request
     * object and the callback used to answer the caller.
     */
    @ActionFilter
    public void adjustTrackEvent(@BindingNode(Page.class) Page page, @BindingRequest JSONObject params,
                                 @BindingCallback BridgeCallback callback) {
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
