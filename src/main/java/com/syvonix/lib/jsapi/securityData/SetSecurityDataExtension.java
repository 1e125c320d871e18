/*
 * Saves every top-level entry of the request object into `WalletService` secure storage under its
 * own key, using the value's `toString()`. It replies `status:true` once all entries are stored.
 */
package com.syvonix.lib.jsapi.securityData;

import com.syvonix.service.WalletService;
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

public class SetSecurityDataExtension implements BridgeExtension {
    BridgeCallback bridgeCallback;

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

    @ActionFilter
    public void setSecurityData(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String eventType,
                                @BindingRequest JSONObject params, @BindingCallback final BridgeCallback bridgeCallback) {

        JSONObject result = new JSONObject();
        try {
            for (String key : params.keySet()) {

                // Nested objects or arrays are stored as the text their `toString()` gives, and
                // numbers and booleans as their string form.
                Object value = params.get(key);

                // A null value is skipped, so it leaves any existing stored value for that key
                // untouched.
                if (value == null){
                    continue;
                }

                WalletService.saveSecureValue(key, value.toString());
            }

            result.put("status",true);
        } catch (Exception e) {
            // Entries saved before the failure stay saved, because nothing is rolled back.
            result.put("status",false);
        }
        bridgeCallback.sendJSONResponse(result);

    }

}
