// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: told when one config key changes.
package com.iap.ac.config.lite.listener.commonconfig;

import com.iap.ac.config.lite.listener.ConfigChangeType;

public interface ICommonConfigListener {
    void onCommonConfigChanged(String key, Object value, ConfigChangeType changeType);
}
