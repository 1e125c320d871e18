/*
 * Serves as a PhoneInfoCollector.ValueSupplier for the network country ISO code. getValue defers
 * to getNetworkCountryIso, which reads the held TelephonyManager on every call, with no caching or
 * exception handling.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkCountryCodeProvider implements PhoneInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    public NetworkCountryCodeProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object getValue() {
        return getNetworkCountryIso();
    }

    public String getNetworkCountryIso() {
        return telephonyManager.getNetworkCountryIso();
    }

}
