/*
 * Serves as a PhoneInfoCollector.ValueSupplier for the network country ISO code. getValue
 * delegates to getNetworkCountryIso, which reads the held TelephonyManager afresh on each call and
 * lets any exception reach the caller.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkCountryIsoProvider implements PhoneInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    public NetworkCountryIsoProvider(TelephonyManager telephonyManager) {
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
