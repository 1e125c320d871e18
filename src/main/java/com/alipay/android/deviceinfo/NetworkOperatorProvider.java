/*
 * A Provider whose provide() returns the network operator name. The name is read afresh on each
 * call from the TelephonyManager given at construction.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class NetworkOperatorProvider implements PhoneInfoCollector.Provider {
    final TelephonyManager telephonyManager;

    public NetworkOperatorProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object provide() {
        return getOperatorName();
    }

    public String getOperatorName() {
        return telephonyManager.getNetworkOperatorName();
    }
}
