/*
 * Answers a JavaScript bridge request for a configuration value. It reads a key and an optional
 * section from the request and fetches the value from WalletService. It then replies through the
 * callback with a success flag and, when a value is found, the value itself. A section selects a
 * sectioned lookup; without one, the common configuration is used.
 */
package com.syvonix.lib.jsapi.amcs;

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
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class AmcsExtension implements BridgeExtension {

    @ActionFilter
    public void amcs(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String event,
                         @BindingRequest JSONObject params, @BindingCallback BridgeCallback callback){
        JSONObject callbackData = new JSONObject();
        // Both fields are read from the raw request JSON rather than from bound parameters, so a
        // missing field reads as null.
        String moduleId = params.getString("section");
        String configKey = params.getString("key");
        // A null or empty key replies with {success:false} at once, before any configuration
        // lookup.
        if (configKey == null || configKey.isEmpty()) {
            callbackData.put("success", false);
            callback.sendJSONResponse(callbackData);
            return;
        }
        try {
            Object mav = null;
            // Example: {section:"s", key:"k"} goes to the sectioned lookup, while {key:"k"} or an
            // empty section goes to the common one.
            if (moduleId != null && !moduleId.isEmpty()) {
                mav = WalletService.getConfigFromSection(moduleId, configKey, Object.class);
            } else {
                mav = WalletService.getCommonConfig(configKey);
            }
            if (mav == null) {
                callbackData.put("success", false);
                callback.sendJSONResponse(callbackData);
                return;
            }
            callbackData.put("success", true);
            // An org.json object is re-parsed into fastjson form so that it is sent as a nested
            // JSON structure rather than as an opaque object. Any other value is put as it is.
            if (mav instanceof org.json.JSONObject) {
                // json对象
                callbackData.put("value", JSON.parse(mav.toString()));
            } else {
                callbackData.put("value", mav);
            }
            callback.sendJSONResponse(callbackData);
        } catch (Exception e) {
            e.printStackTrace();
        }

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
