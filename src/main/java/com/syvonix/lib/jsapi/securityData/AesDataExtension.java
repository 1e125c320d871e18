/*
 * Two JS bridge actions for AES data. One returns the key held by `GlobalDataUtils.INSTANCE` under
 * "keys". The other decrypts a list of strings with `StringAesUtils`. Each builds one reply object
 * with a "status" flag and sends it through the callback it is given. Any exception is folded into
 * `status:false` rather than propagated.
 */
package com.syvonix.lib.jsapi.securityData;

import com.syvonix.common.constants.GlobalDataUtils;
import com.syvonix.common.utils.StringAesUtils;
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

import java.util.ArrayList;
import java.util.List;

public class AesDataExtension implements BridgeExtension {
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

    /**
     * The key is read fresh on each call; when reading it throws, the reply holds only
     * `status:false` with no "keys" entry.
     */
    @ActionFilter
    public void getPenetrationAesKey(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String eventType,
                               @BindingRequest JSONObject params, @BindingCallback final BridgeCallback bridgeCallback) {

        JSONObject result = new JSONObject();
        try {
            result.put("keys",GlobalDataUtils.INSTANCE.getAesKey());
            result.put("status",true);
        } catch (Exception e) {
            result.put("status",false);
        }
        bridgeCallback.sendJSONResponse(result);

    }

    /**
     * Expects params such as `{"encryptedTexts":["x","y"]}` and replies with "results" in the same
     * order as the input.
     */
    @ActionFilter
    public void getPenetrationDecryptAES(@BindingNode(Page.class) Page page, @BindingParam(name = "event") String eventType,
                               @BindingRequest JSONObject params, @BindingCallback final BridgeCallback bridgeCallback) {

        JSONObject result = new JSONObject();
        try {
            // A missing array or null params makes the following call throw, which ends in
            // `status:false`.
            JSONArray encryptedTexts = params.getJSONArray("encryptedTexts");
            List<String> encryptedTextList = encryptedTexts.toJavaList(String.class);
            List<String> decryptedResult = new ArrayList<>();
            for (String encryptedText : encryptedTextList) {
                String decrypted = StringAesUtils.Companion.decrypt(encryptedText);
                decryptedResult.add(decrypted);
            }

            // "results" is added only after every entry has decrypted, so a single failing entry
            // drops all results and only `status:false` is sent.
            result.put("results", decryptedResult);
            result.put("status", true);
        } catch (Exception e) {
            result.put("status", false);
        }
        bridgeCallback.sendJSONResponse(result);
    }

}
