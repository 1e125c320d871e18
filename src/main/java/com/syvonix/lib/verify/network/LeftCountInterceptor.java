/*
 * Fills the "{{leftCount}}" placeholder in the message of a failed RPC result, then hands the
 * result to the next link of the result chain. The result is turned into JSON and back into a map,
 * so a leftCount field can be read without knowing the concrete result type.
 */
package com.syvonix.lib.verify.network;

import android.text.TextUtils;

import com.syvonix.base.network.chain.ResultChain;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alibaba.fastjson.JSON;

import java.util.Map;

public class LeftCountInterceptor extends ResultChain {
    @Override
    public BaseRpcNetworkResult process(BaseRpcNetworkResult result) {
        if (!TextUtils.equals(result.resultCode, "SUCCESS")) {
            if (result.displayMessage != null && result.displayMessage.contains("{{leftCount}}")) {
                try {
                    // Example: leftCount 2 turns "{{leftCount}} tries left" into "2 tries left".
                    // With no such key, the message shows 0.
                    Map jsonObject = JSON.parseObject(JSON.toJSONString(result));
                    String leftCount = "0";
                    if (jsonObject.containsKey("leftCount")) {
                        leftCount = jsonObject.get("leftCount") + "";
                    }
                    result.displayMessage = result.displayMessage.replace("{{leftCount}}", leftCount);
                } catch (Exception exception) {
                    // If the JSON round trip throws, the message stays as it was and the result
                    // returns here without reaching next.
                    return result;
                }
            }
        }
        if (next == null) {
            return result;
        } else {
            return next.process(result);
        }
    }
}
