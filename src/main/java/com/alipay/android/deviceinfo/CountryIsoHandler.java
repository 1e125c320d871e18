/*
 * Adapts a TelephonyManager to PhoneInfoCollector.Provider: provide returns the network country
 * ISO code from TelephonyManager.getNetworkCountryIso, read fresh on each call.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class CountryIsoHandler implements PhoneInfoCollector.Provider {

    final TelephonyManager telephonyManager;

    public CountryIsoHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object provide() {
        return getNetworkCountry();
    }

    public String getNetworkCountry() {
        return telephonyManager.getNetworkCountryIso();
    }
}
