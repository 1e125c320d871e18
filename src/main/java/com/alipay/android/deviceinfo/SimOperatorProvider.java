/*
 * Provider returning the SIM operator name from the TelephonyManager given at construction,
 * re-read on every call through getSimOperator, which provide simply forwards to.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class SimOperatorProvider implements PhoneInfoCollector.Provider {
    final TelephonyManager telephonyManager;

    public SimOperatorProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public String getSimOperator() {
        return telephonyManager.getSimOperatorName();
    }

    @Override
    public Object provide() {
        return getSimOperator();
    }
}
