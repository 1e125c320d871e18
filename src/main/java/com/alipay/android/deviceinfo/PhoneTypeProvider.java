/*
 * Provider that returns TelephonyManager.getPhoneType() on each provide call; the int result is
 * autoboxed to an Integer to fit the Object return type.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class PhoneTypeProvider implements PhoneInfoCollector.Provider {
    final TelephonyManager telephonyManager;

    public PhoneTypeProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object provide() {
        return telephonyManager.getPhoneType();
    }
}
