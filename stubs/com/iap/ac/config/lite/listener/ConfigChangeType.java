// Stand-in for the Alipay+ AC config-lite (AMCS) SDK: how a config key changed.
package com.iap.ac.config.lite.listener;

public enum ConfigChangeType {
    ADDED, MODIFIED, DELETED
}
