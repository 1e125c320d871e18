/*
 * Reads the phone type from the TelephonyManager it holds and exposes it as a
 * PhoneInfoCollector.Provider; provide boxes the int through getPhoneType.
 */
package com.alipay.android.deviceinfo;

import android.telephony.TelephonyManager;

class PhoneTypeSupplier implements PhoneInfoCollector.Provider {
    final TelephonyManager telephony;

    public PhoneTypeSupplier(TelephonyManager telephony) {
        this.telephony = telephony;
    }

    @Override
    public Object provide() {
        return getPhoneType();
    }

    public Integer getPhoneType() {
        return telephony.getPhoneType();
    }
}
