/*
 * Serves as a PhoneInfoCollector.ValueSupplier for the phone type, read from the TelephonyManager
 * on each call and autoboxed; exceptions reach the caller.
 */
package com.alipay.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneTypeProvider implements PhoneInfoCollector.ValueSupplier {

    final TelephonyManager telephonyManager;

    public PhoneTypeProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object getValue() {
        return telephonyManager.getPhoneType();
    }

}
