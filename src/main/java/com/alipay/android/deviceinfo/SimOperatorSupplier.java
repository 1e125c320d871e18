/*
 * Provides the SIM operator name from the held TelephonyManager as a PhoneInfoCollector.Provider;
 * provide returns getSimOperatorName directly.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class SimOperatorSupplier implements PhoneInfoCollector.Provider {
    final TelephonyManager telephony;

    public SimOperatorSupplier(TelephonyManager telephony) {
        this.telephony = telephony;
    }

    @Override
    public Object provide() {
        return getSimOperatorName();
    }

    public String getSimOperatorName() {
        return telephony.getSimOperatorName();
    }
}
