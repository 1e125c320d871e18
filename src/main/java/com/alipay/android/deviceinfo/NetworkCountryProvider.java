/*
 * Provider returning the TelephonyManager's network country ISO code, read again on every provide
 * call through getNetworkCountry, which callers can also use directly.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class NetworkCountryProvider implements PhoneInfoCollector.Provider {
    final TelephonyManager telephonyManager;

    public NetworkCountryProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String getNetworkCountry() {
        return telephonyManager.getNetworkCountryIso();
    }

    @Override
    public Object provide() {
        return getNetworkCountry();
    }
}
