/*
 * One link in a result-processing chain. For a result whose code is not SUCCESS and whose display
 * message holds the {{leftCount}} placeholder, it serialises the whole result to JSON and reads it
 * back as a map to find a leftCount property. It substitutes that value into the message, then
 * hands the result to the next link if one is set.
 */
package com.syvonix.onboarding.interceptor;

import android.text.TextUtils;

import com.syvonix.base.network.chain.ResultChain;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alibaba.fastjson.JSON;

import java.util.Map;

public class LeftCountInterceptor extends ResultChain {

    @Override
    public BaseRpcNetworkResult process(BaseRpcNetworkResult rpcNetworkResult) {
        // A null resultCode also counts as not SUCCESS, because TextUtils.equals treats null as
        // unequal to a non-null string.
        if (!TextUtils.equals(rpcNetworkResult.resultCode, "SUCCESS")) {
            if (!TextUtils.isEmpty(rpcNetworkResult.displayMessage) && rpcNetworkResult.displayMessage.contains("{{leftCount}}")) {
                try {
                    // Going through JSON lets the code read leftCount from whatever subclass the
                    // result is, without a cast.
                    String resultStr = JSON.toJSONString(rpcNetworkResult);
                    Map<String, Object> map = JSON.parseObject(resultStr);
                    // Stays 0 when the key is absent; a key present with a null value becomes the
                    // text "null".
                    String count = "0";
                    if (map.containsKey("leftCount")) {
                        count = "" + map.get("leftCount");
                    }
                    rpcNetworkResult.displayMessage = rpcNetworkResult.displayMessage.replace("{{leftCount}}", count);
                } catch (Exception e) {
                    // On any exception the placeholder stays in the message and the chain stops
                    // here, so next is not called.
                    return rpcNetworkResult;
                }
            }
        }

        if (next == null) {
            return rpcNetworkResult;
        }
        return next.process(rpcNetworkResult);
    }
}
