/*
 * Fills the {{maskedPhoneNo}} placeholder in a failed RPC result's display message with the
 * result's mobileNo value, then hands the result to the next link in the chain. Success results
 * and messages without the placeholder pass through with no change.
 */
package com.syvonix.kyc.etb.interceptor;

import android.text.TextUtils;

import com.syvonix.base.network.chain.ResultChain;
import com.syvonix.service.foundation.network.BaseRpcNetworkResult;
import com.alibaba.fastjson.JSON;

import java.util.Map;

public class PhoneNoInterceptor extends ResultChain {

    @Override
    public BaseRpcNetworkResult process(BaseRpcNetworkResult result) {

        if (!TextUtils.equals(result.resultCode, "SUCCESS")
                && !TextUtils.isEmpty(result.displayMessage)
                && result.displayMessage.contains("{{maskedPhoneNo}}")) {
            try {
                // Serializing the result and parsing it back reads a mobileNo field from whatever
                // subclass the result is, without knowing that type. If the key is absent, "0" is
                // used, so "Sent to {{maskedPhoneNo}}" becomes "Sent to 0".
                String json = JSON.toJSONString(result);
                Map map = JSON.parseObject(json);

                String mobileNo = "0";
                if (map.containsKey("mobileNo")) {
                    mobileNo = "" + map.get("mobileNo");
                }
                result.displayMessage = result.displayMessage.replace("{{maskedPhoneNo}}", mobileNo);
            } catch (Exception ex) {
                // on failure the chain stops here
                return result;
            }
        }

        if (next == null) {
            return result;
        }
        return next.process(result);
    }


}
