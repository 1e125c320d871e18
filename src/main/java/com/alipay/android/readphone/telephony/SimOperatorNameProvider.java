/*
 * Serves as a PhoneInfoCollector.ValueSupplier for the SIM operator name. getValue defers to
 * getSimOperatorName, which reads the held TelephonyManager on each call without caching or
 * catching exceptions.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class SimOperatorNameProvider implements PhoneInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    public SimOperatorNameProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object getValue() {
        return getSimOperatorName();
    }

    public String getSimOperatorName() {
        return telephonyManager.getSimOperatorName();
    }

}
