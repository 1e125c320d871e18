/*
 * Reads stored values from `WalletService` for each key the page lists in "keys". It returns them
 * in one flat reply object keyed by the requested names, next to a "status" flag. Failures are
 * reported to `MonitorWrapperUtil` and answered with `status:false`.
 */
package com.syvonix.lib.jsapi.securityData;

import com.syvonix.monitor.exception.MonitorWrapperUtil;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class GetSecurityDataExtension implements BridgeExtension {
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
    public void getSecurityData(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String eventType,
                                @BindingRequest JSONObject params, @BindingCallback final BridgeCallback bridgeCallback) {

        JSONObject result = new JSONObject();
        try {
            // A request `{"keys":["a","b"]}` produces `{"a":…,"b":…,"status":true}`. A duplicate
            // key is simply written twice with the same lookup.
            JSONArray appKeys = params.getJSONArray("keys");
            List<String> stringList = appKeys.toJavaList(String.class);
            for (String key : stringList) {
                String s = WalletService.getSecureValue(key);
                result.put(key, s);
            }
            // "status" is written after the loop, so a requested key literally named "status" is
            // overwritten by the flag.
            result.put("status",true);
        } catch (Exception e) {
            // Values already put before the exception stay in the reply next to `status:false`.
            MonitorWrapperUtil.recordExceptionMap("jsapi_getSecurityData_exception",e,null);
            result.put("status",false);
        }
        bridgeCallback.sendJSONResponse(result);

    }

}
