// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: the answer of a fetch of config keys.
package com.iap.ac.config.lite.fetcher;

import org.json.JSONObject;

public interface ConfigNotifyCallback {
    void onFetchSuccess(JSONObject updated);

    void onFetchFailed(String errorCode, String errorMessage);
}
