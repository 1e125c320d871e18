// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: the user and device ids sent with config fetches.
package com.iap.ac.config.lite.delegate;

import android.content.Context;

import com.iap.ac.android.common.instance.InstanceInfo;

public class ConfigIdentifierProvider {
    public String getConfigUserId(Context context) {
        return "";
    }

    public String getUtdId(Context context) {
        return InstanceInfo.getInstanceId(context);
    }
}
