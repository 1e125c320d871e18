package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

/**
 A provider that calls {@link android.telephony.TelephonyManager#getNetworkOperatorName()} method and
 returns its value.
 */
class NetworkOperatorNameProvider implements PhoneInfoCollector.Provider {

    /**
     A {@link TelephonyManager} to query operator information from.
     */
    final TelephonyManager telephonyManager;

    public NetworkOperatorNameProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object provide() {
        return getNetworkOperatorName();
    }

    /**
     * Queries the manager on every call and caches nothing, so each provide() returns the current
     * operator name.
     */
    public String getNetworkOperatorName() {
        return this.telephonyManager.getNetworkOperatorName();
    }
}
