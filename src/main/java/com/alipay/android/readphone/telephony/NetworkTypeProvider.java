/*
 * Serves as a PhoneInfoCollector.ValueSupplier for the current network type, read from the held
 * TelephonyManager and returned boxed as an Integer.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkTypeProvider implements PhoneInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    public NetworkTypeProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object getValue() {
        // Starting at 0 means any Throwable from the read leaves 0 as the returned value.
        int networkType = 0;
        try {
            networkType = telephonyManager.getNetworkType();
        } catch (Throwable e) {
            // keep 0 when the network type cannot be read
        }
        return networkType;
    }

}
